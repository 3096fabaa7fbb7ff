// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.BukkitAdapter (called members only).
package io.lumine.mythic.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.adapters.AbstractWorld;

/** Converts between server locations and MythicMobs locations. */
public class BukkitAdapter {
	public static AbstractLocation adapt(Location l) {
		return new AbstractLocation(new AbstractWorld(l.getWorld().getName()), l.getX(), l.getY(), l.getZ(),
				l.getYaw(), l.getPitch());
	}

	public static Location adapt(AbstractLocation l) {
		return new Location(Bukkit.getWorld(l.getWorld().getName()), l.getX(), l.getY(), l.getZ(), l.getYaw(),
				l.getPitch());
	}
}
