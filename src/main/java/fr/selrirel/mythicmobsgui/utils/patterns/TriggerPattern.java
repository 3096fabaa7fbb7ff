package fr.selrirel.mythicmobsgui.utils.patterns;

import java.io.File;

import org.bukkit.inventory.ItemStack;

/**
 * Pattern whose body is its "Trigger" line.
 */
public class TriggerPattern extends Pattern<String> {

	public TriggerPattern(File file, String name, String pattern, ItemStack itemStack) {
		super(file, name, pattern, itemStack);
	}
}
