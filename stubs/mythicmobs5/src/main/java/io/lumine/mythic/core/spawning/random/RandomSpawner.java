// Stands in for the MythicMobs 5 class io.lumine.mythic.core.spawning.random.RandomSpawner (called members only).
package io.lumine.mythic.core.spawning.random;

import java.util.ArrayList;
import java.util.List;

import io.lumine.mythic.api.adapters.AbstractWorld;
import io.lumine.mythic.api.config.MythicConfig;

/** One random spawner section of a RandomSpawns file (Action, Type, Level, Chance, Priority...). */
public class RandomSpawner {
	private final String name;
	private final MythicConfig config;

	public RandomSpawner(RandomSpawnerManager manager, String fileName, String name, MythicConfig config) {
		this.name = name;
		this.config = config;
	}

	public String getName() {
		return name;
	}

	/** The Action key; ADD when it is unset or unknown. */
	public RandomSpawnerAction getAction() {
		try {
			return RandomSpawnerAction.valueOf(config.getString("Action").toUpperCase());
		} catch (Exception e) {
			return RandomSpawnerAction.ADD;
		}
	}

	public int getLevel() {
		return (int) config.getDouble("Level");
	}

	public double getChance() {
		return config.getDouble("Chance");
	}

	public int getPriority() {
		return (int) config.getDouble("Priority");
	}

	/** The comma-separated names of a key (empty when it is unset). */
	private List<String> names(String key) {
		List<String> list = new ArrayList<>();
		if (config.getString(key) != null) {
			for (String s : config.getString(key).split(",")) {
				if (!s.trim().isEmpty()) {
					list.add(s.trim());
				}
			}
		}
		return list;
	}

	public List<AbstractWorld> getWorlds() {
		List<AbstractWorld> worlds = new ArrayList<>();
		for (String name : names("Worlds")) {
			worlds.add(new AbstractWorld(name));
		}
		return worlds;
	}

	public List<String> getBiomes() {
		return names("Biomes");
	}

	public List<String> getReasons() {
		return names("Reason");
	}
}
