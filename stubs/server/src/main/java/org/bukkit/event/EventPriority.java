// Stand-in for the Bukkit API enum org.bukkit.event.EventPriority (listeners run in this order).
package org.bukkit.event;

public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
