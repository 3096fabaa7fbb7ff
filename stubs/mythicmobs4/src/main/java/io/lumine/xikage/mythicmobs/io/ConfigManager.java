// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.io.ConfigManager (called members only).
package io.lumine.xikage.mythicmobs.io;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Saves, forgets and re-reads everything the managers hold. SaveAll/ResetAll/LoadAll are public
 * and declared here because callers reach them by reflection on this class.
 */
public class ConfigManager {
    private final MythicMobs plugin;
    private YamlConfiguration settings = new YamlConfiguration();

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

    /** Reads config.yml of the data folder (empty when there is none). */
    public void loadSettings() {
        File file = new File(plugin.getDataFolder(), "config.yml");
        settings = file.isFile() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
    }

    public void save() {
        SaveAll();
    }

    public void unload() {
        ResetAll();
    }

    public void load() {
        LoadAll(true);
        loadSettings();
    }
}
