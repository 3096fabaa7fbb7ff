// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.BlockStateMeta: a shield's banner state (called members only).
package org.bukkit.inventory.meta;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.BlockState;

public class BlockStateMeta extends ItemMeta {
    private final Material type;
    private BlockState state;

    public BlockStateMeta(Material type) { this.type = type; }

    public BlockState getBlockState() {
        if (state != null) return copy(state);
        return type == Material.SHIELD ? new Banner(Material.WHITE_BANNER, DyeColor.WHITE) : new BlockState(type);
    }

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
