// Stands in for the MythicMobs 5 plugin main class io.lumine.mythic.bukkit.MythicBukkit (called members only).
package io.lumine.mythic.bukkit;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import io.lumine.mythic.core.config.ConfigExecutor;
import io.lumine.mythic.core.drops.DropExecutor;
import io.lumine.mythic.core.items.ItemExecutor;
import io.lumine.mythic.core.mobs.MobExecutor;
import io.lumine.mythic.core.packs.PackManager;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.placeholders.PlaceholderManager;
import io.lumine.mythic.core.spawning.random.RandomSpawnerManager;
import io.lumine.mythic.core.spawning.spawners.SpawnerManager;

/** The MythicMobs plugin: its managers, loaded from plugins/MythicMobs when the plugin is enabled. */
public class MythicBukkit extends JavaPlugin {
	private static MythicBukkit plugin;
	private final ConfigExecutor configuration = new ConfigExecutor();
	private final PackManager packManager = new PackManager();
	private final MobExecutor mobManager = new MobExecutor();
	private final ItemExecutor itemManager = new ItemExecutor();
	private final SkillExecutor skillManager = new SkillExecutor();
	private final DropExecutor dropManager = new DropExecutor();
	private final RandomSpawnerManager randomSpawningManager = new RandomSpawnerManager();
	private final PlaceholderManager placeholderManager = new PlaceholderManager();
	private final BukkitAPIHelper apiHelper = new BukkitAPIHelper();
	private SpawnerManager spawnerManager;

	public MythicBukkit() {
		plugin = this;
	}

	public static MythicBukkit inst() {
		return plugin;
	}

	/** Whether this is the paid (premium) edition: the stand-in always answers unpaid. */
	public static boolean isVolatile() {
		return false;
	}

	/** Makes the content folders and loads them; mob deaths are watched from here on. */
	@Override
	public void onEnable() {
		for (String kind : new String[] { "Mobs", "Items", "Skills", "DropTables", "RandomSpawns", "Spawners" }) {
			new File(getDataFolder(), kind).mkdirs();
		}
		spawnerManager = new SpawnerManager(getDataFolder());
		configuration.load(this);
		getServer().getPluginManager().registerEvents(mobManager, this);
	}

	/** Writes the spawners, whose settings live in memory, when the server stops. */
	@Override
	public void onDisable() {
		spawnerManager.resetAndSaveAll();
	}

	public ConfigExecutor getConfiguration() {
		return configuration;
	}

	public PackManager getPackManager() {
		return packManager;
	}

	public MobExecutor getMobManager() {
		return mobManager;
	}

	public ItemExecutor getItemManager() {
		return itemManager;
	}

	public SkillExecutor getSkillManager() {
		return skillManager;
	}

	public DropExecutor getDropManager() {
		return dropManager;
	}

	public RandomSpawnerManager getRandomSpawningManager() {
		return randomSpawningManager;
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
