// Stands in for the MythicMobs 5 class io.lumine.mythic.api.adapters.AbstractWorld (called members only).
package io.lumine.mythic.api.adapters;

/** A world known by its name. */
public class AbstractWorld {
	private final String name;

	public AbstractWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
