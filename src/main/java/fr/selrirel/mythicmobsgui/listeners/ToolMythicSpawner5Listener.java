/*
 * Turns a click with a blaze rod named "MythicMobs Spawner Tool" into spawner actions: a
 * left-click opens ToolSpawnerGUI, and a right-click creates a MythicMobs spawner at the block the
 * player is looking at. onItemClick filters the event and takes a snapshot of the existing
 * spawners. It passes that snapshot to toolSpawner, which picks a free name and creates the
 * spawner. spawnersettings then configures the new spawner by reading the item's lore lines at
 * fixed positions: indexes 0 to 14 hold settings and index 15 holds the name, each behind a fixed
 * coloured prefix that is stripped before parsing.
 */
package fr.selrirel.mythicmobsgui.listeners;

import fr.selrirel.mythicmobsgui.guis.spawner.ToolSpawnerGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.skills.placeholders.PlaceholderInt;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.numbers.RandomInt;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

// Handles player interactions with the MythicMobs spawner tool and builds spawners from the tool's lore.
public class ToolMythicSpawner5Listener implements Listener {
    /**
     * Assumes the item has meta, the lore is non-null and the index is in range; otherwise the
     * call throws.
     */
    private String lore(ItemStack item, int loreIndex) {
        return (item.getItemMeta().getLore().get(loreIndex));
    }

