// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.mobs.ActiveMob (called members only).
package io.lumine.xikage.mythicmobs.mobs;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.utils.serialize.Optl;

import java.util.UUID;

import org.bukkit.entity.LivingEntity;

/**
 * A spawned mob: its entity in the world and the mob type it was made from. The combat state
 * (stance, kills, signals, aggro, owner) stays empty; the stand-in world runs no fights.
 */
public class ActiveMob {
    private final AbstractEntity entity;
    private MythicMob type;
    private MythicSpawner spawner;
    private final int level;
    private Optl<UUID> owner = Optl.empty();

    public ActiveMob(AbstractEntity entity, MythicMob type, int level) {
        this.entity = entity;
        this.type = type;
        this.level = level;
    }

    public UUID getUniqueId() {
        return entity.getBukkitEntity().getUniqueId();
    }

    public AbstractEntity getEntity() {
        return entity;
    }

    public AbstractLocation getLocation() {
        return BukkitAdapter.adapt(entity.getBukkitEntity().getLocation());
    }

    public MythicMob getType() {
        return type;
    }

    public MythicSpawner getSpawner() {
        return spawner;
    }

    public String getFaction() {
        return type.getFaction();
    }

    public double getArmor() {
        return type.getArmor().get();
    }

    public float getPower() {
        return (float) type.getConfig().getDouble("Power", 1);
    }

    public String getStance() {
        return null;
    }

    public int getPlayerKills() {
        return 0;
    }

    public int getNoDamageTicks() {
        return entity.getBukkitEntity() instanceof LivingEntity ? ((LivingEntity) entity.getBukkitEntity()).getNoDamageTicks() : 0;
    }

    public String getLastSignal() {
        return null;
    }

    public double getLastDamageSkillAmount() {
        return 0;
    }

    public AbstractEntity getLastAggroCause() {
        return null;
    }

    /** After a reload, points at the reloaded spawner of the same name (null if it is gone). */
    public void remountSpawner() {
        if (spawner != null) spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(spawner.getInternalName());
    }

    /** After a reload, points at the reloaded mob type of the same name, if it still exists. */
    public void remountType() {
        MythicMob reloaded = MythicMobs.inst().getMobManager().getMythicMob(type.getInternalName());
        if (reloaded != null) type = reloaded;
    }
}
