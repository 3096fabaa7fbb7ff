// Stand-in for the ModelEngine animation handler of an ActiveModel (called members only).
package com.ticxo.modelengine.api.animation;

import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;

import stubplugins.StandInPlugin;

public class AnimationHandler {
	private final ModelBlueprint blueprint;

	public AnimationHandler(ModelBlueprint blueprint) {
		this.blueprint = blueprint;
	}

	/** Plays the animation if the blueprint has it; lerp times in seconds. */
	public boolean playAnimation(String animation, double lerpIn, double lerpOut, double speed, boolean force) {
		boolean known = blueprint.getAnimations().containsKey(animation);
		StandInPlugin.print("[ModelEngine] model " + blueprint + (known ? " plays animation " : " has no animation ") + animation
				+ (known ? " (lerp in " + lerpIn + "s, lerp out " + lerpOut + "s, speed " + speed + ")" : ""));
		return known;
	}
}
