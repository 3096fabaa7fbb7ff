// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner (called members only).
package io.lumine.xikage.mythicmobs.spawning.random;

import io.lumine.xikage.mythicmobs.adapters.AbstractWorld;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.util.ArrayList;
import java.util.List;

/** A random spawn rule: one top-level entry of a file under RandomSpawns, read when it is made. */
public class RandomSpawner {
    public final String name;
    private final RandomSpawnerAction action;
    private final int level;
    private final float chance;
    private final int priority;
    private final List<AbstractWorld> worlds = new ArrayList<>();
    private final List<String> biomes;
    private final List<String> reasons;

    /** file is the name of the YAML file the entry is in. */
    public RandomSpawner(String file, String name, MythicConfig config) {
        this.name = name;
        RandomSpawnerAction a;
        try {
            a = RandomSpawnerAction.valueOf(config.getString("Action", "ADD").toUpperCase());
        } catch (IllegalArgumentException e) {
            a = RandomSpawnerAction.ADD;
        }
        this.action = a;
        this.level = config.getInteger("Level", 1);
        this.chance = (float) config.getDouble("Chance", 1);
        this.priority = config.getInteger("Priority", 1);
        for (String world : list(config, "Worlds")) worlds.add(new AbstractWorld(world));
        this.biomes = list(config, "Biomes");
        this.reasons = list(config, "Reason");
    }

    /** A key written either as a YAML list or as one comma-separated text. */
    private static List<String> list(MythicConfig config, String key) {
        List<String> values = new ArrayList<>(config.getStringList(key));
        String text = config.getString(key);
        if (values.isEmpty() && text != null)
            for (String part : text.split(",")) if (!part.trim().isEmpty()) values.add(part.trim());
        return values;
    }

    public RandomSpawnerAction getAction() {
        return action;
    }

    public List<AbstractWorld> getWorlds() {
        return worlds;
    }

    public List<String> getBiomes() {
        return biomes;
    }

    public List<String> getReasons() {
        return reasons;
    }
}
