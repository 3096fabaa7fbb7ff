package fr.selrirel.mythicmobsgui.utils.patterns;

import java.io.File;

import org.bukkit.inventory.ItemStack;

/**
 * A named, ready-made piece of MythicMobs configuration read from a file under the plugin's
 * Patterns folder, shown with its icon in the pattern pickers.
 *
 * @param <T> the body: a list of lines (mechanics, conditions) or one line (targeter, trigger)
 */
public abstract class Pattern<T> {

	private final String name;
	private final T pattern;
	private final ItemStack itemStack;

	public Pattern(File file, String name, T pattern, ItemStack itemStack) {
		this.name = name;
		this.pattern = pattern;
		this.itemStack = itemStack;
	}

	public String getName() {
		return name;
	}

	public T getPattern() {
		return pattern;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
