// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerManager (called members only).
package io.lumine.xikage.mythicmobs.spawning.random;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;

import java.util.ArrayList;
import java.util.List;

/** The files of RandomSpawns/**.yml, one loader each (callers build the rules from them). */
public class RandomSpawnerManager {
    private final MythicMobs plugin;
    private List<IOLoader> spawnLoaders = new ArrayList<>();

    public RandomSpawnerManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    /** Reads the folder again. */
    public void reload() {
        spawnLoaders = IOHandler.loadFolder(plugin, "RandomSpawns");
    }

    /** Forgets the files. */
    public void unload() {
        spawnLoaders = new ArrayList<>();
    }
}
