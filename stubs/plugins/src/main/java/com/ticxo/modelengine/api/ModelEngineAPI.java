// Stand-in for the ModelEngine class com.ticxo.modelengine.api.ModelEngineAPI (called members only; 4.x statics plus the 3.x members reached by reflection).
package com.ticxo.modelengine.api;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

import com.ticxo.modelengine.api.generator.ModelRegistry;
import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;
import com.ticxo.modelengine.api.model.ActiveModel;
import com.ticxo.modelengine.api.model.ModeledEntity;

/** The "ModelEngine" plugin object itself (its main class extends this one). */
public abstract class ModelEngineAPI extends JavaPlugin {
	private static ModelEngineAPI instance;

	/** 3.x path: the API object, read by reflection. */
	public final ModelEngineAPI api = this;
	protected final ModelRegistry registry = new ModelRegistry();

	protected ModelEngineAPI() {
		instance = this;
	}

	public static ModelEngineAPI getAPI() {
		return instance;
	}

	public ModelRegistry getModelRegistry() {
		return registry;
	}

	public static ModeledEntity createModeledEntity(Entity entity) {
		return new ModeledEntity(entity);
	}

	public static ActiveModel createActiveModel(ModelBlueprint blueprint) {
		return new ActiveModel(blueprint);
	}

	/** 3.x path (by reflection); the registry only holds 4.x blueprints, which are also 3.x ones. */
	public ActiveModel createActiveModel(com.ticxo.modelengine.api.generator.model.ModelBlueprint blueprint) {
		return new ActiveModel((ModelBlueprint) blueprint);
	}
}
