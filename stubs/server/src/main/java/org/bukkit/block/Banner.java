// Stand-in for the Bukkit API interface org.bukkit.block.Banner: base colour and patterns (called members only).
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;

public class Banner extends BlockState {
    private DyeColor baseColor;
    private List<Pattern> patterns = new ArrayList<>();

    public Banner(Material type, DyeColor baseColor) { super(type); this.baseColor = baseColor; }

    public DyeColor getBaseColor() { return baseColor; }

    public void setBaseColor(DyeColor color) { baseColor = color; }

    public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }

    public void setPatterns(List<Pattern> list) { patterns = new ArrayList<>(list); }

    public void addPattern(Pattern pattern) { patterns.add(pattern); }
}
