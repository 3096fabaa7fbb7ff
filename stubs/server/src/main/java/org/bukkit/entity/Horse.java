// Stand-in for the Bukkit API interface org.bukkit.entity.Horse (its enums only).
package org.bukkit.entity;

public interface Horse extends LivingEntity {
    enum Color { WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN }

    enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }
}
