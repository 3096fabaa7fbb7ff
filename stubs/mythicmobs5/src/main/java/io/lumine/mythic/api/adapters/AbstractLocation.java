// Stands in for the MythicMobs 5 class io.lumine.mythic.api.adapters.AbstractLocation (called members only).
package io.lumine.mythic.api.adapters;

import org.bukkit.Bukkit;

/** A position in a world, kept apart from the server's Location. */
public class AbstractLocation {
	private final AbstractWorld world;
	private final double x, y, z;
	private final float yaw, pitch;

	public AbstractLocation(AbstractWorld world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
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

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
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

	/** True when the world is loaded (the stand-in world keeps all of itself loaded). */
	public boolean isLoaded() {
		return Bukkit.getWorld(world.getName()) != null;
	}
}
