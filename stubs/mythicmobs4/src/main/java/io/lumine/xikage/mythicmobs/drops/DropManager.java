// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.drops.DropManager (called members only).
package io.lumine.xikage.mythicmobs.drops;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The drop tables read from DropTables/**.yml. */
public class DropManager {
    private final MythicMobs plugin;
    private final Map<String, MythicDropTable> dropTables = new LinkedHashMap<>();

    public DropManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Only each table's name and file name are kept and its drop lines are not parsed, whereas
     * MythicMobs builds each table's drops when it loads.
     */
    public void load() {
        for (IOLoader loader : IOHandler.loadFolder(plugin, "DropTables"))
            for (String name : loader.getCustomConfig().getKeys(false))
                dropTables.putIfAbsent(name, new MythicDropTable(loader.getFile().getName(), name, new MythicConfig(name, loader.getFile(), loader.getCustomConfig())));
    }

    public void unload() {
        dropTables.clear();
    }

    public Collection<MythicDropTable> getDropTables() {
        return dropTables.values();
    }
}
