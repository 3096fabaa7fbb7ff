/*
 * Shows live text holograms of MythicMobs data over spawners and, when a player toggles them, over
 * single mobs. The constructor registers this listener, checks every existing spawner, and starts
 * two main-thread timers that reposition and rewrite holograms held in shared static maps. The
 * spawner timer only works while pls has a player, and the mob timer only while plss has an entry.
 * A right-click with the named blaze rod adds or removes a mob in plss, and death and join events
 * clear the matching entries. All line rewrites go through setline, which queues them as separate
 * tasks.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.particles.ParticleDisplay;
import com.cryptomorin.xseries.particles.XParticle;
import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.hooks.holograms.Hologram;
import fr.selrirel.mythicmobsgui.hooks.holograms.HologramType;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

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
 * Keeps info holograms over MythicMobs spawners and, on demand, over single mobs, and refreshes
 * both from two main-thread timers.
 */
@SuppressWarnings({"unused", "deprecation"})
public class HologramManager implements Listener {
    // Players who see spawner holograms: passed to setPlayersVisible when a spawner hologram is
    // built, each shown a flame cube per spawner, and when empty the whole spawner timer pass is
    // skipped.
    public static List<Player> pls = new ArrayList<>();
    // Player UUID to the mob UUIDs whose holograms that player has toggled on. A player's entry is
    // removed when the list empties or when the player joins, and the mob timer runs only while
    // some entry exists.
    public static Map<UUID, List<UUID>> plss = new ConcurrentHashMap<>();
    // Spawner internal name to its hologram. Entries that are deleted are pruned by the spawner
    // timer, and that lets the spawner be checked and built again.
    public static Map<String, HologramType<?>> holos = new ConcurrentHashMap<>();
    // Mob UUID to its info hologram, built on the first tool click and removed on the mob's death.
    public static Map<UUID, HologramType<?>> holoam = new ConcurrentHashMap<>();
    // Mob UUID to an entity created from the mob's disguise type, used only for its height when
    // placing the hologram; it is removed from the world and the map on the mob's death.
    public static Map<UUID, Entity> amdisguise = new ConcurrentHashMap<>();
    // Handles of the spawner timer (bt) and mob timer (bt2); they are static, so constructing
    // another manager overwrites them.
    public static BukkitTask bt, bt2;
    private BukkitAPIHelper apiHelper = MythicMobs.inst().getAPIHelper();
    private static JavaPlugin instance = Main.getInstance();
    // Spawner names waiting for their chunk to load; it is read by the spawner timer and written
    // by checkspawner.
    private LinkedList<String> pendingSpawners = new LinkedList<>();

