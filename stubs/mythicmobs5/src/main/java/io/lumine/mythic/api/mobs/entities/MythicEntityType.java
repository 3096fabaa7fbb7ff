// Stands in for the MythicMobs 5 enum io.lumine.mythic.api.mobs.entities.MythicEntityType (called members only).
package io.lumine.mythic.api.mobs.entities;

/** The entity types a mob's Type key accepts; each is spawned as the server entity type it names. */
public enum MythicEntityType {
	ARMOR_STAND, BABY_PIG_ZOMBIE("ZOMBIFIED_PIGLIN"), BABY_PIG_ZOMBIE_VILLAGER("ZOMBIFIED_PIGLIN"), BABY_ZOMBIE("ZOMBIE"),
	BABY_ZOMBIE_VILLAGER("ZOMBIE_VILLAGER"), BAT, BEE, BLAZE, CAT, CAVE_SPIDER, CHICKEN, COW, CREEPER, DROWNED,
	ELDER_GUARDIAN, ENDER_DRAGON, ENDERMAN, ENDERMITE, EVOKER, FALLING_BLOCK, FOX, GHAST, GIANT, GUARDIAN, HORSE,
	HUSK, IRON_GOLEM, LLAMA, MAGMA_CUBE, MUSHROOM_COW, OCELOT, PANDA, PHANTOM, PIG, PIG_ZOMBIE("ZOMBIFIED_PIGLIN"),
	PIG_ZOMBIE_VILLAGER("ZOMBIFIED_PIGLIN"), PILLAGER, POLAR_BEAR, PRIMED_TNT, RABBIT, RAVAGER, SHEEP, SHULKER,
	SILVERFISH, SKELETON, SLIME, SNOWMAN, SPIDER, SQUID, STRAY, VEX, VILLAGER, VINDICATOR, WITCH, WITHER,
	WITHER_SKELETON, WOLF, ZOMBIE, ZOMBIE_VILLAGER, ZOMBIFIED_PIGLIN;

	private final String bukkitName;

	MythicEntityType() {
		this.bukkitName = null;
	}

	MythicEntityType(String bukkitName) {
		this.bukkitName = bukkitName;
	}

	/** The server entity type name this type is spawned as. */
	public String getBukkitName() {
		return bukkitName == null ? name() : bukkitName;
	}

	/** The type with this name, ignoring case, spaces and dashes; null when there is none. */
	public static MythicEntityType get(String name) {
		if (name == null) {
			return null;
		}
		try {
			return valueOf(name.trim().toUpperCase().replace(' ', '_').replace('-', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
