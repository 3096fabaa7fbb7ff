// Stand-in for the Bukkit API interface org.bukkit.scoreboard.Scoreboard: no objective is registered on the stand-in server (called members only).
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scoreboard {
    public Set<Objective> getObjectives() { return new LinkedHashSet<>(); }
}
