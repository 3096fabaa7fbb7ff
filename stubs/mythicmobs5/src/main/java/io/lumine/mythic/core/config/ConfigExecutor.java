// Stands in for the MythicMobs 5 configuration object returned by MythicBukkit.getConfiguration() (called members only).
package io.lumine.mythic.core.config;

import java.io.File;
import java.util.function.BiConsumer;

import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.events.MythicReloadedEvent;

/**
 * Loads and unloads what MythicMobs reads from its data folder: the packs,
 * and the mobs, items, skills, drop tables, random spawn files and spawners of the Mobs, Items, Skills,
 * DropTables, RandomSpawns and Spawners folders (and of each pack's folders of those names).
 */
public class ConfigExecutor {
	private MythicBukkit plugin;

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
		plugin.getPackManager().load(plugin.getDataFolder());
		loadFolders("Mobs", plugin.getMobManager()::load);
		loadFolders("Items", plugin.getItemManager()::load);
		loadFolders("Skills", plugin.getSkillManager()::load);
		loadFolders("DropTables", (folder, pack) -> plugin.getDropManager().load(folder));
		loadFolders("RandomSpawns", (folder, pack) -> plugin.getRandomSpawningManager().load(folder));
		plugin.getSpawnerManager().load();
		plugin.getServer().getPluginManager().callEvent(new MythicReloadedEvent(plugin));
	}

	/** The stand-in keeps no core settings (entries save through their MythicConfig, spawners through the spawner manager): nothing to write. */
	public void save() {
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
