// Stand-in for the Bukkit API interface org.bukkit.block.BlockState (called members only).
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Material type;

    public BlockState(Material type) { this.type = type; }

    public Material getType() { return type; }

    public boolean update() { return true; }
}
