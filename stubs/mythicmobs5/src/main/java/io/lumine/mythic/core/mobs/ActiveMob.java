// Stands in for the MythicMobs 5 class io.lumine.mythic.core.mobs.ActiveMob (called members only).
package io.lumine.mythic.core.mobs;

import java.util.UUID;

import org.bukkit.entity.Entity;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.serialize.Optl;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

/**
 * A living mob spawned from a mob type: its entity, type, level, owner and spawner. The stand-in runs
 * no skills, signals or combat, so power, kills, no-damage ticks, signal, skill damage and aggro keep their start values.
 */
public class ActiveMob {
	private final AbstractEntity entity;
	private MythicMob type;
	private final double level;
	private MythicSpawner spawner;
	private Optl<UUID> owner = Optl.empty();

	public ActiveMob(Entity entity, MythicMob type, double level) {
		this.entity = new AbstractEntity(entity);
		this.type = type;
		this.level = level;
	}

	public UUID getUniqueId() {
		return entity.getUniqueId();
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

	/** The internal name of the mob's type. */
	public String getMobType() {
		return type.getInternalName();
	}

	public double getLevel() {
		return level;
	}

	public String getFaction() {
		return type.getFaction();
	}

	public double getArmor() {
		return type.getArmor() == null ? 0 : type.getArmor().get();
	}

	public float getPower() {
		return 0;
	}

	public String getStance() {
		return type.getConfig().getString("Options.Stance");
	}

	public int getPlayerKills() {
		return 0;
	}

	public int getNoDamageTicks() {
		return 0;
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

	public Optl<UUID> getOwner() {
		return owner;
	}

	public MythicSpawner getSpawner() {
		return spawner;
	}

	/** Removes the mob's entity and forgets the mob. */
	public void remove() {
		MythicBukkit.inst().getMobManager().removeActiveMob(this);
	}

	/** After a reload, points at the spawner of the same name again. */
	public void remountSpawner() {
		if (spawner != null) {
			spawner = MythicBukkit.inst().getSpawnerManager().getSpawnerByName(spawner.getInternalName());
		}
	}

	/** After a reload, points at the reloaded mob type of the same name (kept when it is gone). */
	public void remountType() {
		type = MythicBukkit.inst().getMobManager().getMythicMob(type.getInternalName()).orElse(type);
	}
}
