// Stand-in for the Bukkit API interface org.bukkit.entity.Rabbit (its enum only).
package org.bukkit.entity;

public interface Rabbit extends LivingEntity {
    enum Type { BROWN, WHITE, BLACK, BLACK_AND_WHITE, GOLD, SALT_AND_PEPPER, THE_KILLER_BUNNY }
}
