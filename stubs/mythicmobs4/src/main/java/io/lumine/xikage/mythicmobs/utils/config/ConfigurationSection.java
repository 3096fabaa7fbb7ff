// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.utils.config.ConfigurationSection (called members only).
package io.lumine.xikage.mythicmobs.utils.config;

import java.util.Set;

/** A section of a YAML document, kept in the Bukkit configuration it wraps. */
public class ConfigurationSection {
    protected final org.bukkit.configuration.ConfigurationSection handle;

    public ConfigurationSection(org.bukkit.configuration.ConfigurationSection handle) {
        this.handle = handle;
    }

    /** The empty path is this section itself. */
    public ConfigurationSection getConfigurationSection(String path) {
        if (path.isEmpty()) return this;
        org.bukkit.configuration.ConfigurationSection s = handle.getConfigurationSection(path);
        return s == null ? null : new ConfigurationSection(s);
    }

    public Set<String> getKeys(boolean deep) {
        return handle.getKeys(deep);
    }

    public void set(String path, Object value) {
        handle.set(path, value);
    }
}
