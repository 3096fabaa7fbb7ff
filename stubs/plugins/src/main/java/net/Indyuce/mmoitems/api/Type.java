// Stand-in for the MMOItems class net.Indyuce.mmoitems.api.Type (called members only).
package net.Indyuce.mmoitems.api;

import org.bukkit.inventory.ItemStack;

public class Type {
	private final String name;
	private final ItemStack item;

	public Type(String name, ItemStack item) {
		this.name = name;
		this.item = item;
	}

	/** The type's key in settings.yml (e.g. SWORD); in this stand-in id and name are the same. */
	public String getId() {
		return name;
	}

	public String getName() {
		return name;
	}

	/** The icon of the type. */
	public ItemStack getItem() {
		return item.clone();
	}
}
