// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.io.IOLoader (called members only).
package io.lumine.xikage.mythicmobs.io;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration;
import io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration;

import java.io.File;

/** One YAML file of the data folder, read when the loader is made. */
public class IOLoader {
    private final File file;
    private final FileConfiguration customConfig;

    /** The file fileName in the sub-folder folder of the data folder. */
    public IOLoader(MythicMobs plugin, String fileName, String folder) {
        this(new File(new File(plugin.getDataFolder(), folder), fileName));
    }

    public IOLoader(File file) {
        this.file = file;
        this.customConfig = file.isFile() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getCustomConfig() {
        return customConfig;
    }
}
