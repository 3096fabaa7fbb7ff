// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.drops.MythicDropTable (called members only).
package io.lumine.xikage.mythicmobs.drops;

import io.lumine.xikage.mythicmobs.io.MythicConfig;

/** A drop table as the drop manager keeps it: file is the file name, dtName the entry name. */
public class MythicDropTable {
    private final String file;
    private final String dtName;

    public MythicDropTable(String file, String dtName, MythicConfig config) {
        this.file = file;
        this.dtName = dtName;
    }
}
