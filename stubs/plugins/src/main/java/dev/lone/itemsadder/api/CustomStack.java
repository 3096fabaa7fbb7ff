// Stand-in for the ItemsAdder class dev.lone.itemsadder.api.CustomStack (called members only).
package dev.lone.itemsadder.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import stubplugins.StandInPlugin;

public class CustomStack {
	private static final Map<String, ConfigurationSection> registry = new LinkedHashMap<>();

	private final ConfigurationSection section;

	private CustomStack(ConfigurationSection section) {
		this.section = section;
	}

	/** Ids are "namespace:id". */
	public static Set<String> getNamespacedIdsInRegistry() {
		return registry.keySet();
	}

	/** null for an unknown id. */
	public static CustomStack getInstance(String namespacedId) {
		ConfigurationSection section = registry.get(namespacedId);
		return section == null ? null : new CustomStack(section);
	}

	public ItemStack getItemStack() {
		return StandInPlugin.item(section);
	}

	/** Called by the stand-in's plugin class on enable: items.&lt;namespace&gt;.&lt;id&gt;.{material,name,lore}. */
	public static void standInLoad(ConfigurationSection settings) {
		registry.clear();
		ConfigurationSection all = settings.getConfigurationSection("items");
		if (all == null)
			return;
		for (String namespace : all.getKeys(false)) {
			ConfigurationSection ids = all.getConfigurationSection(namespace);
			ids.getKeys(false).forEach(id -> registry.put(namespace + ":" + id, ids.getConfigurationSection(id)));
		}
	}
}
