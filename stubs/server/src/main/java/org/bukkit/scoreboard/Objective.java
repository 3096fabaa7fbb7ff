// Stand-in for the Bukkit API interface org.bukkit.scoreboard.Objective (called members only).
package org.bukkit.scoreboard;

public class Objective {
    private final String name, criteria;
    private String displayName;

    public Objective(String name, String criteria, String displayName) { this.name = name; this.criteria = criteria; this.displayName = displayName; }

    public String getName() { return name; }

    public String getCriteria() { return criteria; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }
}
