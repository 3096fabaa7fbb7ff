// Stand-in for the Bukkit API interface org.bukkit.advancement.Advancement: a loaded advancement with its criteria and toast title.
package org.bukkit.advancement;

import java.util.Collection;
import org.bukkit.NamespacedKey;

public class Advancement {
    private final NamespacedKey key;
    private final Collection<String> criteria;
    private final String toast;

    public Advancement(NamespacedKey key, Collection<String> criteria, String toast) { this.key = key; this.criteria = criteria; this.toast = toast; }

    public NamespacedKey getKey() { return key; }

    public Collection<String> getCriteria() { return criteria; }

    /** The text the host prints when the advancement is awarded with show_toast (null when it shows none). */
    public String getToast() { return toast; }
}
