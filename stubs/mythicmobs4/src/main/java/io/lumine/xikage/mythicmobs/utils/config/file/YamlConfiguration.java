// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration (called members only).
package io.lumine.xikage.mythicmobs.utils.config.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration() {
        this(new org.bukkit.configuration.file.YamlConfiguration());
    }

    /** Wraps an already loaded Bukkit document. */
    public YamlConfiguration(org.bukkit.configuration.file.FileConfiguration handle) {
        super(handle);
    }

    /** Reads the file; a missing or unreadable file gives an empty document. */
    public static YamlConfiguration loadConfiguration(File file) {
        return new YamlConfiguration(org.bukkit.configuration.file.YamlConfiguration.loadConfiguration(file));
    }
}
