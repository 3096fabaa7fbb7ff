package fr.selrirel.mythicmobsgui.utils.patterns;

import java.io.File;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Pattern whose body is the lines of its "Mechanics" list.
 */
public class MechanicPattern extends Pattern<List<String>> {

	public MechanicPattern(File file, String name, List<String> pattern, ItemStack itemStack) {
		super(file, name, pattern, itemStack);
	}
}
