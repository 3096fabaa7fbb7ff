// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.adapters.AbstractLocation (called members only).
package io.lumine.xikage.mythicmobs.adapters;

import org.bukkit.Bukkit;

public class AbstractLocation {
    private final AbstractWorld world;
    private final double x, y, z;

    public AbstractLocation(AbstractWorld world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AbstractWorld getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    /** The stand-in server keeps a world whole while it exists, so a location is loaded when its world is. */
    public boolean isLoaded() {
        return Bukkit.getWorld(world.getName()) != null;
    }
}
