// Stand-in for the ModelEngine class com.ticxo.modelengine.api.model.ModeledEntity (called members only).
package com.ticxo.modelengine.api.model;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

import stubplugins.StandInPlugin;

public class ModeledEntity {
	private final Entity entity;
	private final List<ActiveModel> models = new ArrayList<>();
	private boolean baseEntityVisible = true;

	public ModeledEntity(Entity entity) {
		this.entity = entity;
	}

	/**
	 * Only records the flag so that addModel can mention it in the printout, while ModelEngine
	 * actually hides or shows the base entity.
	 */
	public void setBaseEntityVisible(boolean visible) {
		baseEntityVisible = visible;
	}

	/**
	 * This stub ignores overrideHitbox, while in ModelEngine it makes the model's hitbox replace
	 * the entity's own.
	 */
	public void addModel(ActiveModel model, boolean overrideHitbox) {
		model.modeledEntity = this;
		models.add(model);
		StandInPlugin.print("[ModelEngine] model " + model.getBlueprint() + " added to " + entity.getName()
				+ (baseEntityVisible ? "" : " (entity hidden)"));
	}

	public void destroy() {
		models.forEach(m -> StandInPlugin.print("[ModelEngine] model " + m.getBlueprint() + " removed from " + entity.getName()));
		models.clear();
	}
}
