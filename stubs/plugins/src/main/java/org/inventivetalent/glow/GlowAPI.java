// Stand-in for the GlowAPI class org.inventivetalent.glow.GlowAPI (called members only).
package org.inventivetalent.glow;

public class GlowAPI {
	/** The glow colours: the sixteen Minecraft team colours. */
	public enum Color {
		BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
		LIGHT_PURPLE, YELLOW, WHITE
	}
}
