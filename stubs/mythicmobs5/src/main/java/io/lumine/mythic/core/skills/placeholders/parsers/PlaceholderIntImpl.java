// Stands in for the MythicMobs 5 class io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl (called members only).
package io.lumine.mythic.core.skills.placeholders.parsers;

import io.lumine.mythic.api.skills.placeholders.PlaceholderInt;

/** Keeps the text as written; get() parses it (0 when it is not a number). */
public class PlaceholderIntImpl implements PlaceholderInt {
	private final String text;

	public PlaceholderIntImpl(String text) {
		this.text = text;
	}

	@Override
	public int get() {
		try {
			return (int) Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String toString() {
		return text;
	}
}
