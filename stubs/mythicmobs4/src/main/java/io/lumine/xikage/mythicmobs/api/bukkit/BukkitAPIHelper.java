// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper (called members only).
package io.lumine.xikage.mythicmobs.api.bukkit;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;

import org.bukkit.entity.Entity;

public class BukkitAPIHelper {
    public boolean isMythicMob(Entity entity) {
        return getMythicMobInstance(entity) != null;
    }

    /** The active mob of that entity, or null. */
    public ActiveMob getMythicMobInstance(Entity entity) {
        return MythicMobs.inst().getMobManager().getActiveMob(entity.getUniqueId()).orElse(null);
    }
}
