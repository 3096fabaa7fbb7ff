// Stands in for the MythicMobs 5 class io.lumine.mythic.core.mobs.MobExecutor (called members only).
package io.lumine.mythic.core.mobs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.mythic.api.mobs.entities.SpawnReason;
import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.core.config.IOHandler;

/** The mob manager: mob types read from the Mobs files, and the mobs spawned from them. */
public class MobExecutor implements Listener {
	private final Map<String, MythicMob> mobTypes = new LinkedHashMap<>();
	private final Map<UUID, ActiveMob> activeMobs = new LinkedHashMap<>();

	/** Reads every top-level section of every YAML file under the folder as a mob type. */
	public void load(File folder, Pack pack) {
		IOHandler.loadSections(folder, (name, config) -> mobTypes.put(name, new MobType(this, pack, config.getFile(), name, config)));
	}

	/** Forgets the mob types; mobs already spawned stay. */
	public void unload() {
		mobTypes.clear();
	}

	public Collection<MythicMob> getMobTypes() {
		return new ArrayList<>(mobTypes.values());
	}

	public Optional<MythicMob> getMythicMob(String name) {
		return Optional.ofNullable(mobTypes.get(name));
	}

	public Collection<ActiveMob> getActiveMobs() {
		return new ArrayList<>(activeMobs.values());
	}

	public Optional<ActiveMob> getActiveMob(UUID uuid) {
		return Optional.ofNullable(activeMobs.get(uuid));
	}

	/**
	 * Spawns the mob type as an entity of the location's world (its Type, or a zombie for a type the
	 * server does not know), names it after Display and gives it its Health. Returns null for an
	 * unknown mob name.
	 */
	public ActiveMob spawnMob(String name, AbstractLocation location, SpawnReason reason, double level) {
		MythicMob type = mobTypes.get(name);
		if (type == null) {
			return null;
		}
		Location loc = BukkitAdapter.adapt(location);
		MythicEntityType mythicType = MythicEntityType.get(type.getEntityType());
		EntityType entityType = EntityType.ZOMBIE;
		try {
			entityType = EntityType.valueOf(mythicType == null ? type.getEntityType().toUpperCase() : mythicType.getBukkitName());
		} catch (IllegalArgumentException e) {
			// unknown to the server: spawned as a zombie
		}
		Entity entity = loc.getWorld().spawnEntity(loc, entityType);
		if (type.getDisplayName() != null) {
			entity.setCustomName(ChatColor.translateAlternateColorCodes('&', type.getDisplayName().get()));
		}
		if (entity instanceof org.bukkit.entity.LivingEntity living && type.getHealth() != null) {
			living.setMaxHealth(type.getHealth().get());
			living.setHealth(type.getHealth().get());
		}
		ActiveMob mob = new ActiveMob(entity, type, level);
		activeMobs.put(entity.getUniqueId(), mob);
		return mob;
	}

	/** Removes the mob's entity from its world and forgets the mob. */
	public void removeActiveMob(ActiveMob mob) {
		mob.getEntity().getBukkitEntity().remove();
		activeMobs.remove(mob.getUniqueId());
	}

	/** A dying mob leaves the active mobs and a MythicMobDeathEvent is fired for it. */
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		ActiveMob mob = activeMobs.remove(event.getEntity().getUniqueId());
		if (mob != null) {
			MythicBukkit.inst().getServer().getPluginManager().callEvent(new MythicMobDeathEvent(mob));
		}
	}
}
