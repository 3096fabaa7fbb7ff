// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.adapters.AbstractEntity (called members only).
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/** A server entity. */
public class AbstractEntity {
    private final Entity entity;

    public AbstractEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getBukkitEntity() {
        return entity;
    }

    public String getName() {
        return entity.getName();
    }

    public double getHealth() {
        return entity instanceof LivingEntity ? ((LivingEntity) entity).getHealth() : 0;
    }

    @SuppressWarnings("deprecation")
    public double getMaxHealth() {
        return entity instanceof LivingEntity ? ((LivingEntity) entity).getMaxHealth() : 0;
    }
}
