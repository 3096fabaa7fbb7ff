// Stand-in for the Bukkit API interface org.bukkit.advancement.AdvancementProgress (called members only).
package org.bukkit.advancement;

import java.util.Collection;

public interface AdvancementProgress {
    Advancement getAdvancement();

    boolean isDone();

    boolean awardCriteria(String criteria);

    boolean revokeCriteria(String criteria);

    Collection<String> getAwardedCriteria();

    Collection<String> getRemainingCriteria();
}
