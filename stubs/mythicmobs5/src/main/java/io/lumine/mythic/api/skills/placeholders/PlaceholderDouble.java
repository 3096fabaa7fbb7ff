// Stands in for the MythicMobs 5 class io.lumine.mythic.api.skills.placeholders.PlaceholderDouble (called members only).
package io.lumine.mythic.api.skills.placeholders;

/** A number read from the configuration. */
public class PlaceholderDouble {
	private final double value;

	public PlaceholderDouble(double value) {
		this.value = value;
	}

	public double get() {
		return value;
	}
}
