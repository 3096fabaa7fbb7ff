// Stand-in for the MythicMobs 4 class (older package) io.lumine.utils.config.file.FileConfiguration (called members only).
package io.lumine.utils.config.file;

import io.lumine.utils.config.ConfigurationSection;

import java.io.File;
import java.io.IOException;

/** A whole YAML document; reading and writing go through the Bukkit configuration it wraps. */
public abstract class FileConfiguration extends ConfigurationSection {
    protected FileConfiguration(org.bukkit.configuration.file.FileConfiguration handle) {
        super(handle);
    }

    /** The wrapped Bukkit document (shared, not copied). */
    public org.bukkit.configuration.file.FileConfiguration getHandle() {
        return (org.bukkit.configuration.file.FileConfiguration) handle;
    }

    public void save(File file) throws IOException {
        getHandle().save(file);
    }
}
