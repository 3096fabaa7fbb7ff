// Stands in for the MythicMobs 5 drop manager returned by MythicBukkit.getDropManager() (called members only).
package io.lumine.mythic.core.drops;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.mythic.core.config.IOHandler;
import io.lumine.mythic.core.config.MythicConfigImpl;

/** The drop manager: drop tables read from the DropTables files. */
public class DropExecutor {
	private final Map<String, DropTable> dropTables = new LinkedHashMap<>();

	/** Reads every top-level section of every YAML file under the folder as a drop table. */
	public void load(File folder) {
		for (File file : IOHandler.getAllFiles(folder.getPath())) {
			if (!file.getName().endsWith(".yml")) {
				continue;
			}
			FileConfiguration fc = FileConfiguration.loadConfiguration(file);
			for (String name : fc.getKeys(false)) {
				if (fc.isConfigurationSection(name)) {
					dropTables.put(name, new DropTable(file.getName(), name, new MythicConfigImpl(name, file, fc)));
				}
			}
		}
	}

	public void unload() {
		dropTables.clear();
	}

	public Collection<DropTable> getDropTables() {
		return new ArrayList<>(dropTables.values());
	}
}
