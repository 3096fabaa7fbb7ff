// Stand-in for the ModelEngine 4.x main class com.ticxo.modelengine.core.ModelEngine (called members only: the class probe and the plugin).
package com.ticxo.modelengine.core;

import com.ticxo.modelengine.api.ModelEngineAPI;

import stubplugins.StandInPlugin;

public class ModelEngine extends ModelEngineAPI {
	@Override
	public void onEnable() {
		registry.standInLoad(StandInPlugin.settings(this));
	}
}
