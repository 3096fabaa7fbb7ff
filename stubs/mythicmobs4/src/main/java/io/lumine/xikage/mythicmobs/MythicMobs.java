// Stand-in for the MythicMobs 4 plugin class io.lumine.xikage.mythicmobs.MythicMobs (called members only).
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;
import io.lumine.xikage.mythicmobs.drops.DropManager;
import io.lumine.xikage.mythicmobs.io.ConfigManager;
import io.lumine.xikage.mythicmobs.items.ItemManager;
import io.lumine.xikage.mythicmobs.mobs.MobManager;
import io.lumine.xikage.mythicmobs.skills.SkillManager;
import io.lumine.xikage.mythicmobs.skills.placeholders.PlaceholderManager;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerManager;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin "MythicMobs" 4.12.0: on enable it reads Mobs, Items, Skills, DropTables, RandomSpawns
 * and Spawners under its data folder (plugins/MythicMobs).
 */
public class MythicMobs extends JavaPlugin {
    private static MythicMobs plugin;
    private final MobManager mobManager = new MobManager(this);
    private final ItemManager itemManager = new ItemManager(this);
    private final SkillManager skillManager = new SkillManager(this);
    private final DropManager dropManager = new DropManager(this);
    private final RandomSpawnerManager randomSpawnerManager = new RandomSpawnerManager(this);
    private final SpawnerManager spawnerManager = new SpawnerManager(this);
    private final PlaceholderManager placeholderManager = new PlaceholderManager();
    private final BukkitAPIHelper apiHelper = new BukkitAPIHelper();
    private final ConfigManager configManager = new ConfigManager(this);

    public MythicMobs() {
        plugin = this;
    }

    public static MythicMobs inst() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;
        configManager.load();
    }

    /** Writes the spawners, whose settings live in memory, when the server stops. */
    @Override
    public void onDisable() {
        configManager.SaveAll();
    }

    public ConfigManager getConfiguration() {
        return configManager;
    }

    public MobManager getMobManager() {
        return mobManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public SkillManager getSkillManager() {
        return skillManager;
    }

    public DropManager getDropManager() {
        return dropManager;
    }

    public RandomSpawnerManager getRandomSpawningManager() {
        return randomSpawnerManager;
    }

    public SpawnerManager getSpawnerManager() {
        return spawnerManager;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public BukkitAPIHelper getAPIHelper() {
        return apiHelper;
    }
}
