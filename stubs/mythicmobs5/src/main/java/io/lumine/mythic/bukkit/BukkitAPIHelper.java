// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.BukkitAPIHelper (called members only).
package io.lumine.mythic.bukkit;

import org.bukkit.entity.Entity;

import io.lumine.mythic.core.mobs.ActiveMob;

/** Looks server entities up among the active mobs. */
public class BukkitAPIHelper {
	public boolean isMythicMob(Entity entity) {
		return getMythicMobInstance(entity) != null;
	}

	public ActiveMob getMythicMobInstance(Entity entity) {
		return MythicBukkit.inst().getMobManager().getActiveMob(entity.getUniqueId()).orElse(null);
	}
}
