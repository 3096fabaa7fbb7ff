/*
 * Shows MythicMobs debug data as floating holograms: one per spawner, visible to the players in
 * pls, and one per active mob, which a player toggles by right-clicking it with the named blaze
 * rod. The constructor builds a hologram for each known spawner and starts two main-thread timers.
 * bt2 repositions and rewrites the mob holograms every tick. bt prunes dead spawner holograms,
 * creates missing ones and rewrites the rest every 10 ticks. Line text is always written through
 * setline, which defers each edit to a later main-thread task. The event handlers keep the static
 * maps in step when mobs die and players rejoin.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.particles.ParticleDisplay;
import com.cryptomorin.xseries.particles.XParticle;
import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.hooks.holograms.Hologram;
import fr.selrirel.mythicmobsgui.hooks.holograms.HologramType;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.bukkit.BukkitAPIHelper;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.bukkit.utils.serialize.Optl;
import io.lumine.mythic.core.mobs.ActiveMob;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.utilities.ReflectionManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Listener that keeps two kinds of debug holograms: one per MythicMobs spawner, and one per active
 * mob that a player toggles with the editor tool. Hologram text is refreshed by two main-thread
 * timers, and every line edit is queued as a later main-thread task through setline.
 */
@SuppressWarnings("unchecked")
public class HologramManager5 implements Listener {
    /**
     * Players who are shown the spawner holograms and the flame cubes. It is read by the timer
     * bt.
     */
    public static List<Player> pls = new ArrayList<>();
    /**
     * Player UUID to the UUIDs of the mobs whose holograms that player has toggled on. Entries are
     * added and removed in onPlayerInteractEntity and dropped on join, and an empty list is never
     * kept, so isEmpty() means nobody is watching a mob.
     */
    public static Map<UUID, List<UUID>> plss = new ConcurrentHashMap<>();
    /**
     * Spawner internal name to its hologram, filled by checkspawner; bt drops entries whose
     * hologram is null or deleted.
     */
    public static Map<String, HologramType<?>> holos = new ConcurrentHashMap<>();
    /**
     * Mob UUID to its hologram. One hologram is shared by every player, and each player's
     * visibility is set through show/hide.
     */
    public static Map<UUID, HologramType<?>> holoam = new ConcurrentHashMap<>();
    /**
     * Mob UUID to an entity built from the mob's disguise type, used only for its height when
     * placing the hologram above a disguised mob.
     */
    public static Map<UUID, Entity> amdisguise = new ConcurrentHashMap<>();
    /**
     * Timer handles, assigned in the constructor; constructing another instance overwrites both.
     */
    public static BukkitTask bt, bt2;
    private BukkitAPIHelper apiHelper = MythicBukkit.inst().getAPIHelper();
    private static JavaPlugin instance = Main.getInstance();
    /**
     * Internal names of spawners whose location was unloaded when checked. checkspawner keeps
     * retrying them, and the bt filter skips them so no second retry chain starts.
     */
    private LinkedList<String> pendingSpawners = new LinkedList<>();

