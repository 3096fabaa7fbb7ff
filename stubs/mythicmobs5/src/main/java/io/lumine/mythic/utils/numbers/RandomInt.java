// Stands in for the MythicMobs 5 class io.lumine.mythic.utils.numbers.RandomInt (called members only).
package io.lumine.mythic.utils.numbers;

/** A whole number (a spawner's mob level). */
public class RandomInt {
	private final int value;

	public RandomInt(int value) {
		this.value = value;
	}

	public int get() {
		return value;
	}
}
