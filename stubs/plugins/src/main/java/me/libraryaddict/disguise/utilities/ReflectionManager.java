// Stand-in for the LibsDisguises class me.libraryaddict.disguise.utilities.ReflectionManager (called members only).
package me.libraryaddict.disguise.utilities;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class ReflectionManager {
	/** Server entity names that are not the EntityType name in CamelCase (the names the project passes). */
	private static final Map<String, EntityType> NAMES = Map.ofEntries(
			Map.entry("TippedArrow", EntityType.ARROW), Map.entry("Potion", EntityType.SPLASH_POTION),
			Map.entry("Fireworks", EntityType.FIREWORK), Map.entry("Item", EntityType.DROPPED_ITEM),
			Map.entry("Leash", EntityType.LEASH_HITCH), Map.entry("LargeFireball", EntityType.FIREBALL),
			Map.entry("GiantZombie", EntityType.GIANT), Map.entry("IllagerIllusioner", EntityType.ILLUSIONER),
			Map.entry("LLamaTrader", EntityType.TRADER_LLAMA), Map.entry("VillagerTrader", EntityType.WANDERING_TRADER),
			Map.entry("PigZombie", EntityType.ZOMBIFIED_PIGLIN), Map.entry("ZombieHusk", EntityType.HUSK),
			Map.entry("SkeletonStray", EntityType.STRAY), Map.entry("MinecartRideable", EntityType.MINECART),
			Map.entry("TNTPrimed", EntityType.PRIMED_TNT), Map.entry("MinecartCommandBlock", EntityType.MINECART_COMMAND),
			Map.entry("ThrownTrident", EntityType.TRIDENT), Map.entry("HorseDonkey", EntityType.DONKEY),
			Map.entry("HorseMule", EntityType.MULE));

	/** The entity type of a server entity name ("IronGolem", "ZombieHusk"...), or null if unknown. */
	public static Object createEntityInstance(String name) {
		if (NAMES.containsKey(name))
			return NAMES.get(name);
		for (EntityType type : EntityType.values())
			if (type.name().replace("_", "").equalsIgnoreCase(name))
				return type;
		return null;
	}

	/** A detached entity of that type (made in the first world and removed at once), or null. */
	public static Entity getBukkitEntity(Object entityInstance) {
		if (!(entityInstance instanceof EntityType type))
			return null;
		World world = Bukkit.getWorlds().get(0);
		Entity entity = world.spawnEntity(world.getSpawnLocation(), type);
		entity.remove();
		return entity;
	}
}
