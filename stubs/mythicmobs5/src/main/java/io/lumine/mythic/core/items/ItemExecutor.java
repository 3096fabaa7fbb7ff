// Stands in for the MythicMobs 5 class io.lumine.mythic.core.items.ItemExecutor (called members only).
package io.lumine.mythic.core.items;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.core.config.IOHandler;

/** The item manager: items read from the Items files. */
public class ItemExecutor {
	private final Map<String, MythicItem> items = new LinkedHashMap<>();

	/** Reads every top-level section of every YAML file under the folder as an item. */
	public void load(File folder, Pack pack) {
		IOHandler.loadSections(folder, (name, config) -> items.put(name, new MythicItem(pack, config.getFile(), name, config)));
	}

	public void unload() {
		items.clear();
	}

	public Collection<MythicItem> getItems() {
		return new ArrayList<>(items.values());
	}

	/**
	 * The item as a server item stack: material from Id, Amount, Display name and Lore (with '&'
	 * colour codes). Null for an unknown item or material.
	 */
	public ItemStack getItemStack(String name) {
		MythicItem item = items.get(name);
		Material material = item == null || item.getMaterialName() == null ? null : Material.matchMaterial(item.getMaterialName());
		if (material == null) {
			return null;
		}
		ItemStack stack = new ItemStack(material, item.getAmount());
		ItemMeta meta = stack.getItemMeta();
		if (meta != null) {
			if (item.getDisplayName() != null) {
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getDisplayName()));
			}
			List<String> lore = item.getConfig().getColorStringList("Lore");
			if (!lore.isEmpty()) {
				meta.setLore(lore);
			}
			stack.setItemMeta(meta);
		}
		return stack;
	}
}