    public HologramManager() {
        Bukkit.getPluginManager().registerEvents(this, instance);
        // Each spawner known now is checked at once; spawners in unloaded chunks go into
        // pendingSpawners and retry.
        MythicMobs.inst().getSpawnerManager().getSpawners().forEach(this::checkspawner);
        // Main-thread timer with no delay and period 0 that refreshes mob holograms.
        bt2 = Bukkit.getScheduler().runTaskTimer(instance, () -> {
            if (plss.isEmpty()) return;
            // Works on a snapshot copy, so holograms added or removed by events during this pass
            // don't change what it iterates.
            Map<UUID, HologramType<?>> holo = new ConcurrentHashMap<>();
            holo.putAll(holoam);
            holo.forEach((uuid, hologram) -> {
                if (hologram == null) return;
                if (hologram.isDeleted()) return;
                Optional<ActiveMob> opam = MythicMobs.inst().getMobManager().getActiveMob(uuid);
                // A mob MythicMobs no longer tracks gets its hologram deleted; the holoam entry
                // stays and later passes skip it through the isDeleted check.
                if (!opam.isPresent()) {
                    hologram.delete();
                    return;
                }
                ActiveMob am = opam.get();
                if (am == null) return;
                // In an unloaded chunk the hologram is neither moved nor rewritten until the chunk
                // loads.
                if (!am.getLocation().isLoaded()) return;
                Entity amBE = am.getEntity().getBukkitEntity();
                Disguise ds = DisguiseAPI.getDisguise(amBE);
                // For a disguised mob whose disguise entity exists, the height comes from that
                // entity but the position from the real mob; otherwise both come from the mob
                // itself.
                if (ds != null && amdisguise.containsKey(uuid)) hologram.teleport(Yloc(amdisguise.get(uuid), amBE.getLocation(), hologram));
                else hologram.teleport(Yloc(amBE, hologram));
                // Indexes 0 to 13 follow the order of the appendTextLine calls in
                // onPlayerInteractEntity, so the sword item line appended last is never rewritten.
                setline(hologram, 0, "§6Mob: §a" + am.getType().getInternalName());
                setline(hologram, 1, "§6Spawner: §a" + (am.getSpawner() == null ? "null" : am.getSpawner().getInternalName()));
                setline(hologram, 2, "§6MobLevel: §a" + Utils.getLevel(am));
                setline(hologram, 3, "§6Faction: §a" + am.getFaction());
                // Current health goes through Utils.df, while max health is printed unformatted.
                setline(hologram, 4, "§6Health: §a" + Utils.df.format(am.getEntity().getHealth()) + "/" + am.getEntity().getMaxHealth());
                setline(hologram, 5, "§6Armor: §a" + am.getArmor());
                setline(hologram, 6, "§6Power: §a" + am.getPower());
                setline(hologram, 7, "§6Stance: §a" + am.getStance());
                setline(hologram, 8, "§6PlayerKills: §a" + am.getPlayerKills());
                setline(hologram, 9, "§6NoDamageTicks: §a" + am.getNoDamageTicks());
                setline(hologram, 10, "§6LastSignal: §a" + am.getLastSignal());
                setline(hologram, 11, "§6LastDamageSkillAmount: §a" + am.getLastDamageSkillAmount());
                setline(hologram, 12, "§6LastAggroCause: §a" + (am.getLastAggroCause() == null ? "null" : am.getLastAggroCause().getName()));
                setline(hologram, 13, "§6Owner: §a" + Utils.getOwner(am));
            });
        }, 0, 0);
        bt = Bukkit.getScheduler().runTaskTimer(instance, () -> {
            // With no player in pls, pruning, new spawner checks and updates are all skipped.
            if (pls.isEmpty()) return;
            new ConcurrentHashMap<>(holos).forEach((ms, hologram) -> {
                // Only null or deleted holograms reach the removal; their spawners then pass the
                // filter below in this same run and get rebuilt.
                if (hologram != null && !hologram.isDeleted()) return;
                holos.remove(ms);
            });
            // Spawners already waiting for their chunk (pendingSpawners) or already holding a hologram are
            // skipped. The rest are checked on the main thread, since checkspawner builds the
            // hologram.
            Utils.getMSList().stream().filter(spawner -> !pendingSpawners.contains(spawner.getInternalName()) && !holos.containsKey(spawner.getInternalName())).forEach(spawner -> Bukkit.getScheduler().runTask(instance, () -> checkspawner(spawner)));
            holos.forEach((ms, hologram) -> {
                if (hologram == null) return;
                if (hologram.isDeleted()) return;
                MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(ms);
                // A spawner removed from MythicMobs has its hologram deleted here, and the next
                // pass prunes its holos entry.
                if (spawner == null) {
                    hologram.delete();
                    return;
                }
                if (!spawner.getLocation().isLoaded()) return;
                // Centers on the block with +0.5 on X and Z and raises 0.25 per unit of size():
                // with size() of 24, y = blockY + 1.75 + 6 = blockY + 7.75.
                hologram.teleport(new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 1.75 + hologram.size() * 0.25, spawner.getBlockZ() + 0.5));
                // Indexes 0 to 22 follow the appendTextLine order in checkspawner. Index 9
                // replaces the "msGroup" label written at creation with "SpawnerGroup", and the
                // spawner item line is left alone.
                setline(hologram, 0, spawner.getName());
                setline(hologram, 1, "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName());
                setline(hologram, 2, "§6Mobs: §a" + spawner.getTypeName());
                setline(hologram, 3, "§6MobsLevel: §a" + Utils.getMobLevel(spawner));
                setline(hologram, 4, "§6MaxMobs: §a" + Utils.getMaxMobs(spawner));
                setline(hologram, 5, "§6ActiveMobs: §a" + spawner.getNumberOfMobs() + "§6/"+ Utils.getMaxMobs(spawner));
                setline(hologram, 6, "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn());
                setline(hologram, 7, "§6SpawnRadius: §a" + spawner.getSpawnRadius());
                setline(hologram, 8, "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY());
                setline(hologram, 9, "§6SpawnerGroup: §a" + spawner.getGroup());
                setline(hologram, 10, "§6HealOnLeash: §a" + spawner.isHealOnLeash());
                setline(hologram, 11, "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat());
                setline(hologram, 12, "§6LeashRange: §a" + spawner.getLeashRange());
                setline(hologram, 13, "§6ShowFlames: §a" + spawner.isShowFlames());
                setline(hologram, 14, "§6OnCooldown: §a" + spawner.isOnCooldown());
                setline(hologram, 15, "§6Cooldown: §a" + spawner.getCooldownSeconds());
                setline(hologram, 16, "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds());
                setline(hologram, 17, "§6ActivationRange: §a" + spawner.getActivationRange());
                setline(hologram, 18, "§6OnWarmup: §a" + spawner.isOnWarmup());
                setline(hologram, 19, "§6Warmup: §a" + spawner.getWarmupSeconds());
                setline(hologram, 20, "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds());
                setline(hologram, 21, "§6Breakable: §a" + spawner.isBreakable());
                setline(hologram, 22, "§6Conditions: §a" + spawner.getConditionList());
                // Every 10 ticks each player in pls gets flame particles at the spawner block's
                // center, shown only to that player.
                pls.forEach(p -> {
                    Location loc = new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 0.5, spawner.getBlockZ() + 0.5);
                    XParticle.structuredCube(loc, loc, 20, ParticleDisplay.of(Particle.FLAME).withLocation(loc).withCount(1).offset(0.25, 0.25, 0.25).onlyVisibleTo(p));
                });
            });
        }, 10, 10);
    }
    // Splits on underscores, keeps each segment's first character and lowercases the rest, then
    // joins with no separator: "ELDER_GUARDIAN" becomes "ElderGuardian". An empty segment, such as
    // from doubled underscores, makes substring throw.
    private String toReadable(String str) {
        StringBuilder builder = new StringBuilder();
        for (String string : str.split("_"))
            builder.append(string.substring(0, 1)).append(string.substring(1).toLowerCase());
        return builder.toString();
    }

    // Works on a clone, so the entity's own location is never changed. The height added depends on
    // entity height, line count i and whether a custom name shows. For example, a living entity of
    // height 1.95 with a hidden name and i = 15 gets 0.5 + 1.95 + 0.3 + 3.75 - 0.08 + 0.25 = 6.67.
    // Counts of 0 and 2 both use the 0.5 step.
    private Location Yloc(Entity e, HologramType<?> hologram) {
        Location loc = e.getLocation().clone();
        int i = hologram.size();
        if (e instanceof LivingEntity) {
            if (e.isCustomNameVisible()) {
                switch (i) {
                    case 1:
                        loc.add(0, 0.8 + e.getHeight() + 1.25, 0);
                        break;
                    default:
                        loc.add(0, 0.8 + e.getHeight() + (i > 2 ? i * 0.25 : 0.5) + 0.22 + 0.25, 0);
                        break;
                }
            }
            else {
                switch (i) {
                    case 1:
                        loc.add(0, 0.5 + e.getHeight() + 1.25, 0);
                        break;
                    default:
                        loc.add(0, 0.5 + e.getHeight() + 0.3 + (i > 2 ? i * 0.25 : 0.5) - 0.08 + 0.25, 0);
                        break;
                }
            }
        }
        else loc.setY(e.getLocation().getY() + 1.65 + (i > 2 ? i * 0.25 : 0.45));
        return loc;
    }

    // Uses the height of e, which is the disguise entity, but raises the passed loc, the real
    // mob's position, and changes that Location in place. Living cases match the other overload,
    // while entities that aren't living use a base of 1.95 instead of 1.65.
    private Location Yloc(Entity e, Location loc, HologramType<?> hologram) {
        double y = e.getHeight();
        int i = hologram.size();
        if (e instanceof LivingEntity) {
            if (e.isCustomNameVisible()) {
                switch (i) {
                    case 1:
                        loc.add(0, 0.8 + y + 1.25, 0);
                        break;
                    default:
                        loc.add(0, 0.8 + y + (i > 2 ? i * 0.25 : 0.5) + 0.22 + 0.25, 0);
                        break;
                }
            } else {
                switch (i) {
                    case 1:
                        loc.add(0, 0.5 + y + 1.25, 0);
                        break;
                    default:
                        loc.add(0, 0.5 + y + 0.3 + (i > 2 ? i * 0.25 : 0.5) - 0.08 + 0.25, 0);
                        break;
                }
            }
        } else loc.setY(loc.getY() + 1.95 + (i > 2 ? i * 0.25 : 0.45));
        return loc;
    }

    // Every update is queued as a later main-thread task. The deleted
    // check happens when the task runs, because the hologram may be deleted between queuing and
    // running. Each call queues one task, so one mob hologram queues 14 tasks per run.
    private void setline(final HologramType<?> ht, int i, String line) {
        Bukkit.getScheduler().runTask(instance, () -> {
            // The deleted check is made again when the queued task runs, not when it is queued.
            if (ht.isDeleted()) return;
            ht.setline(i, line);
        });
    }

    // Builds the spawner hologram once its chunk is loaded. Until then the name stays in pendingSpawners,
    // which keeps the 10-tick timer from scheduling duplicate checks. The check retries every 20
    // ticks (one second) with no limit.
    private void checkspawner(MythicSpawner spawner) {
        if (!spawner.getLocation().isLoaded()) {
            // Each retry passes through here, and the contains check keeps the name from being
            // added twice.
            if (!pendingSpawners.contains(spawner.getInternalName()))
                pendingSpawners.add(spawner.getInternalName());
            Bukkit.getScheduler().runTaskLater(instance, () -> checkspawner(spawner), 20);
            return;
        }
        // Starts at a fixed 1.75 above the block; the spawner timer later adds the size-based
        // offset.
        Location loc = new Location(Bukkit.getWorld(spawner.getLocation().getWorld().getName()), spawner.getBlockX() + 0.5, spawner.getBlockY() + 1.75, spawner.getBlockZ() + 0.5);
        HologramType<?> hologram = new Hologram(instance).getHolo();
        hologram.createHologram(loc, false);
        // Visibility is taken from pls as it stands when the hologram is built.
        hologram.setPlayersVisible(pls);
        hologram.appendTextLine(spawner.getName());
        hologram.appendTextLine("§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName());
        hologram.appendTextLine("§6Mobs: §a" + spawner.getTypeName());
        hologram.appendTextLine("§6MobsLevel: §a" + Utils.getMobLevel(spawner));
        hologram.appendTextLine("§6MaxMobs: §a" + Utils.getMaxMobs(spawner));
        hologram.appendTextLine("§6ActiveMobs: §a" + spawner.getNumberOfMobs() + "§6/"+ Utils.getMaxMobs(spawner));
        hologram.appendTextLine("§6MobPerSpawn: §a" + spawner.getMobsPerSpawn());
        hologram.appendTextLine("§6SpawnRadius: §a" + spawner.getSpawnRadius());
        hologram.appendTextLine("§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY());
        hologram.appendTextLine("§6msGroup: §a" + spawner.getGroup());
        hologram.appendTextLine("§6HealOnLeash: §a" + spawner.isHealOnLeash());
        hologram.appendTextLine("§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat());
        hologram.appendTextLine("§6LeashRange: §a" + spawner.getLeashRange());
        hologram.appendTextLine("§6ShowFlames: §a" + spawner.isShowFlames());
        hologram.appendTextLine("§6OnCooldown: §a" + spawner.isOnCooldown());
        hologram.appendTextLine("§6Cooldown: §a" + spawner.getCooldownSeconds());
        hologram.appendTextLine("§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds());
        hologram.appendTextLine("§6ActivationRange: §a" + spawner.getActivationRange());
        hologram.appendTextLine("§6OnWarmup: §a" + spawner.isOnWarmup());
        hologram.appendTextLine("§6Warmup: §a" + spawner.getWarmupSeconds());
        hologram.appendTextLine("§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds());
        hologram.appendTextLine("§6Breakable: §a" + spawner.isBreakable());
        hologram.appendTextLine("§6Conditions: §a" + spawner.getConditionList());
        // Appended after the 23 text lines, so the timer's indexes 0 to 22 never reach it.
        hologram.appendItemLine(XMaterial.SPAWNER.parseItem());
        holos.put(spawner.getInternalName(), hologram);
        // Only now leaves pendingSpawners. From here, holos keeps the timer from checking it again.
        pendingSpawners.remove(spawner.getInternalName());
    }

    // Runs alongside onMythicMobDeath2 for the same event; each does nothing unless its own map
    // holds the mob.
    @EventHandler
    public void onMythicMobDeath(MythicMobDeathEvent e) {
        UUID uuid = e.getMob().getUniqueId();
        if (!holoam.containsKey(uuid)) return;
        // Player lists in plss may still hold this UUID; onPlayerJoin skips UUIDs no longer in
        // holoam.
        holoam.get(uuid).delete();
        holoam.remove(uuid);
    }

    @EventHandler
    public void onMythicMobDeath2(MythicMobDeathEvent e) {
        UUID uuid = e.getMob().getUniqueId();
        if (!amdisguise.containsKey(uuid)) return;
        // remove() takes the disguise entity out of the world before the map entry is dropped.
        amdisguise.get(uuid).remove();
        amdisguise.remove(uuid);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        if (!plss.containsKey(uuid)) return;
        plss.get(uuid).forEach(uuid2 -> {
            if (!holoam.containsKey(uuid2)) return;
            holoam.get(uuid2).hide(p);
        });
        plss.remove(uuid);
    }

    // MONITOR priority with no ignoreCancelled, so this still runs when another listener has
    // cancelled the interaction.
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        if (!p.hasPermission("mmgui2.*")) return;
        Entity en = e.getRightClicked();
        if (!apiHelper.isMythicMob(en)) return;
        // The event fires once for each hand; skipping the off hand makes one click toggle only
        // once.
        if (e.getHand().equals(EquipmentSlot.OFF_HAND)) return;
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null) return;
        if (!XMaterial.matchXMaterial(item).equals(XMaterial.BLAZE_ROD)) return;
        if (!item.hasItemMeta()) return;
        String dn = item.getItemMeta().getDisplayName();
        if (dn == null) return;
        // The display name must equal the tool name exactly; any color codes or extra text fail
        // the match.
        switch (dn) {
            case "MythicMobs Editor Tool":
                UUID uuid = p.getUniqueId();
                UUID uuid2 = en.getUniqueId();
                ActiveMob am = apiHelper.getMythicMobInstance(en);
                // Right-clicking without sneaking toggles the mob's hologram for this player, and
                // sneaking opens the mob GUI instead.
                if (!p.isSneaking()) {
                    // A mob's hologram and disguise entity are built only on the first click;
                    // later clicks only show or hide.
                    if (!holoam.containsKey(uuid2)) {
                        final AbstractLocation al = am.getLocation();
                        HologramType<?> hologram = new Hologram(instance).getHolo();
                        // Starts at the mob's feet; the mob timer moves it above the mob through
                        // Yloc on its next pass.
                        hologram.createHologram(new Location(Bukkit.getWorld(al.getWorld().getName()), al.getX(), al.getY(), al.getZ()), false);
                        hologram.appendTextLine("§6Mob: §a" + am.getType().getInternalName());
                        hologram.appendTextLine("§6Spawner: §a" + (am.getSpawner() == null ? "null" : am.getSpawner().getInternalName()));
                        hologram.appendTextLine("§6MobLevel: §a" + Utils.getLevel(am));
                        hologram.appendTextLine("§6Faction: §a" + am.getFaction());
                        hologram.appendTextLine("§6Health: §a" + Utils.df.format(am.getEntity().getHealth()) + "/" + am.getEntity().getMaxHealth());
                        hologram.appendTextLine("§6Armor: §a" + am.getArmor());
                        hologram.appendTextLine("§6Power: §a" + am.getPower());
                        hologram.appendTextLine("§6Stance: §a" + am.getStance());
                        hologram.appendTextLine("§6PlayerKills: §a" + am.getPlayerKills());
                        hologram.appendTextLine("§6NoDamageTicks: §a" + am.getNoDamageTicks());
                        hologram.appendTextLine("§6LastSignal: §a" + am.getLastSignal());
                        hologram.appendTextLine("§6LastDamageSkillAmount: §a" + am.getLastDamageSkillAmount());
                        hologram.appendTextLine("§6LastAggroCause: §a" + (am.getLastAggroCause() == null ? "null" : am.getLastAggroCause().getName()));
                        hologram.appendTextLine("§6Owner: §a" + Utils.getOwner(am));
                        hologram.appendItemLine(XMaterial.GOLDEN_SWORD.parseItem());
                        holoam.put(am.getUniqueId(), hologram);
                        final Disguise ds = DisguiseAPI.getDisguise(en);
                        // The disguise entity is made once per mob, and only when the clicked
                        // entity carries a disguise.
                        if (ds != null && !amdisguise.containsKey(am.getUniqueId())) {
                            // Names where the readable form differs from what createEntityInstance
                            // takes are replaced below; ZOMBIFIED_PIGLIN would read
                            // "ZombifiedPiglin" but becomes "PigZombie".
                            String name = toReadable(ds.getType().name());
                            // Entity names that differ from the readable disguise type name
                            switch (ds.getType()) {
                                case SPECTRAL_ARROW:
                                case ARROW: name = "TippedArrow"; break;
                                case SPLASH_POTION: name = "Potion"; break;
                                case FIREWORK: name = "Fireworks"; break;
                                case GLOW_SQUID: name = "GlowSquid"; break;
                                case AXOLOTL: name = "Axolotl"; break;
                                case PUFFERFISH: name = "PufferFish"; break;
                                case GLOW_ITEM_FRAME: name = "GlowItemFrame"; break;
                                case MARKER: name = "Marker"; break;
                                case ELDER_GUARDIAN: name = "Guardian"; break;
                                case GOAT: name = "Goat"; break;
                                case GIANT: name = "GiantZombie"; break;
                                case ILLUSIONER: name = "IllagerIllusioner"; break;
                                case TRADER_LLAMA: name = "LLamaTrader"; break;
                                case WANDERING_TRADER: name = "VillagerTrader"; break;
                                case ZOMBIFIED_PIGLIN: name = "PigZombie"; break;
                                case HUSK: name = "ZombieHusk"; break;
                                case STRAY: name = "SkeletonStray"; break;
                                case MINECART: name = "MinecartRideable"; break;
                                case PRIMED_TNT: name = "TNTPrimed"; break;
                                case MINECART_TNT: name = "MinecartTNT"; break;
                                case MINECART_COMMAND: name = "MinecartCommandBlock"; break;
                                case DROPPED_ITEM: name = "Item"; break;
                                case LEASH_HITCH: name = "Leash"; break;
                                case TRIDENT: name = "ThrownTrident"; break;
                                case DONKEY: name = "HorseDonkey"; break;
                                case MULE: name = "HorseMule"; break;
                                case FIREBALL: name = "LargeFireball"; break;
                            }
                            // en is reused for the created entity; the code below uses uuid2 and
                            // am, not en.
                            en = ReflectionManager.getBukkitEntity(ReflectionManager.createEntityInstance(name));
                            // When no entity is created, no amdisguise entry is made, so the mob
                            // timer measures the real entity's height.
                            if(en == null) System.out.println("Entity not found! (" + ds.getType() + ")");
                            else amdisguise.put(am.getUniqueId(), en);
                        }
                    }
                    if (!plss.containsKey(uuid)) {
                        // The list is wrapped in an ArrayList so later clicks can add to and
                        // remove from it.
                        plss.put(uuid, new ArrayList<>(Arrays.asList(am.getUniqueId())));
                        holoam.get(uuid2).show(p);
                    }
                    else {
                        List<UUID> uuids = plss.get(uuid);
                        // Clicking a mob already in the player's list hides its hologram and
                        // removes it. An empty list removes the player's entry, which can leave
                        // plss empty and stop the mob timer's work.
                        if (uuids.contains(uuid2)) {
                            holoam.get(uuid2).hide(p);
                            uuids.remove(uuid2);
                            if (uuids.size() <= 0) plss.remove(uuid);
                            else plss.put(uuid, uuids);
                        }
                        else {
                            holoam.get(uuid2).show(p);
                            uuids.add(uuid2);
                            plss.put(uuid, uuids);
                        }
                    }
                }
                else {
                    // Sneaking opens the GUI for this mob's type whether or not a hologram exists.
                    new MythicMobsMobsGUI(p, am.getType(), 1, null);
                }
                break;
        }
    }


}
