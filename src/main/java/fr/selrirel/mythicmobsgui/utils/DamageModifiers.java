/*
 * Declares a fixed set of 31 damage causes, each holding an unchangeable description read through
 * getDesc. The constant's name is the cause itself, and desc is display text only.
 */
package fr.selrirel.mythicmobsgui.utils;

/**
 * Damage causes a mob's DamageModifiers list can name, each with a one-line description shown as
 * lore in the picker.
 */
public enum DamageModifiers {
	/**
	 * Constants are declared in alphabetical order, and values() returns them in that order, so
	 * any list built from it is sorted too; a constant added out of place would change that order.
	 */
	BLOCK_EXPLOSION("Damage from an exploding block"),
	CONTACT("Damage from touching a block such as a cactus"),
	CRAMMING("Damage from too many entities in one place"),
	CUSTOM("Damage from plugins and custom sources"),
	DRAGON_BREATH("Damage from the dragon's breath"),
	DROWNING("Damage from running out of air"),
	DRYOUT("Damage to water mobs staying out of water"),
	ENTITY_ATTACK("Damage from a melee attack"),
	ENTITY_EXPLOSION("Damage from an exploding entity"),
	ENTITY_SWEEP_ATTACK("Damage from a sweep attack"),
	FALL("Damage from falling"),
	FALLING_BLOCK("Damage from a falling block"),
	FIRE("Damage from standing in fire"),
	FIRE_TICK("Damage from burning"),
	FLY_INTO_WALL("Damage from flying into a wall"),
	FREEZE("Damage from powder snow"),
	HOT_FLOOR("Damage from standing on magma"),
	LAVA("Damage from lava"),
	LIGHTNING("Damage from a lightning strike"),
	MAGIC("Damage from potions and spells"),
	MELTING("Damage to snowmen from heat"),
	POISON("Damage from poison"),
	PROJECTILE("Damage from a projectile"),
	SONIC_BOOM("Damage from the warden's sonic boom"),
	STARVATION("Damage from hunger"),
	SUFFOCATION("Damage from being stuck inside a block"),
	SUICIDE("Damage from killing oneself"),
	THORNS("Damage from the thorns enchantment"),
	VOID("Damage from the void"),
	WITHER("Damage from the wither effect"),
	WORLD_BORDER("Damage from being outside the world border");

	/**
	 * Set once by the constructor; plain text with no colour codes.
	 */
	private final String desc;

	DamageModifiers(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
}
