// Stand-in for the Bukkit API interface org.bukkit.UnsafeValues (the advancement members only).
package org.bukkit;

import org.bukkit.advancement.Advancement;

public interface UnsafeValues {
    Advancement loadAdvancement(NamespacedKey key, String json);

    boolean removeAdvancement(NamespacedKey key);
}
