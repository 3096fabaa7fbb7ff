// Stand-in for the Bukkit API class org.bukkit.NamespacedKey (called members only).
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String namespace, key;

    /**
     * Bukkit rejects characters outside its allowed set with IllegalArgumentException, but this
     * keeps any string.
     */
    public NamespacedKey(String namespace, String key) { this.namespace = namespace; this.key = key; }

    public NamespacedKey(Plugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT), key.toLowerCase(Locale.ROOT)); }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey && o.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
