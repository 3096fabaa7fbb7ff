// Stand-in for the MMOItems class net.Indyuce.mmoitems.api.item.template.MMOItemTemplate (called members only).
package net.Indyuce.mmoitems.api.item.template;

import org.bukkit.configuration.ConfigurationSection;

import net.Indyuce.mmoitems.api.Type;

public class MMOItemTemplate {
	private final Type type;
	private final String id;
	private final ConfigurationSection section;

	public MMOItemTemplate(Type type, String id, ConfigurationSection section) {
		this.type = type;
		this.id = id;
		this.section = section;
	}

	public String getId() {
		return id;
	}

	public Type getType() {
		return type;
	}

	/** The settings the item is built from (material, name, lore). */
	public ConfigurationSection getSection() {
		return section;
	}
}
