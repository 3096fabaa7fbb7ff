// Stands in for the MythicMobs 5 class io.lumine.mythic.api.skills.placeholders.PlaceholderString (called members only).
package io.lumine.mythic.api.skills.placeholders;

/** A text read from the configuration. */
public class PlaceholderString {
	private final String value;

	public PlaceholderString(String value) {
		this.value = value;
	}

	public String get() {
		return value;
	}
}