    /**
     * Compares names ignoring case, so "zombie2" blocks "Zombie2", while the lookup in toolSpawner
     * matches names exactly.
     */
    private boolean nameTaken(List<MythicSpawner> spawners, String name) {
        for (MythicSpawner existing : spawners) {
            if (existing.getName().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * Each setting comes from one fixed lore index. If a line lacks its exact prefix, the leftover
     * text reaches the parser: parseInt then throws NumberFormatException, whereas parseBoolean
     * just yields false.
     */
    private void spawnersettings(MythicSpawner spawner, ItemStack item) {
        spawner.setType(lore(item, 0).replace("§6Mobs: §a", ""));

        // Wraps one parsed level in a RandomInt, so "§6MobsLevel: §a3" gives level 3.
        spawner.setMobLevel(new RandomInt(
                Integer.parseInt(
                        lore(item, 1).replace("§6MobsLevel: §a", ""))));

        // The stripped text is passed unparsed to PlaceholderInt.of, so it need not be a plain
        // integer here.
        spawner.setMaxMobs(
                PlaceholderInt.of(
                        lore(item, 2).replace("§6MaxMobs: §a", "")));

        spawner.setMobsPerSpawn(
                Integer.parseInt(
                        lore(item, 3).replace("§6MobPerSpawn: §a", "")));

        // getDeclaredMethod only finds a double setter declared on the spawner's own runtime
        // class. If that lookup fails, or the text is not a double, the catch falls back to the
        // int setter; "2.5" then makes parseInt throw out of the catch.
        try {
            spawner.getClass().getDeclaredMethod("setSpawnRadius", Double.TYPE)
                    .invoke(spawner, Double.parseDouble(lore(item, 4).replace("§6SpawnRadius: §a", "")));
        } catch (
                Exception ignored) {
            spawner.setSpawnRadius(
                    Integer.parseInt(
                            lore(item, 4).replace("§6SpawnRadius: §a", "")));
        }

        try {
            spawner.getClass().getDeclaredMethod("setSpawnRadiusY", Double.TYPE)
                    .invoke(spawner, Double.parseDouble(lore(item, 5).replace("§6SpawnRadiusY: §a", "")));
        } catch (
                Exception ignored) {
            spawner.setSpawnRadiusY(
                    Integer.parseInt(
                            lore(item, 5).replace("§6SpawnRadiusY: §a", "")));
        }

        spawner.setGroup(lore(item, 6).replace("§6SpawnerGroup: §a", ""));

        // Boolean.parseBoolean gives true only for "true" in any case; any other text gives false
        // rather than an error.
        spawner.setHealOnLeash(
                Boolean.parseBoolean(
                        lore(item, 7).replace("§6HealOnLeash: §a", "")));

        spawner.setLeashResetsThreat(
                Boolean.parseBoolean(
                        lore(item, 8).replace("§6LeashResetsThreat: §a", "")));

        try {
            spawner.getClass().getDeclaredMethod("setLeashRange", Double.TYPE)
                    .invoke(spawner, Double.parseDouble(lore(item, 9).replace("§6LeashRange: §a", "")));
        } catch (
                Exception ignored) {
            spawner.setLeashRange(
                    Integer.parseInt(
                            lore(item, 9).replace("§6LeashRange: §a", "")));
        }

        spawner.setShowFlames(
                Boolean.parseBoolean(
                        lore(item, 10).replace("§6ShowFlames: §a", "")));

        spawner.setCooldownSeconds(
                Integer.parseInt(
                        lore(item, 11).replace("§6Cooldown: §a", "")));

        try {
            spawner.getClass().getDeclaredMethod("setActivationRange", Double.TYPE)
                    .invoke(spawner, Double.parseDouble(lore(item, 12).replace("§6ActivationRange: §a", "")));
        } catch (
                Exception ignored) {
            spawner.setActivationRange(
                    Integer.parseInt(
                            lore(item, 12).replace("§6ActivationRange: §a", "")));
        }

        spawner.setWarmupSeconds(
                Integer.parseInt(
                        lore(item, 13).replace("§6Warmup: §a", "")));

        spawner.setBreakable(
                Boolean.parseBoolean(
                        lore(item, 14).replace("§6Breakable: §a", "")));
    }

    /**
     * The location is computed before the lore check, and nothing at all happens unless the lore
     * has exactly 16 lines.
     */
    private void toolSpawner(Player player, ItemStack item, List<MythicSpawner> spawnerList, List<MythicSpawner> absoluteList) {
        MythicSpawner spawner = null;
        // Looks up to 100 blocks along the player's line of sight; a null set means only air
        // counts as transparent.
        Block spawnerBlock = player.getTargetBlock(null, 100);
        Location loc = spawnerBlock.getLocation();
        if (item.getItemMeta().getLore() == null) return;
        if (item.getItemMeta().getLore().size() == 16) {
            for (MythicSpawner spawnerNew : spawnerList) {
                if (spawnerNew.getName().equals(
                        (item.getItemMeta().getLore().get(15))
                                .replace("§6SpawnerName: §a", ""))) {
                    spawner = spawnerNew;
                    break;
                }
            }
            if (spawner != null) {
                // Refilled on every call with each spawner whose name contains the base name. For
                // example, with base "Zombie" and spawners "Zombie", "Zombie1" and "BigZombie", it
                // holds three entries.
                absoluteList.clear();
                for (MythicSpawner absoluteType : spawnerList) {
                    if (absoluteType.getName().contains(spawner.getName().replace("§6SpawnerName: §a", ""))) {
                        absoluteList.add(absoluteType);
                    }
                }
                // Only the size of the sorted copy is used, as the starting suffix.
                List<MythicSpawner> copyList = ArrayUtils.sortList(absoluteList, MythicSpawner::getName);
                switch (spawnerList.size()) {
                    case 0:
                        spawner = MythicBukkit.inst().getSpawnerManager()
                                .createSpawner((item.getItemMeta().getLore().get(15))
                                        .replace("§6SpawnerName: §a", ""), loc, (item.getItemMeta().getLore().get(0))
                                        .replace("§6Mobs: §a", ""));
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD
                                + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                        spawnersettings(spawner, item);
                        break;
                    // For example, with "Zombie" and "Zombie1" present the suffix starts at 2;
                    // "Zombie2" is free, so that name is created. If "Zombie2" existed too, the
                    // loop would move on to 3.
                    default:
                        int suffix = copyList.size();
                        // Checks only the snapshot taken in onItemClick, so spawners created after
                        // that snapshot are not considered.
                        while (nameTaken(spawnerList, (item.getItemMeta().getLore().get(15))
                                .replace("§6SpawnerName: §a", "") + suffix))
                            suffix++;
                        spawner = MythicBukkit.inst().getSpawnerManager()
                                .createSpawner((item.getItemMeta().getLore().get(15))
                                        .replace("§6SpawnerName: §a", "") + suffix, loc, (item.getItemMeta().getLore().get(0))
                                        .replace("§6Mobs: §a", ""));
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD
                                + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                        spawnersettings(spawner, item);
                        break;
                }
            } else {
                // No spawner has exactly the base name, so the spawner is created under that name
                // with no suffix.
                spawner = MythicBukkit.inst().getSpawnerManager()
                        .createSpawner((item.getItemMeta().getLore().get(15))
                                .replace("§6SpawnerName: §a", ""), loc, (item.getItemMeta().getLore().get(0))
                                .replace("§6Mobs: §a", ""));
                player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD
                        + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                spawnersettings(spawner, item);
            }
        }
    }

    /**
     * HIGHEST priority makes this handler run after lower-priority handlers. Cancelling the event
     * here stops the vanilla block or item use.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemClick(PlayerInteractEvent event) {
        // There is no hand to check when the interaction involves none, so such events are
        // ignored.
        if (event.getHand() == null) return;
        EquipmentSlot mainHand = event.getHand();
        // Bukkit can fire one interact event per hand. Dropping the off-hand event keeps a single
        // click from creating two spawners.
        switch (mainHand) {
            case OFF_HAND: {
                return;
            }
        }
        final Player player = event.getPlayer();
        Action action = event.getAction();
        if (event.getItem() == null)
            return;
        ItemStack item = event.getItem();
        // Copies the manager's spawners into a new list, so toolSpawner iterates a fixed snapshot.
        List<MythicSpawner> spawnerList = new ArrayList<>(MythicBukkit.inst().getSpawnerManager().getSpawners());
        List<MythicSpawner> absoluteList = new ArrayList<>();
        // Valider les différentes action possible
        switch (XMaterial.matchXMaterial(item)) {
            // Matériau de l'outil
            case BLAZE_ROD:
                // Si le nom de l'item est null
                if (item.getItemMeta().getDisplayName() == null)
                    return;
                // Si l'item n'est pas le MythicMobs Spawner Tool
                if (!item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool"))
                    return;
                // Autoriser les actions LEFT/RIGHT CLICK de l'item MythicMobs Spawner Tool
                if (item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool")) {
                    // Any other action, such as PHYSICAL, falls through without cancelling the
                    // event.
                    switch (action) {
                        case RIGHT_CLICK_BLOCK:
                        case RIGHT_CLICK_AIR:
                            this.toolSpawner(player, item, spawnerList, absoluteList);
                            event.setCancelled(true);
                            break;
                        case LEFT_CLICK_BLOCK:
                        case LEFT_CLICK_AIR:
                            // Left-click only opens the GUI for this item and never creates a
                            // spawner.
                            new ToolSpawnerGUI(player, item);
                            event.setCancelled(true);
                            break;
                    }
                }
                break;
        }
    }
}
