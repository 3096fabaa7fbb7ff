// Stands in for the MythicMobs 5 class io.lumine.mythic.core.config.IOHandler (called members only).
package io.lumine.mythic.core.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;

/** File helpers for the data folders. */
public class IOHandler {

	/** Every file under the folder, sub-folders included (folders first listed in name order). */
	public static List<File> getAllFiles(String folder) {
		List<File> files = new ArrayList<>();
		File[] children = new File(folder).listFiles();
		if (children == null) {
			return files;
		}
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) {
				files.addAll(getAllFiles(child.getPath()));
			} else {
				files.add(child);
			}
		}
		return files;
	}

	/**
	 * Calls the loader with each top-level section of each YAML file under the folder, as a
	 * configuration sharing its file's document (so entries of one file see each other's changes).
	 */
	public static void loadSections(File folder, BiConsumer<String, MythicConfigImpl> loader) {
		for (File file : getAllFiles(folder.getPath())) {
			if (file.getName().endsWith(".yml")) {
				FileConfiguration fc = FileConfiguration.loadConfiguration(file);
				for (String name : fc.getKeys(false)) {
					if (fc.isConfigurationSection(name)) {
						loader.accept(name, new MythicConfigImpl(name, file, fc));
					}
				}
			}
		}
	}

	/** One loader for each YAML file of the list. */
	@SuppressWarnings("rawtypes")
	public static List<IOLoader> getSaveLoad(JavaPlugin plugin, List<File> files, String folder) {
		List<IOLoader> loaders = new ArrayList<>();
		for (File file : files) {
			if (file.getName().endsWith(".yml")) {
				loaders.add(new IOLoader<>(plugin, file, folder));
			}
		}
		return loaders;
	}
}
