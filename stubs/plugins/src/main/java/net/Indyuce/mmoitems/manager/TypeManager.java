// Stand-in for the MMOItems class net.Indyuce.mmoitems.manager.TypeManager, also serving the template and item lookups (called members only).
package net.Indyuce.mmoitems.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import net.Indyuce.mmoitems.api.Type;
import net.Indyuce.mmoitems.api.item.template.MMOItemTemplate;
import stubplugins.StandInPlugin;

public class TypeManager {
	private final Map<String, Type> types = new LinkedHashMap<>();
	private final Map<Type, Map<String, MMOItemTemplate>> templates = new LinkedHashMap<>();

	public List<String> getAllTypeNames() {
		return new ArrayList<>(types.keySet());
	}

	public Type get(String name) {
		return types.get(name);
	}

	public List<MMOItemTemplate> getTemplates(Type type) {
		return new ArrayList<>(templates.getOrDefault(type, Map.of()).values());
	}

	/** A fresh item built from the template, or null if the type has no such id. */
	public ItemStack getItem(Type type, String id) {
		MMOItemTemplate template = templates.getOrDefault(type, Map.of()).get(id);
		return template == null ? null : StandInPlugin.item(template.getSection());
	}

	/** Called by the stand-in's plugin class on enable: types.&lt;TYPE&gt;.icon and types.&lt;TYPE&gt;.items.&lt;ID&gt;.{material,name,lore}. */
	public void standInLoad(ConfigurationSection settings) {
		types.clear();
		templates.clear();
		ConfigurationSection all = settings.getConfigurationSection("types");
		if (all == null)
			return;
		for (String name : all.getKeys(false)) {
			ConfigurationSection section = all.getConfigurationSection(name);
			Type type = new Type(name, StandInPlugin.item(section.getConfigurationSection("icon")));
			types.put(name, type);
			Map<String, MMOItemTemplate> byId = new LinkedHashMap<>();
			ConfigurationSection items = section.getConfigurationSection("items");
			if (items != null)
				items.getKeys(false).forEach(id -> byId.put(id, new MMOItemTemplate(type, id, items.getConfigurationSection(id))));
			templates.put(type, byId);
		}
	}
}
