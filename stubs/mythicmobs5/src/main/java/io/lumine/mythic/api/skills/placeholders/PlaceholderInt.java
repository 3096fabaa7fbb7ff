// Stands in for the MythicMobs 5 interface io.lumine.mythic.api.skills.placeholders.PlaceholderInt (called members only).
package io.lumine.mythic.api.skills.placeholders;

import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;

/** A whole number written as text in the configuration. */
public interface PlaceholderInt {
	int get();

	static PlaceholderInt of(String text) {
		return new PlaceholderIntImpl(text);
	}
}
