package fr.selrirel.mythicmobsgui.utils.patterns;

import java.io.File;

import org.bukkit.inventory.ItemStack;

/**
 * Pattern whose body is its "Targeter" line.
 */
public class TargeterPattern extends Pattern<String> {

	public TargeterPattern(File file, String name, String pattern, ItemStack itemStack) {
		super(file, name, pattern, itemStack);
	}
}
