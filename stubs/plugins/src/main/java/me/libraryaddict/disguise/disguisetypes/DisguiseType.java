// Stand-in for the LibsDisguises enum me.libraryaddict.disguise.disguisetypes.DisguiseType (called members only).
package me.libraryaddict.disguise.disguisetypes;

import org.bukkit.entity.EntityType;

/** The names the project names, plus a few common mobs; each is also a Bukkit EntityType name. */
public enum DisguiseType {
	ARROW, AXOLOTL, CHICKEN, COW, CREEPER, DONKEY, DROPPED_ITEM, ELDER_GUARDIAN, FIREBALL, FIREWORK, GIANT,
	GLOW_ITEM_FRAME, GLOW_SQUID, GOAT, HUSK, ILLUSIONER, IRON_GOLEM, LEASH_HITCH, MARKER, MINECART, MINECART_COMMAND,
	MINECART_TNT, MULE, PIG, PLAYER, PRIMED_TNT, PUFFERFISH, SHEEP, SKELETON, SPECTRAL_ARROW, SPIDER, SPLASH_POTION,
	STRAY, TRADER_LLAMA, TRIDENT, VILLAGER, WANDERING_TRADER, WOLF, ZOMBIE, ZOMBIFIED_PIGLIN;

	public EntityType getEntityType() {
		return EntityType.valueOf(name());
	}
}
