// Stand-in for the ModelEngine class com.ticxo.modelengine.api.model.ActiveModel (called members only).
package com.ticxo.modelengine.api.model;

import com.ticxo.modelengine.api.animation.AnimationHandler;
import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;

public class ActiveModel {
	private final ModelBlueprint blueprint;
	private final AnimationHandler animationHandler;
	ModeledEntity modeledEntity;

	public ActiveModel(ModelBlueprint blueprint) {
		this.blueprint = blueprint;
		this.animationHandler = new AnimationHandler(blueprint);
	}

	public ModelBlueprint getBlueprint() {
		return blueprint;
	}

	public ModeledEntity getModeledEntity() {
		return modeledEntity;
	}

	public AnimationHandler getAnimationHandler() {
		return animationHandler;
	}
}
