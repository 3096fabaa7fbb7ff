// Stand-in for the Bukkit API class org.bukkit.util.Vector (the members XSeries particles use).
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {}

    public Vector(int x, int y, int z) { this((double) x, y, z); }

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    /**
     * A zero vector stays as is; Bukkit divides anyway, giving NaN.
     */
    public Vector normalize() { double l = length(); return l == 0 ? this : multiply(1 / l); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    /**
     * Exact comparison; Bukkit allows a small epsilon.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z; }

    @Override
    public int hashCode() { return java.util.Objects.hash(x, y, z); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
