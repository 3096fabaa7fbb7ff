/*
 * Turns a blaze rod named "MythicMobs Spawner Tool" into a MythicMobs spawner placer. A left click
 * passes the player and item to ToolSpawnerGUI, and a right click creates a spawner at the block
 * the player is looking at. Each spawner setting comes from one lore line of the item, with its
 * gold label and green colour prefix stripped off. If a spawner with the lore's name already
 * exists, the new one gets a numeric suffix so that names do not collide.
 */
package fr.selrirel.mythicmobsgui.listeners;

import fr.selrirel.mythicmobsgui.guis.spawner.ToolSpawnerGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.util.types.RandomInt;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ToolMythicSpawnerListener implements Listener {

    /**
     * Throws if the item has no meta or lore, or if the index is out of range; toolSpawner checks
     * for exactly 16 lore lines before any lore is read here.
     */
    private String lore(ItemStack item, int i) {
        return item.getItemMeta().getLore().get(i);
    }

    /**
     * The comparison ignores case, so an existing "zombie1" blocks the name "Zombie1".
     */
    private boolean nameTaken(List<MythicSpawner> spawnerList, String name) {
        for (MythicSpawner s : spawnerList) {
            if (s.getName().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    private void spawnersettings(MythicSpawner spawner, ItemStack item) {
        spawner.setType(MythicMobs.inst().getMobManager().getMythicMob(lore(item, 0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, "")));
        // The class probe and reflective call target the RandomInt in util.types. Any exception,
        // including a failed parse, falls back to the RandomInt in utils.numbers, which parses the
        // same text again.
        try {
            Class.forName("io.lumine.xikage.mythicmobs.util.types.RandomInt");
            spawner.getClass().getDeclaredMethod("setMobLevel", RandomInt.class).invoke(spawner, new RandomInt(Integer.parseInt(lore(item, 1).replace(ChatColor.GOLD + "MobsLevel: " + ChatColor.GREEN, ""))));
        } catch (Exception ex) {
            spawner.setMobLevel(new io.lumine.xikage.mythicmobs.utils.numbers.RandomInt(Integer.parseInt(lore(item, 1).replace(ChatColor.GOLD + "MobsLevel: " + ChatColor.GREEN, ""))));
        }
        // PlaceholderInt receives the raw text. The fallback calls setMaxMobs(int) reflectively,
        // and a failure there is only printed, so the remaining settings still apply.
        try {
            Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
            spawner.setMaxMobs(new PlaceholderInt(lore(item, 2).replace(ChatColor.GOLD + "MaxMobs: " + ChatColor.GREEN, "")));
        } catch (Exception ex) {
            Class cls = spawner.getClass();
            try {
                cls.getDeclaredMethod("setMaxMobs", int.class).invoke(spawner, Integer.parseInt(lore(item, 2).replace(ChatColor.GOLD + "MaxMobs: " + ChatColor.GREEN, "")));
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // The remaining setters are called directly; Boolean.parseBoolean yields false for any
        // text other than "true" in any case.
        spawner.setMobsPerSpawn(Integer.parseInt(lore(item, 3).replace(ChatColor.GOLD + "MobPerSpawn: " + ChatColor.GREEN, "")));
        spawner.setSpawnRadius(Integer.parseInt(lore(item, 4).replace(ChatColor.GOLD + "SpawnRadius: " + ChatColor.GREEN, "")));
        spawner.setSpawnRadiusY(Integer.parseInt(lore(item, 5).replace(ChatColor.GOLD + "SpawnRadiusY: " + ChatColor.GREEN, "")));
        spawner.setGroup(lore(item, 6).replace(ChatColor.GOLD + "SpawnerGroup: " + ChatColor.GREEN, ""));
        spawner.setHealOnLeash(Boolean.parseBoolean(lore(item, 7).replace(ChatColor.GOLD + "HealOnLeash: " + ChatColor.GREEN, "")));
        spawner.setLeashResetsThreat(Boolean.parseBoolean(lore(item, 8).replace(ChatColor.GOLD + "LeashResetsThreat: " + ChatColor.GREEN, "")));
        spawner.setLeashRange(Integer.parseInt(lore(item, 9).replace(ChatColor.GOLD + "LeashRange: " + ChatColor.GREEN, "")));
        spawner.setShowFlames(Boolean.parseBoolean(lore(item, 10).replace(ChatColor.GOLD + "ShowFlames: " + ChatColor.GREEN, "")));
        spawner.setCooldownSeconds(Integer.parseInt(lore(item, 11).replace(ChatColor.GOLD + "Cooldown: " + ChatColor.GREEN, "")));
        spawner.setActivationRange(Integer.parseInt(lore(item, 12).replace(ChatColor.GOLD + "ActivationRange: " + ChatColor.GREEN, "")));
        spawner.setWarmupSeconds(Integer.parseInt(lore(item, 13).replace(ChatColor.GOLD + "Warmup: " + ChatColor.GREEN, "")));
        spawner.setBreakable(Boolean.parseBoolean(lore(item, 14).replace(ChatColor.GOLD + "Breakable: " + ChatColor.GREEN, "")));
    }

    private void toolSpawner(Player player, ItemStack item, List<MythicSpawner> spawnerList, List<MythicSpawner> absoluteList) {
        // A null transparent set lets the ray pass only through air, up to 100 blocks.
        final Location location = player.getTargetBlock(null, 100).getLocation();

        MythicSpawner spawner = null;

        if (item.getItemMeta().getLore() == null) return;

        switch (item.getItemMeta().getLore().size()) {
            case 16:
                // Unlike nameTaken, this lookup is exact and case-sensitive.
                for (MythicSpawner s : spawnerList) {
                    if (s.getName().equals(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""))) {
                        spawner = s;
                        break;
                    }
                }

                // An existing spawner with the base name means the new one needs a numbered name.
                if (spawner != null) {
                    absoluteList.clear();

                    // Collects every spawner whose name contains the base name. For example,
                    // "Zombie", "Zombie1" and "BigZombie" give three entries.
                    for (MythicSpawner sp1 : spawnerList) {
                        if (sp1.getName().contains(spawner.getName().replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""))) {
                            absoluteList.add(sp1);
                        }
                    }

                    // Only the size of copyList is used below, as the first suffix to try.
                    List<MythicSpawner> copyList = ArrayUtils.sortList(absoluteList, MythicSpawner::getName);

                    switch (spawnerList.size()) {
                        case 0:
                            spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""), location, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            break;
                        default:
                            // The suffix starts at the number of matching spawners and rises until
                            // the name is free. With "Zombie", "Zombie1" and "Zombie3" present, n
                            // starts at 3, "Zombie3" is taken, and the result is "Zombie4".
                            int n = copyList.size();
                            while (nameTaken(spawnerList, item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, "") + n)) n++;
                            spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, "") + n, location, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                            spawnersettings(spawner, item);
                            break;
                    }

                } else {
                    // No spawner has this exact name yet, so the bare base name is used.
                    spawner = MythicMobs.inst().getSpawnerManager().createSpawner(item.getItemMeta().getLore().get(15).replace(ChatColor.GOLD + "SpawnerName: " + ChatColor.GREEN, ""), location, item.getItemMeta().getLore().get(0).replace(ChatColor.GOLD + "Mobs: " + ChatColor.GREEN, ""));
                    player.sendMessage(ChatColor.GOLD + "[MythicMobsSpawnerGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
                    spawnersettings(spawner, item);
                }
                break;
        }
    }

    /**
     * Runs at HIGHEST priority, after handlers at lower priorities have seen the event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemClick(PlayerInteractEvent e) {
        // On servers at version 9 or later, the interact event can arrive once per hand. Returning
        // on OFF_HAND or on a null hand keeps one action per click; exceptions are swallowed so
        // the check is simply skipped.
        if (XMaterial.supports(9)) {
            // Skip the off-hand event where the server knows equipment slots
            try {
                Class.forName("org.bukkit.inventory.EquipmentSlot");
                final EquipmentSlot hand = e.getHand();

                if (hand == null) return;

                switch (hand) {
                    case OFF_HAND:
                        return;
                }
            } catch (Exception ex) {
            }
        }

        final Player player = e.getPlayer();
        final Action action = e.getAction();
        final ItemStack item = e.getItem();

        // The item is null when the player clicks with an empty hand.
        if (item == null) return;

        // A snapshot of all spawners is taken when the player clicks, and every name check runs
        // against this copy.
        List<MythicSpawner> spawnerList = new ArrayList<>(MythicMobs.inst().getSpawnerManager().getSpawners());
        List<MythicSpawner> absoluteList = new ArrayList<>();

        // Only blaze rods whose display name is exactly "MythicMobs Spawner Tool" are handled, so
        // a renamed or colour-coded name is ignored.
        switch (XMaterial.matchXMaterial(item)) {
            case BLAZE_ROD:
                if (item.getItemMeta().getDisplayName() == null) return;
                if (!item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool")) return;
                if (item.getItemMeta().getDisplayName().equals("MythicMobs Spawner Tool")) {
                    // Physical actions fall through without cancelling the event.
                    switch (action) {
                        case LEFT_CLICK_BLOCK:
                        case LEFT_CLICK_AIR:
                            new ToolSpawnerGUI(player, item);
                            // Cancelling stops the click's normal world interaction.
                            e.setCancelled(true);
                            break;
                        case RIGHT_CLICK_BLOCK:
                        case RIGHT_CLICK_AIR:
                            toolSpawner(player, item, spawnerList, absoluteList);
                            e.setCancelled(true);
                            break;
                    }
                }
                break;
        }
    }
}
