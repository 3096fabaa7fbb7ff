// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.utils.config.file.FileConfiguration (called members only).
package io.lumine.mythic.bukkit.utils.config.file;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/** A YAML file configuration; reading and writing come from the server's YamlConfiguration. */
public class FileConfiguration extends YamlConfiguration {

	/** Reads the file when it exists; a missing or unreadable file gives an empty configuration. */
	public static FileConfiguration loadConfiguration(File file) {
		FileConfiguration config = new FileConfiguration();
		if (file != null && file.isFile()) {
			try {
				config.load(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
