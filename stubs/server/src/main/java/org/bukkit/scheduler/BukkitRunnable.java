// Stand-in for the Bukkit API class org.bukkit.scheduler.BukkitRunnable (XSeries' particle and sound helpers name it; no member is called here).
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
