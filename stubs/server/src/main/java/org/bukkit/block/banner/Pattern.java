// Stand-in for the Bukkit API class org.bukkit.block.banner.Pattern (called members only).
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public class Pattern {
    private final DyeColor color;
    private final PatternType pattern;

    public Pattern(DyeColor color, PatternType pattern) { this.color = color; this.pattern = pattern; }

    @Override
    public boolean equals(Object o) { return o instanceof Pattern && ((Pattern) o).color == color && ((Pattern) o).pattern == pattern; }

    @Override
    public int hashCode() { return color.hashCode() * 31 + pattern.hashCode(); }
}
