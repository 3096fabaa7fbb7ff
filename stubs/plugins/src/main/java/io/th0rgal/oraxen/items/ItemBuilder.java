// Stand-in for the Oraxen class io.th0rgal.oraxen.items.ItemBuilder (called members only).
package io.th0rgal.oraxen.items;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import stubplugins.StandInPlugin;

public class ItemBuilder {
	private final ConfigurationSection section;

	/**
	 * Built from a settings section in this stub, while Oraxen's ItemBuilder is built from a
	 * Material or an ItemStack.
	 */
	public ItemBuilder(ConfigurationSection section) {
		this.section = section;
	}

	public List<String> getLore() {
		return section.getStringList("lore");
	}

	public ItemStack build() {
		return StandInPlugin.item(section);
	}
}
