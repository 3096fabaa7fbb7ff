// Stand-in for the LibsDisguises class me.libraryaddict.disguise.DisguiseConfig (called members only).
package me.libraryaddict.disguise;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** Custom disguises, player skins and disguised entities, as read from plugins/LibsDisguises/settings.yml. */
public class DisguiseConfig {
	/** Key of a custom disguise; the project reads its name from the declared field permName. */
	public static class CustomName {
		private final String permName;

		CustomName(String permName) {
			this.permName = permName;
		}

		@Override
		public String toString() {
			return permName;
		}
	}

	static final Map<CustomName, String> customDisguises = new LinkedHashMap<>();
	static final Map<String, String> skins = new HashMap<>();
	static final Map<String, String> disguisedEntities = new HashMap<>();

	/** Custom disguise name to its disguise text (a DisguiseType name, or "player &lt;name&gt;"). */
	public static Map<CustomName, String> getCustomDisguises() {
		return customDisguises;
	}

	/** Called by the stand-in's plugin class on enable. */
	public static void standInLoad(ConfigurationSection settings) {
		customDisguises.clear();
		skins.clear();
		disguisedEntities.clear();
		ConfigurationSection custom = settings.getConfigurationSection("custom-disguises");
		if (custom != null)
			custom.getKeys(false).forEach(k -> customDisguises.put(new CustomName(k), custom.getString(k)));
		ConfigurationSection skin = settings.getConfigurationSection("skins");
		if (skin != null)
			skin.getKeys(false).forEach(k -> skins.put(k, skin.getString(k)));
		ConfigurationSection entities = settings.getConfigurationSection("disguised-entities");
		if (entities != null)
			entities.getKeys(false).forEach(k -> disguisedEntities.put(k, entities.getString(k)));
	}
}
