// Stands in for the MythicMobs 5 class io.lumine.mythic.core.config.IOHandler (called members only).
package io.lumine.mythic.core.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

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
