// Stand-in for the Bukkit API interface org.bukkit.scoreboard.Objective (called members only).
package org.bukkit.scoreboard;

public interface Objective {
    String getName();
}
