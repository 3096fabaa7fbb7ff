// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.util.types.RandomInt (called members only).
package io.lumine.xikage.mythicmobs.util.types;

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
