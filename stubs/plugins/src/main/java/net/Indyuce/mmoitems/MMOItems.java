// Stand-in for the MMOItems main class net.Indyuce.mmoitems.MMOItems (called members only).
package net.Indyuce.mmoitems;

import org.bukkit.plugin.java.JavaPlugin;

import net.Indyuce.mmoitems.manager.TypeManager;
import stubplugins.StandInPlugin;

public class MMOItems extends JavaPlugin {
	public static MMOItems plugin;

	private final TypeManager types = new TypeManager();

	@Override
	public void onEnable() {
		plugin = this;
		types.standInLoad(StandInPlugin.settings(this));
	}

	public TypeManager getTypes() {
		return types;
	}

	/** In this stand-in one manager serves types, templates and items. */
	public TypeManager getTemplates() {
		return types;
	}

	public TypeManager getItems() {
		return types;
	}
}
