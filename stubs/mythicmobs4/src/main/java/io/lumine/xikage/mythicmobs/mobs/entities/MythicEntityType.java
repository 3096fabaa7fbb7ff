// Stand-in for the MythicMobs 4 enum io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType (called members only).
package io.lumine.xikage.mythicmobs.mobs.entities;

import org.bukkit.entity.EntityType;

/** The entity kinds a mob's Type may name (the BABY_ ones spawn the grown-up entity). */
public enum MythicEntityType {
    ARMOR_STAND, BABY_PIG_ZOMBIE, BABY_PIG_ZOMBIE_VILLAGER, BABY_ZOMBIE, BABY_ZOMBIE_VILLAGER, BAT, BEE, BLAZE,
    CAT, CAVE_SPIDER, CHICKEN, COD, COW, CREEPER, DOLPHIN, DONKEY, DROWNED, ELDER_GUARDIAN, ENDER_DRAGON,
    ENDERMAN, ENDERMITE, EVOKER, FALLING_BLOCK, FOX, GHAST, GIANT, GUARDIAN, HOGLIN, HORSE, HUSK, ILLUSIONER,
    IRON_GOLEM, LLAMA, MAGMA_CUBE, MULE, MUSHROOM_COW, OCELOT, PANDA, PARROT, PHANTOM, PIG, PIG_ZOMBIE,
    PIG_ZOMBIE_VILLAGER, PIGLIN, PILLAGER, POLAR_BEAR, PRIMED_TNT, PUFFERFISH, RABBIT, RAVAGER, SALMON, SHEEP,
    SHULKER, SILVERFISH, SKELETON, SKELETON_HORSE, SLIME, SNOWMAN, SPIDER, SQUID, STRAY, STRIDER, TURTLE, VEX,
    VILLAGER, VINDICATOR, WANDERING_TRADER, WITCH, WITHER, WITHER_SKELETON, WOLF, ZOGLIN, ZOMBIE, ZOMBIE_HORSE,
    ZOMBIE_VILLAGER, ZOMBIFIED_PIGLIN;

    /** The constant of that name, or null. */
    public static MythicEntityType get(String name) {
        for (MythicEntityType type : values()) if (type.name().equalsIgnoreCase(name)) return type;
        return null;
    }

    /** The server entity type spawned for this kind; ZOMBIE when the server has no such type. */
    public EntityType getBukkitType() {
        String name = name().replace("BABY_", "");
        if (name.startsWith("PIG_ZOMBIE")) name = "ZOMBIFIED_PIGLIN";
        try {
            return EntityType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return EntityType.ZOMBIE;
        }
    }
}
