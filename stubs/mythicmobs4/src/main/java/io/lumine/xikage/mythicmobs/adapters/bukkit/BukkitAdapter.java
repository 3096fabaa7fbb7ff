// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter (called members only).
package io.lumine.xikage.mythicmobs.adapters.bukkit;

import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.AbstractWorld;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class BukkitAdapter {
    public static Location adapt(AbstractLocation loc) {
        return new Location(Bukkit.getWorld(loc.getWorld().getName()), loc.getX(), loc.getY(), loc.getZ());
    }

    public static AbstractLocation adapt(Location loc) {
        return new AbstractLocation(new AbstractWorld(loc.getWorld().getName()), loc.getX(), loc.getY(), loc.getZ());
    }
}
