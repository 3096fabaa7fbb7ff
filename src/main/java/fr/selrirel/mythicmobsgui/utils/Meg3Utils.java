/*
 * Calls ModelEngine through reflection, looking methods and fields up by name at runtime.
 * getModelEngineAPI reads the plugin's api field, getModelRegistry goes through that object, and
 * the blueprint and animation helpers build on those two. A failure inside a try prints a stack
 * trace and returns null, or nothing for the void helpers.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.generator.model.ModelBlueprint;
import com.ticxo.modelengine.api.model.ActiveModel;
import com.ticxo.modelengine.api.model.ModeledEntity;

import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;

public class Meg3Utils {
	
	public static Object getModelRegistry() {
		Object api = getModelEngineAPI();
		try {
			// getMethod finds only public methods; a null api makes getClass throw inside the try,
			// so the result is null.
			return api.getClass().getMethod("getModelRegistry").invoke(api);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static Set<String> getBlueprints() {
		Object modelreg = getModelRegistry();
		try {
			return (Set<String>) modelreg.getClass().getMethod("getAllBlueprintId").invoke(modelreg);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static ModelBlueprint getBlueprint(String name) {
		// Reads the registry's map field directly; an unknown name gets null from Map.get.
		Map<String, ModelBlueprint> reg = (Map<String, ModelBlueprint>) JavaReflectionUtils.getField(Map.class, getModelRegistry(), "registry");
		return reg.get(name);
	}
	
	public static ActiveModel createActiveModel(ModelBlueprint blueprint) {
		Object api = getModelEngineAPI();
		try {
			return (ActiveModel) api.getClass().getMethod("createActiveModel", ModelBlueprint.class).invoke(api, blueprint);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static Object getModelEngineAPI() {
		// The plugin lookup and cast run outside the try, so ModelEngine must be loaded and be a
		// ModelEngineAPI, or an exception propagates instead of a null result.
		Class<?> c = ((ModelEngineAPI) Bukkit.getPluginManager().getPlugin("ModelEngine")).getClass();
		try {
			return c.getField("api").get((ModelEngineAPI) Bukkit.getPluginManager().getPlugin("ModelEngine"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void addModel(ModeledEntity entity, ActiveModel activeModel, boolean flag) {
		try {
			entity.getClass().getMethod("addModel", ActiveModel.class, boolean.class).invoke(entity, activeModel, flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void playAnimation(ActiveModel activeModel, String animationName, double lerpIn, double lerpOut, double speed, boolean force) {
		try {
			Object animHandler = activeModel.getClass().getMethod("getAnimationHandler").invoke(activeModel);
			// The animation handler is fetched first, and the five arguments are passed in order
			// to its playAnimation.
			animHandler.getClass().getMethod("playAnimation", String.class, double.class, double.class, double.class, boolean.class).invoke(animHandler, animationName, lerpIn, lerpOut, speed, force);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public static Set<String> getAnimations(ActiveModel activeModel) {
		try {
			Object blueprint = activeModel.getClass().getMethod("getBlueprint").invoke(activeModel);
			// Returns the key set of the map that the blueprint's getAnimations gives.
			return ((Map<String, Object>) blueprint.getClass().getMethod("getAnimations").invoke(blueprint)).keySet();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static Set<String> getAnimations(String name) {
		// An unknown name gives a null blueprint; getClass then throws inside the try and the
		// method returns null.
		ModelBlueprint blueprint = getBlueprint(name);
		try {
			return ((Map<String, Object>) blueprint.getClass().getMethod("getAnimations").invoke(blueprint)).keySet();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
