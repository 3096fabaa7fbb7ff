// Stand-in for the Bukkit API class org.bukkit.util.NumberConversions (called members only).
package org.bukkit.util;

public final class NumberConversions {
    private NumberConversions() {}

    public static double square(double num) { return num * num; }

    public static int floor(double num) { return (int) Math.floor(num); }
}
