// Stand-in for the worldguardwrapper class org.codemc.worldguardwrapper.WorldGuardWrapper (called members only).
package org.codemc.worldguardwrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

/** The regions of the "WorldGuard" stand-in, by world name. */
public class WorldGuardWrapper {
	private static final WorldGuardWrapper instance = new WorldGuardWrapper();

	private final Map<String, List<String>> regions = new HashMap<>();

	public static WorldGuardWrapper getInstance() {
		return instance;
	}

	/** Region id to the name of its world. */
	public Map<String, String> getRegions(World world) {
		Map<String, String> map = new LinkedHashMap<>();
		regions.getOrDefault(world.getName(), List.of()).forEach(id -> map.put(id, world.getName()));
		return map;
	}

	/** Called by the stand-in's plugin class on enable: regions.&lt;world&gt; is a list of region ids. */
	public static void standInLoad(ConfigurationSection settings) {
		instance.regions.clear();
		ConfigurationSection all = settings.getConfigurationSection("regions");
		if (all != null)
			all.getKeys(false).forEach(world -> instance.regions.put(world, all.getStringList(world)));
	}
}
