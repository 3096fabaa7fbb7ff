// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.utils.numbers.RandomInt (called members only).
package io.lumine.mythic.bukkit.utils.numbers;

/** The same number type under its newer package; spawners accept either. */
public class RandomInt extends io.lumine.mythic.utils.numbers.RandomInt {
	public RandomInt(int value) {
		super(value);
	}
}
