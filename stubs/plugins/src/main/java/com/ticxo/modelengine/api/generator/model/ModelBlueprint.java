// Stand-in for the ModelEngine 3.x class com.ticxo.modelengine.api.generator.model.ModelBlueprint (called members only).
package com.ticxo.modelengine.api.generator.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelBlueprint {
	private final String id;
	private final Map<String, String> animations = new LinkedHashMap<>();

	public ModelBlueprint(String id, List<String> animations) {
		this.id = id;
		animations.forEach(a -> this.animations.put(a, a));
	}

	/** Animation name to animation (here its name). */
	public Map<String, String> getAnimations() {
		return animations;
	}

	@Override
	public String toString() {
		return id;
	}
}
