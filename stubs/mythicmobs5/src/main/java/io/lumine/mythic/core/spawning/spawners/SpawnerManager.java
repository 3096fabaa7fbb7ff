// Stands in for the MythicMobs 5 class io.lumine.mythic.core.spawning.spawners.SpawnerManager (called members only).
package io.lumine.mythic.core.spawning.spawners;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.adapters.AbstractWorld;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import io.lumine.mythic.utils.numbers.RandomInt;

/**
 * The spawner manager. Each spawner lives in its own file, <data folder>/Spawners/<name>.yml, whose
 * top-level keys are MobName, World, X, Y, Z, MobLevel, MaxMobs, MobsPerSpawn, SpawnRadius,
 * SpawnRadiusY, LeashRange, ActivationRange, Cooldown, RemainingCooldown, Warmup, RemainingWarmup,
 * Group, HealOnLeash, LeashResetsThreat, ShowFlames, Breakable and Conditions. Spawner objects are
 * kept across reloads; a reload only adds the spawner files not loaded yet.
 */
public class SpawnerManager {
	private final File folder;
	private final Map<String, MythicSpawner> spawners = new LinkedHashMap<>();

	public SpawnerManager(File dataFolder) {
		this.folder = new File(dataFolder, "Spawners");
	}

	/** Reads the spawner files whose spawner is not loaded yet. */
	public void load() {
		File[] files = folder.listFiles((dir, n) -> n.endsWith(".yml"));
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName().substring(0, file.getName().length() - 4);
			if (!spawners.containsKey(name)) {
				spawners.put(name, read(name, FileConfiguration.loadConfiguration(file)));
			}
		}
	}

	private MythicSpawner read(String name, YamlConfiguration c) {
		MythicSpawner s = new MythicSpawner(name, new AbstractLocation(new AbstractWorld(c.getString("World", "world")),
				c.getInt("X"), c.getInt("Y"), c.getInt("Z"), 0, 0), c.getString("MobName"));
		s.setMobLevel(new RandomInt(c.getInt("MobLevel", 1)));
		s.setMaxMobs(new PlaceholderIntImpl(c.getString("MaxMobs", "1")));
		s.setMobsPerSpawn(c.getInt("MobsPerSpawn", 1));
		s.setSpawnRadius(c.getDouble("SpawnRadius", 1));
		s.setSpawnRadiusY(c.getDouble("SpawnRadiusY", 0));
		s.setLeashRange(c.getDouble("LeashRange", 20));
		s.setActivationRange(c.getDouble("ActivationRange", 20));
		s.setCooldownSeconds(c.getInt("Cooldown"));
		s.setRemainingCooldownSeconds(c.getInt("RemainingCooldown"));
		s.setWarmupSeconds(c.getInt("Warmup"));
		s.setRemainingWarmupSeconds(c.getInt("RemainingWarmup"));
		s.setGroup(c.getString("Group"));
		s.setHealOnLeash(c.getBoolean("HealOnLeash"));
		s.setLeashResetsThreat(c.getBoolean("LeashResetsThreat"));
		s.setShowFlames(c.getBoolean("ShowFlames"));
		s.setBreakable(c.getBoolean("Breakable"));
		s.getConditionList().addAll(c.getStringList("Conditions"));
		return s;
	}

	/** The spawner's settings as they are written to its file. */
	private YamlConfiguration write(MythicSpawner s) {
		YamlConfiguration c = new YamlConfiguration();
		c.set("MobName", s.getTypeName());
		c.set("World", s.getWorldName());
		c.set("X", s.getBlockX());
		c.set("Y", s.getBlockY());
		c.set("Z", s.getBlockZ());
		c.set("MobLevel", s.getMobLevel().get());
		c.set("MaxMobs", s.getMaxMobs().toString());
		c.set("MobsPerSpawn", s.getMobsPerSpawn());
		c.set("SpawnRadius", s.getSpawnRadius());
		c.set("SpawnRadiusY", s.getSpawnRadiusY());
		c.set("LeashRange", s.getLeashRange());
		c.set("ActivationRange", s.getActivationRange());
		c.set("Cooldown", s.getCooldownSeconds());
		c.set("RemainingCooldown", s.getRemainingCooldownSeconds());
		c.set("Warmup", s.getWarmupSeconds());
		c.set("RemainingWarmup", s.getRemainingWarmupSeconds());
		c.set("Group", s.getGroup());
		c.set("HealOnLeash", s.isHealOnLeash());
		c.set("LeashResetsThreat", s.isLeashResetsThreat());
		c.set("ShowFlames", s.isShowFlames());
		c.set("Breakable", s.isBreakable());
		c.set("Conditions", new ArrayList<>(s.getConditionList()));
		return c;
	}

	/** Writes the spawner's file. */
	private void saveSpawner(MythicSpawner s) {
		try {
			folder.mkdirs();
			write(s).save(new File(folder, s.getInternalName() + ".yml"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Collection<MythicSpawner> getSpawners() {
		return new ArrayList<>(spawners.values());
	}

	public MythicSpawner getSpawnerByName(String name) {
		return spawners.get(name);
	}

	public List<MythicSpawner> getSpawnersByGroup(String group) {
		List<MythicSpawner> list = new ArrayList<>();
		for (MythicSpawner s : spawners.values()) {
			if (group.equals(s.getGroup())) {
				list.add(s);
			}
		}
		return list;
	}

	/** A new spawner of the mob at the block of the location, saved at once; null if the name is taken. */
	public MythicSpawner createSpawner(String name, Location location, String mobName) {
		if (spawners.containsKey(name)) {
			return null;
		}
		MythicSpawner s = new MythicSpawner(name, BukkitAdapter.adapt(location.getBlock().getLocation()), mobName);
		spawners.put(name, s);
		saveSpawner(s);
		return s;
	}

	/** Copies the settings of spawner 'from' into a new spawner 'to' at the location; false if it cannot. */
	public boolean copySpawner(String from, String to, AbstractLocation location) {
		MythicSpawner source = spawners.get(from);
		if (source == null || spawners.containsKey(to)) {
			return false;
		}
		MythicSpawner copy = read(to, write(source));
		copy.setLocation(new AbstractLocation(location.getWorld(), location.getBlockX(), location.getBlockY(),
				location.getBlockZ(), 0, 0));
		spawners.put(to, copy);
		saveSpawner(copy);
		return true;
	}

	/** Removes the spawner's mobs, the spawner and its file. */
	public void removeSpawner(MythicSpawner s) {
		s.unloadSpawner();
		spawners.remove(s.getInternalName());
		new File(folder, s.getInternalName() + ".yml").delete();
	}

	/** Writes every spawner's file. */
	public void resetAndSaveAll() {
		for (MythicSpawner s : spawners.values()) {
			saveSpawner(s);
		}
	}
}
