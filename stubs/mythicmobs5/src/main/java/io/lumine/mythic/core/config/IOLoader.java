// Stands in for the MythicMobs 5 class io.lumine.mythic.core.config.IOLoader (called members only).
package io.lumine.mythic.core.config;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;

/** One YAML file of a plugin's data sub-folder, read when the loader is made. */
public class IOLoader<T extends JavaPlugin> {
	private final File file;
	private final FileConfiguration customConfig;

	/** The file named fileName inside <data folder>/<folder>. */
	public IOLoader(T plugin, String fileName, String folder) {
		this(plugin, new File(new File(plugin.getDataFolder(), folder), fileName), folder);
	}

	public IOLoader(T plugin, File file, String folder) {
		this.file = file;
		this.customConfig = FileConfiguration.loadConfiguration(file);
	}

	public File getFile() {
		return file;
	}

	public FileConfiguration getCustomConfig() {
		return customConfig;
	}
}
