// Stand-in for the ModelEngine 4.x class com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint (called members only).
package com.ticxo.modelengine.api.generator.blueprint;

import java.util.List;

/** Extends the 3.x blueprint so that one registry serves both paths. */
public class ModelBlueprint extends com.ticxo.modelengine.api.generator.model.ModelBlueprint {
	public ModelBlueprint(String id, List<String> animations) {
		super(id, animations);
	}
}
