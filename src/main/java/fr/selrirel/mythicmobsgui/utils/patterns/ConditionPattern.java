package fr.selrirel.mythicmobsgui.utils.patterns;

import java.io.File;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Pattern whose body is the lines of its "Conditions" list.
 */
public class ConditionPattern extends Pattern<List<String>> {

	public ConditionPattern(File file, String name, List<String> pattern, ItemStack itemStack) {
		super(file, name, pattern, itemStack);
	}
}
