// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.mobs.MobManager (called members only).
package io.lumine.xikage.mythicmobs.mobs;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractEntity;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/** The mob types read from Mobs/**.yml, and the mobs spawned from them. */
public class MobManager {
    private final MythicMobs plugin;
    private final Map<String, MythicMob> mobTypes = new LinkedHashMap<>();
    private final Map<UUID, ActiveMob> activeMobs = new LinkedHashMap<>();

    public MobManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    /** Reads every entry of every file under Mobs; a later file does not replace an earlier name. */
    public void load() {
        for (IOLoader loader : IOHandler.loadFolder(plugin, "Mobs"))
            for (String name : loader.getCustomConfig().getKeys(false))
                mobTypes.putIfAbsent(name, new MythicMob(loader.getFile().getPath(), name, new MythicConfig(name, loader.getFile(), loader.getCustomConfig())));
    }

    /** Forgets the mob types; spawned mobs stay and are re-linked by ActiveMob.remountType. */
    public void unload() {
        mobTypes.clear();
    }

    public Collection<MythicMob> getMobTypes() {
        return mobTypes.values();
    }

    public MythicMob getMythicMob(String name) {
        return mobTypes.get(name);
    }

    /**
     * The spawned mobs whose entity is still in the world. A mob whose entity is gone (dead or
     * removed) is dropped here, and a MythicMobDeathEvent fires for it.
     */
    public Collection<ActiveMob> getActiveMobs() {
        List<ActiveMob> gone = new ArrayList<>();
        for (ActiveMob mob : activeMobs.values()) if (!mob.getEntity().getBukkitEntity().isValid()) gone.add(mob);
        for (ActiveMob mob : gone) {
            activeMobs.remove(mob.getUniqueId());
            Bukkit.getPluginManager().callEvent(new MythicMobDeathEvent(mob));
        }
        return activeMobs.values();
    }

    public Optional<ActiveMob> getActiveMob(UUID uuid) {
        return getActiveMobs().stream().filter(mob -> mob.getUniqueId().equals(uuid)).findFirst();
    }

    /** Spawns the mob type as an entity of the location's world (level 1); null for an unknown type. */
    public ActiveMob spawnMob(String name, Location location) {
        MythicMob type = mobTypes.get(name);
        if (type == null) return null;
        MythicEntityType kind = MythicEntityType.get(type.getEntityType());
        Entity entity = location.getWorld().spawnEntity(location, kind == null ? EntityType.ZOMBIE : kind.getBukkitType());
        if (type.getDisplayName() != null) entity.setCustomName(ChatColor.translateAlternateColorCodes('&', type.getDisplayName().get()));
        if (entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            living.setMaxHealth(type.getHealth().get());
            living.setHealth(type.getHealth().get());
        }
        ActiveMob mob = new ActiveMob(new AbstractEntity(entity), type, 1);
        activeMobs.put(entity.getUniqueId(), mob);
        return mob;
    }
}
