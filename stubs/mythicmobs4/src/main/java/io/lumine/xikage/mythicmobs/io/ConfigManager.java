// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.io.ConfigManager (called members only).
package io.lumine.xikage.mythicmobs.io;

import io.lumine.xikage.mythicmobs.MythicMobs;

/**
 * Saves, forgets and re-reads everything the managers hold. SaveAll/ResetAll/LoadAll are public
 * and declared here because callers reach them by reflection on this class.
 */
public class ConfigManager {
    private final MythicMobs plugin;

    public ConfigManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    /** Writes what lives only in memory (the spawners) to disk. */
    public void SaveAll() {
        plugin.getSpawnerManager().resetAndSaveAll();
    }

    /** Forgets every loaded mob, item, skill, drop table, random spawner file and spawner. */
    public void ResetAll() {
        plugin.getMobManager().unload();
        plugin.getItemManager().unload();
        plugin.getSkillManager().unload();
        plugin.getDropManager().unload();
        plugin.getRandomSpawningManager().unload();
        plugin.getSpawnerManager().unload();
    }

    /** Reads everything again from the data folder (the flag makes no difference here). */
    public void LoadAll(boolean reload) {
        plugin.getDataFolder().mkdirs();
        plugin.getMobManager().load();
        plugin.getItemManager().load();
        plugin.getSkillManager().load();
        plugin.getDropManager().load();
        plugin.getRandomSpawningManager().reload();
        plugin.getSpawnerManager().load();
    }

    /** The stand-in keeps no core settings (nothing reads config.yml), so there is nothing to read. */
    public void loadSettings() {
    }

    public void save() {
        SaveAll();
    }

    public void unload() {
        ResetAll();
    }

    public void load() {
        LoadAll(true);
    }
}
