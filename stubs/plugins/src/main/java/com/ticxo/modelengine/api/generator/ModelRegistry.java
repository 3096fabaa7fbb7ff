// Stand-in for the ModelEngine model registry (4.x getKeys/get, 3.x getAllBlueprintId and field registry; called members only).
package com.ticxo.modelengine.api.generator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;

public class ModelRegistry {
	/** Blueprint id to blueprint; the 3.x path reads this declared field by reflection. */
	private final Map<String, ModelBlueprint> registry = new LinkedHashMap<>();

	public Set<String> getKeys() {
		return registry.keySet();
	}

	public ModelBlueprint get(String id) {
		return registry.get(id);
	}

	public Set<String> getAllBlueprintId() {
		return registry.keySet();
	}

	/** Called by the stand-in's plugin class on enable: "models" maps each blueprint id to its animation names. */
	public void standInLoad(ConfigurationSection settings) {
		registry.clear();
		ConfigurationSection models = settings.getConfigurationSection("models");
		if (models != null)
			models.getKeys(false).forEach(id -> registry.put(id, new ModelBlueprint(id, models.getStringList(id))));
	}
}
