// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager (called members only).
package io.lumine.xikage.mythicmobs.spawning.spawners;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

/**
 * The spawners, read from Spawners/**.yml. A new spawner is written to Spawners/&lt;name&gt;.yml; a
 * loaded one is written back to the file it came from (its own entry only).
 */
public class SpawnerManager {
    private final MythicMobs plugin;
    private final Map<String, MythicSpawner> spawners = new LinkedHashMap<>();

    public SpawnerManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    public void load() {
        for (IOLoader loader : IOHandler.loadFolder(plugin, "Spawners"))
            for (String name : loader.getCustomConfig().getKeys(false))
                spawners.putIfAbsent(name, new MythicSpawner(name, loader.getFile(), new MythicConfig(name, loader.getFile(), loader.getCustomConfig())));
    }

    public void unload() {
        spawners.clear();
    }

    public Collection<MythicSpawner> getSpawners() {
        return spawners.values();
    }

    public MythicSpawner getSpawnerByName(String name) {
        return spawners.get(name);
    }

    public List<MythicSpawner> getSpawnersByGroup(String group) {
        List<MythicSpawner> list = new ArrayList<>();
        for (MythicSpawner spawner : spawners.values()) if (group.equals(spawner.getGroup())) list.add(spawner);
        return list;
    }

    private File newFile(String name) {
        return new File(new File(plugin.getDataFolder(), "Spawners"), name + ".yml");
    }

    /** Makes and saves a spawner of the mob at the block of the location; null when the name is taken. */
    public MythicSpawner createSpawner(String name, Location location, String mobName) {
        if (spawners.containsKey(name)) return null;
        MythicSpawner spawner = new MythicSpawner(name, newFile(name), BukkitAdapter.adapt(location), mobName);
        spawners.put(name, spawner);
        saveSpawner(spawner);
        return spawner;
    }

    /** Makes and saves a spawner with the settings of another at a new place; false when old is unknown or name is taken. */
    public boolean copySpawner(String oldName, String newName, AbstractLocation location) {
        MythicSpawner old = spawners.get(oldName);
        if (old == null || spawners.containsKey(newName)) return false;
        MythicSpawner spawner = new MythicSpawner(newName, newFile(newName), location, old.getTypeName());
        spawner.copySettings(old);
        spawners.put(newName, spawner);
        saveSpawner(spawner);
        return true;
    }

    /** Forgets the spawner and removes its entry from its file (the file too when nothing is left). */
    public void removeSpawner(MythicSpawner spawner) {
        spawners.remove(spawner.getInternalName());
        File file = spawner.getFile();
        if (!file.isFile()) return;
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        yaml.set(spawner.getInternalName(), null);
        try {
            if (yaml.getKeys(false).isEmpty()) file.delete();
            else yaml.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the spawner's entry into its file, keeping the file's other entries. */
    private void saveSpawner(MythicSpawner spawner) {
        File file = spawner.getFile();
        file.getParentFile().mkdirs();
        YamlConfiguration yaml = file.isFile() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
        yaml.set(spawner.getInternalName(), null);
        MythicConfig config = new MythicConfig(spawner.getInternalName(), file, yaml);
        spawner.write(config);
        config.save();
    }

    /** Saves every spawner (the stand-in runs no spawn cycles, so there are no timers to reset). */
    public void resetAndSaveAll() {
        for (MythicSpawner spawner : spawners.values()) saveSpawner(spawner);
    }
}
