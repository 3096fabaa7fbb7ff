// Stands in for the MythicMobs 5 configuration object returned by MythicBukkit.getConfiguration() (called members only).
package io.lumine.mythic.core.config;

import java.io.File;
import java.util.function.BiConsumer;

import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.events.MythicReloadedEvent;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;

/**
 * Loads, saves and unloads what MythicMobs reads from its data folder: the core settings file
 * config.yml, the packs,
 * and the mobs, items, skills, drop tables, random spawn files and spawners of the Mobs, Items, Skills,
 * DropTables, RandomSpawns and Spawners folders (and of each pack's folders of those names).
 */
public class ConfigExecutor {
	private MythicBukkit plugin;
	private FileConfiguration settings = new FileConfiguration();

	private File settingsFile() {
		return new File(plugin.getDataFolder(), "config.yml");
	}

	/** Calls the consumer with <data folder>/<kind> (pack null), then with each pack's folder of that kind. */
	public void loadFolders(String kind, BiConsumer<File, Pack> loader) {
		loader.accept(new File(plugin.getDataFolder(), kind), null);
		for (Pack pack : plugin.getPackManager().getPacks()) {
			for (File folder : pack.getPackFolders(kind, true)) {
				loader.accept(folder, pack);
			}
		}
	}

	/** Reads everything from disk and fires MythicReloadedEvent. */
	public void load(MythicBukkit plugin) {
		this.plugin = plugin;
		settings = FileConfiguration.loadConfiguration(settingsFile());
		plugin.getPackManager().load(plugin.getDataFolder());
		loadFolders("Mobs", plugin.getMobManager()::load);
		loadFolders("Items", plugin.getItemManager()::load);
		loadFolders("Skills", plugin.getSkillManager()::load);
		loadFolders("DropTables", (folder, pack) -> plugin.getDropManager().load(folder));
		loadFolders("RandomSpawns", (folder, pack) -> plugin.getRandomSpawningManager().load(folder));
		plugin.getSpawnerManager().load();
		plugin.getServer().getPluginManager().callEvent(new MythicReloadedEvent(plugin));
	}

	/** Writes the core settings back to config.yml (when there are any). */
	public void save() {
		if (!settings.getKeys(false).isEmpty()) {
			try {
				settings.save(settingsFile());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Forgets the mob types, items, skills, drop tables and random spawn files (spawners stay). */
	public void unload() {
		plugin.getMobManager().unload();
		plugin.getItemManager().unload();
		plugin.getSkillManager().unload();
		plugin.getDropManager().unload();
		plugin.getRandomSpawningManager().unload();
	}
}
