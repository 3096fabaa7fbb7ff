// Stands in for the MythicMobs 5 class io.lumine.mythic.api.adapters.AbstractEntity (called members only).
package io.lumine.mythic.api.adapters;

import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/** Wraps a server entity. */
public class AbstractEntity {
	private final Entity entity;

	public AbstractEntity(Entity entity) {
		this.entity = entity;
	}

	public Entity getBukkitEntity() {
		return entity;
	}

	public UUID getUniqueId() {
		return entity.getUniqueId();
	}

	public String getName() {
		return entity.getName();
	}

	public double getHealth() {
		return entity instanceof LivingEntity ? ((LivingEntity) entity).getHealth() : 0;
	}

	public double getMaxHealth() {
		return entity instanceof LivingEntity ? ((LivingEntity) entity).getMaxHealth() : 0;
	}
}
