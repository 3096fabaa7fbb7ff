// Stand-in for the Bukkit API class org.bukkit.Color (called members only).
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }

    /**
     * Unlike Bukkit, which rejects components outside 0-255, this accepts them, and they overlap
     * other channels' bits.
     */
    public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }

    @Override
    public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }

    @Override
    public int hashCode() { return rgb; }

    @Override
    public String toString() { return "Color:[rgb0x" + Integer.toHexString(rgb).toUpperCase() + "]"; }
}
