// Stand-in for the Bukkit API interface org.bukkit.advancement.AdvancementProgress (called members only).
package org.bukkit.advancement;

public interface AdvancementProgress {
    boolean awardCriteria(String criteria);

    boolean revokeCriteria(String criteria);
}
