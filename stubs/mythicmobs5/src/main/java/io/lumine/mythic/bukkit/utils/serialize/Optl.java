// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.utils.serialize.Optl (called members only).
package io.lumine.mythic.bukkit.utils.serialize;

/** An optional value (an active mob's owner). */
public class Optl<T> {
	private T value;

	public Optl(T value) {
		this.value = value;
	}

	public static <T> Optl<T> empty() {
		return new Optl<>(null);
	}

	public boolean isPresent() {
		return value != null;
	}

	public T get() {
		return value;
	}
}
