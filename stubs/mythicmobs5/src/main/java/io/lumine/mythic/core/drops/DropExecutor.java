// Stands in for the MythicMobs 5 drop manager returned by MythicBukkit.getDropManager() (called members only).
package io.lumine.mythic.core.drops;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lumine.mythic.core.config.IOHandler;

/** The drop manager: drop tables read from the DropTables files. */
public class DropExecutor {
	private final Map<String, DropTable> dropTables = new LinkedHashMap<>();

	/** Reads every top-level section of every YAML file under the folder as a drop table. */
	public void load(File folder) {
		IOHandler.loadSections(folder, (name, config) -> dropTables.put(name, new DropTable(config.getFile().getName(), name, config)));
	}

	public void unload() {
		dropTables.clear();
	}

	public Collection<DropTable> getDropTables() {
		return new ArrayList<>(dropTables.values());
	}
}
