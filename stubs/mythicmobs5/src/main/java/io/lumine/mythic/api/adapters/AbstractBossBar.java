// Stands in for the MythicMobs 5 class io.lumine.mythic.api.adapters.AbstractBossBar (called members only).
package io.lumine.mythic.api.adapters;

/** Boss bar settings of a mob: the colours and styles the BossBar keys accept. */
public abstract class AbstractBossBar {
	public enum BarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}

	public enum BarStyle {
		SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20
	}
}
