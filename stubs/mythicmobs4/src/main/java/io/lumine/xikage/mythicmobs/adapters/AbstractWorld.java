// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.adapters.AbstractWorld (called members only).
package io.lumine.xikage.mythicmobs.adapters;

/** A world, known by its name. */
public class AbstractWorld {
    private final String name;

    public AbstractWorld(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
