// Stand-in for the Oraxen class io.th0rgal.oraxen.items.OraxenItems (called members only).
package io.th0rgal.oraxen.items;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class OraxenItems {
	private static final Map<String, ItemBuilder> items = new LinkedHashMap<>();

	public static Set<Map.Entry<String, ItemBuilder>> getEntries() {
		return items.entrySet();
	}

	public static ItemBuilder getItemById(String id) {
		return items.get(id);
	}

	/** Called by the stand-in's plugin class on enable: items.&lt;id&gt;.{material,name,lore}. */
	public static void standInLoad(ConfigurationSection settings) {
		items.clear();
		ConfigurationSection all = settings.getConfigurationSection("items");
		if (all != null)
			all.getKeys(false).forEach(id -> items.put(id, new ItemBuilder(all.getConfigurationSection(id))));
	}
}
