// Stands in for the MythicMobs 5 placeholder manager returned by MythicBukkit.getPlaceholderManager() (called members only).
package io.lumine.mythic.core.skills.placeholders;

/** The stand-in registers no placeholders of its own, so a reload has nothing to rebuild. */
public class PlaceholderManager {
	public void reload() {
	}
}