    /**
     * Registers the handlers, gives every spawner known at this point a hologram (unloaded ones
     * are retried later), then starts both timers.
     */
    public HologramManager5() {
        Bukkit.getPluginManager().registerEvents(this, instance);
        MythicBukkit.inst().getSpawnerManager().getSpawners().forEach(this::checkspawner);

        // Mob hologram refresh. It runs on the main thread, and all setline edits run later as
        // separate main-thread tasks.
        bt2 = Bukkit.getScheduler().runTaskTimer(instance, () -> {
            // With no player watching a mob, the tick does nothing and mob holograms keep their
            // last text and position.
            if (plss.isEmpty())
                return;

            // Walks a copy of holoam, so puts and removes made elsewhere during the walk don't
            // change what this tick visits.
            final Map<UUID, HologramType<?>> map = new ConcurrentHashMap<>();
            map.putAll(holoam);

            map.forEach((uuid, holo) -> {
                // A hologram deleted below when its mob vanished stays in holoam; this check skips
                // it on every later tick.
                if (holo.isDeleted())
                    return;

                // No active mob for this UUID (despawned or unloaded) means the hologram is
                // deleted rather than left floating.
                Optional<ActiveMob> optional = MythicBukkit.inst().getMobManager().getActiveMob(uuid);
                if (!optional.isPresent()) {
                    holo.delete();
                    return;
                }

                ActiveMob am = optional.get();
                if (am == null)
                    return;

                // Mobs in unloaded chunks keep their hologram but are neither moved nor rewritten.
                if (!am.getLocation().isLoaded())
                    return;

                Entity entity = am.getEntity().getBukkitEntity();
                if (DisguiseAPI.getDisguise(entity) != null && amdisguise.containsKey(uuid))
                    holo.teleport(adjustHologramLocation(amdisguise.get(uuid), entity.getLocation(), holo));
                else
                    holo.teleport(computeHologramLocation(entity, holo));

                // Indexes 0 to 13 follow the order in which onPlayerInteractEntity appended the
                // lines, so a new line must be added at the same position in both places.
                setline(holo, 0, "§6Mob: §a" + am.getType().getInternalName());
                setline(holo, 1, "§6Spawner: §a" + (am.getSpawner() == null ? "null" : am.getSpawner().getInternalName()));
                setline(holo, 2, "§6MobLevel: §a" + am.getLevel());
                setline(holo, 3, "§6Faction: §a" + am.getFaction());
                setline(holo, 4, "§6Health: §a" + Utils5.df.format(am.getEntity().getHealth()) + "/" + am.getEntity().getMaxHealth());
                setline(holo, 5, "§6Armor: §a" + am.getArmor());
                setline(holo, 6, "§6Power: §a" + am.getPower());
                setline(holo, 7, "§6Stance: §a" + am.getStance());
                setline(holo, 8, "§6PlayerKills: §a" + am.getPlayerKills());
                setline(holo, 9, "§6NoDamageTicks: §a" + am.getNoDamageTicks());
                setline(holo, 10, "§6LastSignal: §a" + am.getLastSignal());
                setline(holo, 11, "§6LastDamageSkillAmount: §a" + am.getLastDamageSkillAmount());
                setline(holo, 12, "§6LastAggroCause: §a" + (am.getLastAggroCause() == null ? "null" : am.getLastAggroCause().getName()));
                // The owner is stored as a UUID; the Owner line is "null" when none is set or no
                // loaded entity has that UUID.
                Optl optl = am.getOwner();
                setline(holo, 13, "§6Owner: §a" + (!optl.isPresent() ? "null" : Bukkit.getEntity((UUID) optl.get()) == null ? "null" : Bukkit.getEntity((UUID) optl.get()).getName()));
            });
        }, 0, 0);

        // Spawner hologram refresh and flame cubes. It first runs after 10 ticks and then every 10
        // ticks, on the main thread.
        bt = Bukkit.getScheduler().runTaskTimer(instance, () -> {
            // Nothing runs, including pruning and creating holograms, while no player is in pls.
            if (pls.isEmpty())
                return;

            // Iterates a snapshot of holos so entries can be removed from the live map during the
            // walk.
            new ConcurrentHashMap<>(holos).forEach((name, holo) -> {
                if (holo == null || holo.isDeleted())
                    holos.remove(name);
            });

            // Every spawner in Utils5.getMS5List() that has no hologram and isn't pending gets
            // checkspawner on a later tick. This picks up spawners created after startup or whose
            // hologram was deleted.
            Utils5.getMS5List().stream()
                    .filter(ms -> !pendingSpawners.contains(ms.getInternalName()) && !holos.containsKey(ms.getInternalName()))
                    .forEach(ms -> Bukkit.getScheduler().runTask(instance, () -> checkspawner(ms)));

            // The live map is walked here, so spawner holograms created by the tasks just
            // scheduled are first refreshed on the next cycle.
            holos.forEach((name, holo) -> {
                if (holo == null)
                    return;

                if (holo.isDeleted())
                    return;

                // Keys are internal names, so a spawner that was removed or renamed returns null,
                // and its hologram is deleted and pruned on the next cycle.
                final MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().getSpawnerByName(name);
                if (spawner == null) {
                    holo.delete();
                    return;
                }

                if (!spawner.getLocation().isLoaded())
                    return;

                // The hologram rises by 0.25 per line so its lowest line stays above the block.
                // For example, with size() 24 the top is at blockY + 1.75 + 6 = blockY + 7.75,
                // centred on the block.
                holo.teleport(new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 1.75 + holo.size() * 0.25, spawner.getBlockZ() + 0.5));

                // Indexes follow checkspawner's append order. Index 9 is written there as
                // "msGroup" and replaced here with "SpawnerGroup" on the first refresh.
                setline(holo, 0, spawner.getName());
                setline(holo, 1, "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName());
                setline(holo, 2, "§6Mobs: §a" + spawner.getTypeName());
                setline(holo, 3, "§6MobsLevel: §a" + Utils5.getMobLevel(spawner));
                setline(holo, 4, "§6MaxMobs: §a" + spawner.getMaxMobs().get());
                setline(holo, 5, "§6ActiveMobs: §a" + spawner.getNumberOfMobs() + "§6/" + spawner.getMaxMobs().get());
                setline(holo, 6, "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn());
                setline(holo, 7, "§6SpawnRadius: §a" + Utils5.getSpawnerRadius(spawner));
                setline(holo, 8, "§6SpawnRadiusY: §a" + Utils5.getSpawnerRadiusY(spawner));
                setline(holo, 9, "§6SpawnerGroup: §a" + spawner.getGroup());
                setline(holo, 10, "§6HealOnLeash: §a" + spawner.isHealOnLeash());
                setline(holo, 11, "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat());
                setline(holo, 12, "§6LeashRange: §a" + Utils5.getLeashRange(spawner));
                setline(holo, 13, "§6ShowFlames: §a" + spawner.isShowFlames());
                setline(holo, 14, "§6OnCooldown: §a" + spawner.isOnCooldown());
                setline(holo, 15, "§6Cooldown: §a" + spawner.getCooldownSeconds());
                setline(holo, 16, "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds());
                setline(holo, 17, "§6ActivationRange: §a" + Utils5.getActivationRange(spawner));
                setline(holo, 18, "§6OnWarmup: §a" + spawner.isOnWarmup());
                setline(holo, 19, "§6Warmup: §a" + spawner.getWarmupSeconds());
                setline(holo, 20, "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds());
                setline(holo, 21, "§6Breakable: §a" + spawner.isBreakable());
                setline(holo, 22, "§6Conditions: §a" + Utils5.getConditions(spawner));

                // Draws a flame cube at the spawner block's centre for each listed player, visible
                // only to that player, once per spawner every cycle.
                pls.forEach(p -> {
                    final Location l = new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 0.5, spawner.getBlockZ() + 0.5);
                    XParticle.structuredCube(l, l, 20, ParticleDisplay.of(Particle.FLAME).withLocation(l).withCount(1).offset(0.25, 0.25, 0.25).onlyVisibleTo(p));
                });
            });
        }, 10, 10);
    }

    /**
     * Turns an enum name into CamelCase by keeping the first character of each
     * underscore-separated piece and lowercasing the rest. For example, "ZOMBIE_VILLAGER" gives
     * "ZombieVillager" and "PRIMED_TNT" gives "PrimedTnt".
     */
    private String toReadable(String enumName) {
        StringBuilder sb = new StringBuilder();
        for (String str : enumName.split("_"))
            sb.append(str.substring(0, 1)).append(str.substring(1).toLowerCase());
        return sb.toString();
    }

    /**
     * Returns a copy of the entity's location raised by its height plus a lift that grows with
     * size(). The base is 0.8 above the height when a custom name is shown and 0.5 when not. For
     * example, for a living entity with no visible name, height 1.95 and size 15: 0.5 + 1.95 + 0.3
     * + 3.75 - 0.08 + 0.25 = 6.67 blocks up.
     */
    private Location computeHologramLocation(Entity e, HologramType<?> holo) {
        Location loc = e.getLocation().clone();
        int size = holo.size();

        if (e instanceof LivingEntity) {
            if (e.isCustomNameVisible()) {
                switch (size) {
                    case 1:
                        loc.add(0, 0.8 + e.getHeight() + 1.25, 0);
                        break;
                    default:
                        // For size 2 the fixed 0.5 is used; only above 2 lines does the lift scale
                        // as size * 0.25. For example, size 15 with height 1.95 gives 0.8 + 1.95 +
                        // 3.75 + 0.22 + 0.25 = 6.97.
                        loc.add(0, 0.8 + e.getHeight() + (size > 2 ? size * 0.25 : 0.5) + 0.22 + 0.25, 0);
                        break;
                }
            } else {
                switch (size) {
                    case 1:
                        loc.add(0, 0.5 + e.getHeight() + 1.25, 0);
                        break;
                    default:
                        loc.add(0, 0.5 + e.getHeight() + 0.3 + (size > 2 ? size * 0.25 : 0.5) - 0.08 + 0.25, 0);
                        break;
                }
            }
        } else
            loc.setY(e.getLocation().getY() + 1.65 + (size > 2 ? size * 0.25 : 0.45));

        return loc;
    }

    private Location adjustHologramLocation(Entity e, Location l, HologramType<?> holo) {
        double height = e.getHeight();
        int size = holo.size();

        if (e instanceof LivingEntity) {
            if (e.isCustomNameVisible()) {
                switch (size) {
                    case 1:
                        l.add(0, 0.8 + height + 1.25, 0);
                        break;
                    default:
                        l.add(0, 0.8 + height + (size > 2 ? size * 0.25 : 0.5) + 0.22 + 0.25, 0);
                        break;
                }
            } else {
                switch (size) {
                    case 1:
                        l.add(0, 0.5 + height + 1.25, 0);
                        break;
                    default:
                        l.add(0, 0.5 + height + 0.3 + (size > 2 ? size * 0.25 : 0.5) - 0.08 + 0.25, 0);
                        break;
                }
            }
        } else
            l.setY(l.getY() + 1.95 + (size > 2 ? size * 0.25 : 0.45));

        return l;
    }

    /**
     * Defers the edit to a main-thread task one tick later. The deletion check runs at that time,
     * so a hologram deleted between scheduling and running, for example by a death event, is left
     * untouched.
     */
    private void setline(HologramType<?> holo, int index, String line) {
        Bukkit.getScheduler().runTask(instance, () -> {
            if (holo.isDeleted())
                return;

            holo.setline(index, line);
        });
    }

    /**
     * Builds the spawner hologram once its location is loaded. Until then the spawner is recorded
     * in pendingSpawners, and the check is repeated every 20 ticks.
     */
    private void checkspawner(MythicSpawner ms) {
        if (!ms.getLocation().isLoaded()) {
            if (!pendingSpawners.contains(ms.getInternalName()))
                pendingSpawners.add(ms.getInternalName());

            Bukkit.getScheduler().runTaskLater(instance, () -> checkspawner(ms), 20);
            return;
        }

        // Starts 1.75 above the block centre; the bt timer then lifts it by 0.25 per line.
        final Location loc = new Location(Bukkit.getWorld(ms.getLocation().getWorld().getName()), ms.getBlockX() + 0.5, ms.getBlockY() + 1.75, ms.getBlockZ() + 0.5);

        HologramType<?> holo = new Hologram(instance).getHolo();
        holo.createHologram(loc, false);
        // Spawner holograms are visible only to the players in pls.
        holo.setPlayersVisible(pls);
        holo.appendTextLine(ms.getName());
        holo.appendTextLine("§6X: §a" + ms.getBlockX() + " §6Y: §a" + ms.getBlockY() + " §6Z: §a" + ms.getBlockZ() + " §6World: §a" + ms.getWorldName());
        holo.appendTextLine("§6Mobs: §a" + ms.getTypeName());
        holo.appendTextLine("§6MobsLevel: §a" + Utils5.getMobLevel(ms));
        holo.appendTextLine("§6MaxMobs: §a" + ms.getMaxMobs().get());
        holo.appendTextLine("§6ActiveMobs: §a" + ms.getNumberOfMobs() + "§6/" + ms.getMaxMobs().get());
        holo.appendTextLine("§6MobPerSpawn: §a" + ms.getMobsPerSpawn());
        holo.appendTextLine("§6SpawnRadius: §a" + Utils5.getSpawnerRadius(ms));
        holo.appendTextLine("§6SpawnRadiusY: §a" + Utils5.getSpawnerRadiusY(ms));
        holo.appendTextLine("§6msGroup: §a" + ms.getGroup());
        holo.appendTextLine("§6HealOnLeash: §a" + ms.isHealOnLeash());
        holo.appendTextLine("§6LeashResetsThreat: §a" + ms.isLeashResetsThreat());
        holo.appendTextLine("§6LeashRange: §a" + Utils5.getLeashRange(ms));
        holo.appendTextLine("§6ShowFlames: §a" + ms.isShowFlames());
        holo.appendTextLine("§6OnCooldown: §a" + ms.isOnCooldown());
        holo.appendTextLine("§6Cooldown: §a" + ms.getCooldownSeconds());
        holo.appendTextLine("§6RemainingCooldown: §a" + ms.getRemainingCooldownSeconds());
        holo.appendTextLine("§6ActivationRange: §a" + Utils5.getActivationRange(ms));
        holo.appendTextLine("§6OnWarmup: §a" + ms.isOnWarmup());
        holo.appendTextLine("§6Warmup: §a" + ms.getWarmupSeconds());
        holo.appendTextLine("§6RemainingWarmup: §a" + ms.getRemainingWarmupSeconds());
        holo.appendTextLine("§6Breakable: §a" + ms.isBreakable());
        holo.appendTextLine("§6Conditions: §a" + Utils5.getConditions(ms));
        // The spawner item line makes 24 lines in all: 23 text lines plus this item.
        holo.appendItemLine(XMaterial.SPAWNER.parseItem());
        // Adding to holos before leaving pendingSpawners keeps the bt filter from scheduling the
        // spawner again at any point.
        holos.put(ms.getInternalName(), holo);
        pendingSpawners.remove(ms.getInternalName());
    }

    @EventHandler
    public void onMythicMobDeath(MythicMobDeathEvent e) {
        // Drops the mob's hologram when it dies; the entry is removed so nothing refers to the
        // deleted hologram.
        UUID uuid = e.getMob().getUniqueId();
        if (!holoam.containsKey(uuid))
            return;

        holoam.get(uuid).delete();
        holoam.remove(uuid);
    }

    @EventHandler
    public void onMythicMobDeath2(MythicMobDeathEvent e) {
        UUID uuid = e.getMob().getUniqueId();
        if (!amdisguise.containsKey(uuid))
            return;

        amdisguise.get(uuid).remove();
        amdisguise.remove(uuid);

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();
        // On rejoin, each mob hologram this player had toggled on is hidden from them, and their
        // list is dropped so they start with none shown.
        UUID uuid = p.getUniqueId();
        if (!plss.containsKey(uuid))
            return;

        plss.get(uuid).forEach(m -> {
            if (!holoam.containsKey(m))
                return;
            holoam.get(m).hide(p);
        });
        plss.remove(uuid);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        final Player p = e.getPlayer();
        if (!p.hasPermission("mmgui2.*"))
            return;

        Entity entity = e.getRightClicked();
        if (!apiHelper.isMythicMob(entity))
            return;

        // The event fires once per hand, so ignoring the off hand keeps one click from toggling
        // twice.
        if (e.getHand().equals(EquipmentSlot.OFF_HAND))
            return;

        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null)
            return;

        if (!XMaterial.matchXMaterial(item).equals(XMaterial.BLAZE_ROD))
            return;

        if (!item.hasItemMeta())
            return;

        String name = item.getItemMeta().getDisplayName();
        if (name == null)
            return;

        switch (name) {
            case "MythicMobs Editor Tool":
                UUID uuid = p.getUniqueId();
                UUID entityuuid = entity.getUniqueId();
                ActiveMob am = apiHelper.getMythicMobInstance(entity);

                // Sneak-clicking opens MythicMobsMobsGUI for the mob's type instead of toggling
                // the hologram.
                if (p.isSneaking()) {
                    new MythicMobsMobsGUI(p, am.getType(), 1, null);
                    return;
                }

                // The hologram is built only once per mob, at the mob's current position; the bt2
                // timer moves it above the mob afterwards.
                if (!holoam.containsKey(entityuuid)) {
                    AbstractLocation loc = am.getLocation();

                    HologramType<?> holo = new Hologram(instance).getHolo();
                    holo.createHologram(new Location(Bukkit.getWorld(loc.getWorld().getName()), loc.getX(), loc.getY(), loc.getZ()), false);
                    holo.appendTextLine("§6Mob: §a" + am.getType().getInternalName());
                    holo.appendTextLine("§6Spawner: §a" + (am.getSpawner() == null ? "null" : am.getSpawner().getInternalName()));
                    holo.appendTextLine("§6MobLevel: §a" + am.getLevel());
                    holo.appendTextLine("§6Faction: §a" + am.getFaction());
                    holo.appendTextLine("§6Health: §a" + Utils5.df.format(am.getEntity().getHealth()) + "/" + am.getEntity().getMaxHealth());
                    holo.appendTextLine("§6Armor: §a" + am.getArmor());
                    holo.appendTextLine("§6Power: §a" + am.getPower());
                    holo.appendTextLine("§6Stance: §a" + am.getStance());
                    holo.appendTextLine("§6PlayerKills: §a" + am.getPlayerKills());
                    holo.appendTextLine("§6NoDamageTicks: §a" + am.getNoDamageTicks());
                    holo.appendTextLine("§6LastSignal: §a" + am.getLastSignal());
                    holo.appendTextLine("§6LastDamageSkillAmount: §a" + am.getLastDamageSkillAmount());
                    holo.appendTextLine("§6LastAggroCause: §a" + (am.getLastAggroCause() == null ? "null" : am.getLastAggroCause().getName()));
                    // Reads the value held in the owner Optl through reflection. If any step
                    // throws, the trace is printed and the Owner line is left out.
                    try {
                        Field f2 =  am.getClass().getDeclaredField("owner");
                        f2.setAccessible(true);
                        Field f3 = am.getOwner().getClass().getDeclaredField("value");
                        f3.setAccessible(true);
                        UUID uuid_entityowner = (UUID) f3.get(am.getOwner());
                        holo.appendTextLine("§6Owner: §a" + (uuid_entityowner == null ? "null" : Bukkit.getEntity(uuid_entityowner) == null ? "null" : Bukkit.getEntity(uuid_entityowner).getName()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Item line at the end, after the 14 text lines, matching the indexes bt2
                    // rewrites.
                    holo.appendItemLine(XMaterial.GOLDEN_SWORD.parseItem());

                    holoam.put(am.getUniqueId(), holo);

                    // For a disguised mob, an entity of the disguise's type is built once and
                    // stored, so the hologram can be placed using that type's height.
                    Disguise ds = DisguiseAPI.getDisguise(entity);
                    if (ds != null && !amdisguise.containsKey(am.getUniqueId())) {
                        // Starts from the CamelCase form of the disguise type; the switch below
                        // replaces it where the entity name differs.
                        String enumName = toReadable(ds.getType().name());

                        // Entity names expected by ReflectionManager where they differ from the disguise type
                        DisguiseType dt = ds.getType();
                        switch (dt) {
                            case ARROW:
                            case SPECTRAL_ARROW: {
                                enumName = "TippedArrow";
                                break;
                            }
                            case AXOLOTL: {
                                enumName = "Axolotl";
                                break;
                            }
                            case DONKEY: {
                                enumName = "HorseDonkey";
                                break;
                            }
                            case DROPPED_ITEM: {
                                enumName = "Item";
                                break;
                            }
                            case ELDER_GUARDIAN: {
                                enumName = "Guardian";
                                break;
                            }
                            case FIREBALL: {
                                enumName = "LargeFireball";
                                break;
                            }
                            case FIREWORK: {
                                enumName = "Fireworks";
                                break;
                            }
                            case GIANT: {
                                enumName = "GiantZombie";
                                break;
                            }
                            case GLOW_ITEM_FRAME: {
                                enumName = "GlowItemFrame";
                                break;
                            }
                            case GLOW_SQUID: {
                                enumName = "GlowSquid";
                                break;
                            }
                            case GOAT: {
                                enumName = "Goat";
                                break;
                            }
                            case HUSK: {
                                enumName = "ZombieHusk";
                                break;
                            }
                            case ILLUSIONER: {
                                enumName = "IllagerIllusioner";
                                break;
                            }
                            case LEASH_HITCH: {
                                enumName = "Leash";
                                break;
                            }
                            case MARKER: {
                                enumName = "Marker";
                                break;
                            }
                            case MINECART: {
                                enumName = "MinecartRideable";
                                break;
                            }
                            case MINECART_COMMAND: {
                                enumName = "MinecartCommandBlock";
                                break;
                            }
                            case MINECART_TNT: {
                                enumName = "MinecartTNT";
                                break;
                            }
                            case MULE: {
                                enumName = "HorseMule";
                                break;
                            }
                            case PRIMED_TNT: {
                                enumName = "TNTPrimed";
                                break;
                            }
                            case PUFFERFISH: {
                                enumName = "PufferFish";
                                break;
                            }
                            case SPLASH_POTION: {
                                enumName = "Potion";
                                break;
                            }
                            case STRAY: {
                                enumName = "SkeletonStray";
                                break;
                            }
                            case TRIDENT: {
                                enumName = "ThrownTrident";
                                break;
                            }
                            case TRADER_LLAMA: {
                                enumName = "LLamaTrader";
                                break;
                            }
                            case WANDERING_TRADER: {
                                enumName = "VillagerTrader";
                                break;
                            }
                            case ZOMBIFIED_PIGLIN: {
                                enumName = "PigZombie";
                                break;
                            }
                            default:
                                break;
                        }

                        // ReflectionManager builds an entity from the name, and getBukkitEntity
                        // gives its Bukkit form.
                        Object entityObj = ReflectionManager.createEntityInstance(enumName);
                        Entity dsEntity = ReflectionManager.getBukkitEntity(entityObj);
                        // When no entity is produced, only a message is printed and nothing is
                        // stored, so bt2 keeps placing the hologram by the mob's own height.
                        if (dsEntity == null)
                            System.out.println("Entity not found! (" + ds.getType() + ")");
                        else
                            amdisguise.put(am.getUniqueId(), dsEntity);
                    }
                }

                // A player's first toggled mob creates their list and shows the hologram. Later
                // clicks flip that mob in or out of the list, showing or hiding the hologram.
                if (!plss.containsKey(uuid)) {
                    plss.put(uuid, new ArrayList<>(Arrays.asList(am.getUniqueId())));
                    holoam.get(entityuuid).show(p);
                } else {
                    List<UUID> list = plss.get(uuid);

                    if (!list.contains(entityuuid)) {
                        holoam.get(entityuuid).show(p);
                        list.add(entityuuid);
                        plss.put(uuid, list);
                    } else {
                        holoam.get(entityuuid).hide(p);
                        list.remove(entityuuid);
                        // An emptied list is removed rather than kept, so the plss.isEmpty() check
                        // in bt2 stops the refresh once nobody is watching.
                        if (list.size() > 0)
                            plss.put(uuid, list);
                        else
                            plss.remove(uuid);
                    }
                }
                break;
        }
    }
}
