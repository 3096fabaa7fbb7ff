// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.utils.numbers.RandomInt (called members only).
package io.lumine.xikage.mythicmobs.utils.numbers;

/** A fixed whole number (a range of one value). */
public class RandomInt {
    private final int value;

    public RandomInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
