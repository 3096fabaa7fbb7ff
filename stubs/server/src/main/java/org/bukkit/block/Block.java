// Stand-in for the Bukkit API interface org.bukkit.block.Block: a block of the stand-in world (called members only).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private final Material type;

    public Block(World world, int x, int y, int z, Material type) { this.world = world; this.x = x; this.y = y; this.z = z; this.type = type; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Material getType() { return type; }

    @Override
    public String toString() { return "Block{" + world.getName() + "," + x + "," + y + "," + z + "," + type + "}"; }
}
