// Stands in for the MythicMobs 5 class io.lumine.mythic.core.drops.DropTable (called members only).
package io.lumine.mythic.core.drops;

import io.lumine.mythic.api.config.MythicConfig;

/** One drop table section of a DropTables file, known by the short name of its file (the plugin reads its keys from the file). */
public class DropTable {
	private final String fileName;
	private final String internalName;

	public DropTable(String fileName, String internalName, MythicConfig config) {
		this.fileName = fileName;
		this.internalName = internalName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getInternalName() {
		return internalName;
	}
}
