/*
 * Groups fixed option sets as nested enums. TemplateElement carries a display name for each
 * constant and returns it from toString. All the other enums have no fields, so their constants
 * print by their own names, such as water or SUBTRACT.
 */
package fr.selrirel.mythicmobsgui.utils;

public class MythicalEnums {
	public enum TemplateElement {
		TYPE("Type"),
		DISPLAY("Display"),
		HEALTH("Health"),
		DAMAGE("Damage"),
		ARMOR("Armor"),
		BOSSBAR("Bossbar"),
		FACTION("Faction"),
		MOUNT("Mount"),
		OPTIONS("Options"),
		MODULES("Modules"),
		AIGOALSELECTORS("AIGoalSelectors"),
		AITARGETSELECTORS("AITargetSelectors"),
		DROPS("Drops"),
		DAMAGEMODIFIERS("DamageModifiers"),
		EQUIPMENT("Equipment"),
		KILLMESSAGES("KillMessages"),
		LEVELMODIFIERS("LevelModifiers"),
		DISGUISE("Disguise"),
		SKILLS("Skills"),
		TRADES("Trades");
		
		private String element;
		
		private TemplateElement(String element) {
			this.element = element;
		}
		
		/**
		 * toString returns the stored mixed-case name instead of the constant name. For example,
		 * AIGOALSELECTORS prints as AIGoalSelectors and DAMAGEMODIFIERS as DamageModifiers.
		 */
		@Override
		public String toString() {
			return element;
		}
	}
	public enum Spring {
		water,
		lava
	}
	public enum Audience {
		caster,
		target,
		world
	}
	public enum Operation {
		SET,
		ADD,
		SUBTRACT,
		MULTIPLY,
		DIVIDE
	}
	public enum Fireball {
		SMALL,
		LARGE,
		DRAGON
	}
	public enum Mode {
		SET,
		ADD,
		REMOVE,
		DIVIDE,
		MULTIPLY
	}
	public enum HealthMode {
		STATIC,
		SCALE
	}
	public enum Pos {
		WALKING,
		FLYING
	}
}
