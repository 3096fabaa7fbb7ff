// Stand-in for the Bukkit API interface org.bukkit.scoreboard.ScoreboardManager (called members only).
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getMainScoreboard() { return main; }
}
