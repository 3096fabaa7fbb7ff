// Stand-in for the Bukkit API class org.bukkit.enchantments.Enchantment (1.20.4 constants; called members only).
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.NamespacedKey;

/**
 * Constants are built here with a fixed name, minecraft key and maximum level and kept in ALL in
 * declaration order, so values(), getByName and getByKey just search that list and work without a
 * server; in Bukkit the constants and getByKey come from the server's enchantment registry
 * instead.
 */
public class Enchantment {
    private static final List<Enchantment> ALL = new ArrayList<>();
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", "protection", 4);
    public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE", "fire_protection", 4);
    public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", "feather_falling", 4);
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS", "blast_protection", 4);
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE", "projectile_protection", 4);
    public static final Enchantment OXYGEN = new Enchantment("OXYGEN", "respiration", 3);
    public static final Enchantment WATER_WORKER = new Enchantment("WATER_WORKER", "aqua_affinity", 1);
    public static final Enchantment THORNS = new Enchantment("THORNS", "thorns", 3);
    public static final Enchantment DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER", "depth_strider", 3);
    public static final Enchantment FROST_WALKER = new Enchantment("FROST_WALKER", "frost_walker", 2);
    public static final Enchantment BINDING_CURSE = new Enchantment("BINDING_CURSE", "binding_curse", 1);
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", "sharpness", 5);
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", "smite", 5);
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", "bane_of_arthropods", 5);
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", "knockback", 2);
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", "fire_aspect", 2);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS", "looting", 3);
    public static final Enchantment SWEEPING_EDGE = new Enchantment("SWEEPING_EDGE", "sweeping", 3);
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", "efficiency", 5);
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH", "silk_touch", 1);
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", "unbreaking", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", "fortune", 3);
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", "power", 5);
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK", "punch", 2);
    public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", "flame", 1);
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", "infinity", 1);
    public static final Enchantment LUCK = new Enchantment("LUCK", "luck_of_the_sea", 3);
    public static final Enchantment LURE = new Enchantment("LURE", "lure", 3);
    public static final Enchantment LOYALTY = new Enchantment("LOYALTY", "loyalty", 3);
    public static final Enchantment IMPALING = new Enchantment("IMPALING", "impaling", 5);
    public static final Enchantment RIPTIDE = new Enchantment("RIPTIDE", "riptide", 3);
    public static final Enchantment CHANNELING = new Enchantment("CHANNELING", "channeling", 1);
    public static final Enchantment MULTISHOT = new Enchantment("MULTISHOT", "multishot", 1);
    public static final Enchantment QUICK_CHARGE = new Enchantment("QUICK_CHARGE", "quick_charge", 3);
    public static final Enchantment PIERCING = new Enchantment("PIERCING", "piercing", 4);
    public static final Enchantment MENDING = new Enchantment("MENDING", "mending", 1);
    public static final Enchantment VANISHING_CURSE = new Enchantment("VANISHING_CURSE", "vanishing_curse", 1);
    public static final Enchantment SOUL_SPEED = new Enchantment("SOUL_SPEED", "soul_speed", 3);
    public static final Enchantment SWIFT_SNEAK = new Enchantment("SWIFT_SNEAK", "swift_sneak", 3);

    private final String name;
    private final NamespacedKey key;
    private final int maxLevel;

    private Enchantment(String name, String key, int maxLevel) {
        this.name = name; this.key = NamespacedKey.minecraft(key); this.maxLevel = maxLevel;
        ALL.add(this);
    }

    public String getName() { return name; }

    public int getMaxLevel() { return maxLevel; }

    public static Enchantment[] values() { return ALL.toArray(new Enchantment[0]); }

    public static Enchantment getByName(String name) {
        for (Enchantment e : ALL) if (e.name.equals(name)) return e;
        return null;
    }

    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment e : ALL) if (e.key.equals(key)) return e;
        return null;
    }

    @Override
    public String toString() { return "Enchantment[" + key + ", " + name + "]"; }
}
