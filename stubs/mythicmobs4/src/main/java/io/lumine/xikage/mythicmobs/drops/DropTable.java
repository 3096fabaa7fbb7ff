// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.drops.DropTable (called members only).
package io.lumine.xikage.mythicmobs.drops;

import io.lumine.xikage.mythicmobs.io.MythicConfig;

/** A drop table: one top-level entry of a file under DropTables. */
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
