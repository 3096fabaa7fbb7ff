// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.BlockStateMeta: a shield's banner state (called members only).
package org.bukkit.inventory.meta;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.BlockState;

/**
 * Equality ignores the stored state, unlike Bukkit, so shields with different banners compare
 * equal.
 */
public class BlockStateMeta extends ItemMeta {
    private BlockState state;

    public BlockState getBlockState() { return state != null ? copy(state) : new Banner(Material.WHITE_BANNER, DyeColor.WHITE); }

    public void setBlockState(BlockState blockState) { state = copy(blockState); }

    private static BlockState copy(BlockState s) {
        if (!(s instanceof Banner)) return new BlockState(s.getType());
        Banner b = new Banner(s.getType(), ((Banner) s).getBaseColor());
        b.setPatterns(((Banner) s).getPatterns());
        return b;
    }

    @Override
    public boolean isEmpty() { return super.isEmpty() && state == null; }

    @Override
    public BlockStateMeta clone() { return (BlockStateMeta) super.clone(); }
}
