// Stand-in for the Bukkit API interface org.bukkit.entity.Villager (its 1.20.4 enum only).
package org.bukkit.entity;

public interface Villager extends LivingEntity {
    enum Profession {
        NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, NITWIT,
        SHEPHERD, TOOLSMITH, WEAPONSMITH
    }
}
