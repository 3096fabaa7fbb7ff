package fr.selrirel.mythicmobsgui.utils.patterns;

import fr.selrirel.mythicmobsgui.utils.patterns.loaders.ConditionPatternLoader;
import fr.selrirel.mythicmobsgui.utils.patterns.loaders.MechanicPatternLoader;
import fr.selrirel.mythicmobsgui.utils.patterns.loaders.TargeterPatternLoader;
import fr.selrirel.mythicmobsgui.utils.patterns.loaders.TriggerPatternLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The patterns last read from the Patterns folder, one list per kind. The lists are mutable, as
 * callers sort them in place.
 */
public class PatternList {

	private static List<MechanicPattern> mechanics = new ArrayList<>();
	private static List<ConditionPattern> conditions = new ArrayList<>();
	private static List<TargeterPattern> targeters = new ArrayList<>();
	private static List<TriggerPattern> triggers = new ArrayList<>();

	/**
	 * Re-reads every pattern file; the loaders create the folders that are missing.
	 */
	public static void reloadAllPatterns() {
		mechanics = new MechanicPatternLoader().getPatterns();
		conditions = new ConditionPatternLoader().getPatterns();
		targeters = new TargeterPatternLoader().getPatterns();
		triggers = new TriggerPatternLoader().getPatterns();
	}

	public static List<MechanicPattern> getMechanicsPatternList() {
		return mechanics;
	}

	public static List<ConditionPattern> getConditionsPatternList() {
		return conditions;
	}

	public static List<TargeterPattern> getTargetersPatternList() {
		return targeters;
	}

	public static List<TriggerPattern> getTriggersPatternList() {
		return triggers;
	}
}
