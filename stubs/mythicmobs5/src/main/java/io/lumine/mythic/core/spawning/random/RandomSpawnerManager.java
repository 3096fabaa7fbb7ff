// Stands in for the MythicMobs 5 class io.lumine.mythic.core.spawning.random.RandomSpawnerManager (called members only).
package io.lumine.mythic.core.spawning.random;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.config.IOHandler;

/** The random spawner manager: keeps the list of RandomSpawns files, read again on reload. */
public class RandomSpawnerManager {
	private final List<File> spawnFiles = new ArrayList<>();

	/** Lists the YAML files under the folder (the main RandomSpawns folder, then each pack's). */
	public void load(File folder) {
		for (File file : IOHandler.getAllFiles(folder.getPath())) {
			if (file.getName().endsWith(".yml")) {
				spawnFiles.add(file);
			}
		}
	}

	public void unload() {
		spawnFiles.clear();
	}

	/** Lists the files again, from the main folder and the packs. */
	public void reload() {
		unload();
		MythicBukkit.inst().getConfiguration().loadFolders("RandomSpawns", (folder, pack) -> load(folder));
	}
}
