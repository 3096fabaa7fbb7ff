/*
 * Dispatches the /mmgui command: for a Player holding mmgui.*, the lower-cased first argument
 * picks a menu, a spawner edit, a file-backed creation editor or a help or version printout. The
 * spawner settings flow keeps the chosen values in one map keyed by setting name. Each edit stores
 * its value through spawnerssettingsmap, which reopens the settings menu so it shows the new
 * value. The apply step hands that same map to setspawnersettings for each chosen spawner.
 * Creation subcommands build a YAML path under a MythicMobs data folder and reject it unless
 * isInsideFolder confirms it stays there. Tab completion covers only the first argument.
 */
package fr.selrirel.mythicmobsgui.commands;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.CustomInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryUtils;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.TextHover;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.util.types.RandomInt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesListGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsNewDropTable;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsListGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsNewItemType;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsNewMobType;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsNewRandomSpawner;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersListGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsNewSkill;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsNewSpawner;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsSpawnersListGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.BackupUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.HologramManager;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.patterns.PatternList;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.skills.Skill;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import net.md_5.bungee.api.chat.ClickEvent;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.StringUtil;

/**
 * Command handler and tab completer for /mmgui, with menus that edit settings and apply them to
 * chosen MythicMobs spawners. It handles the /mmgui subcommands and completes their first argument.
 * Every subcommand needs a Player sender holding mmgui.*; other senders fall through to the final return.
 */
public class MythicMobsGUICommand implements CommandExecutor, TabCompleter {

    /**
     * Spawners picked in the spawnersetgroup and deletespawners menus. Each of those subcommands
     * clears it when it starts, item clicks add or remove entries, and slot 49 reads it to apply
     * the change. It is a field of this executor object rather than of a player, so every menu
     * opened through this object works on the same list.
     */
    private List<MythicSpawner> selected = new ArrayList<>();

    /**
     * Player.sendMessage with an array sends each string as its own chat line, in order.
     */
    private void sendMessage(Player player, String... msgs) {

        player.sendMessage(msgs);

    }

    /**
     * Prints a centered header, then one hover line per subcommand through createMessage, then a
     * centered footer. Each TextHover takes the chat text, the hover text and, as third argument,
     * the command text tied to that line.
     */
    private void sendHelp(Player player) {

        sendMessage(player,
                MessageUtils.center("§6------------------[§a MythicMobsGUI §6]-------------------"));

        createMessage(player, new TextHover("§6/mmgui §f-> §aOpen the default menu selector", "§7Open the default menu selector", "/mmgui"),
                new TextHover("§6/mmgui create §2< file name> <name> §f-> §aCreate a MythicMob", "§7Exemple how to use it /mmgui create East/Tower DarkEye\nThe result of this exemple: Mob named DarkEye located in a\nfolder named East and a file named Tower.yml", "/mmgui create < file> <name>"),
                new TextHover("§6/mmgui createitem §2< file name> <name> §f-> §aCreate a MythicItem", "§7Exemple how to use it /mmgui createitem Common/Shields Dwarven_Shield\nThe result of this exemple: MythicItem named Dwarven_Shield located in a\nfolder named Common and a file named Shields.yml", "/mmgui createitem < file name> <name>"),
                new TextHover("§6/mmgui createdroptable §2< file name> <name> §f-> §aCreate a §aDropTable", "§7Exemple how to use it /mmgui createdroptable Common/Boat Large_Boat\nThe result of this exemple: Droptable named Large_Boat located in a\nfolder named Common and a file named Boat.yml", "/mmgui createdroptable < file name> <name>"),
                new TextHover("§6/mmgui createskill §2< file name> <name> §f-> §aCreate a Skill", "§7Exemple how to use it /mmgui createskill Projectiles/Fireballs Giga_Fireball\nThe result of this exemple: Skill named Giga_Fireball located in a\nfolder named Projectiles and a file named Fireballs.yml", "/mmgui createskill < file name> <name>"),
                new TextHover("§6/mmgui createspawner §2<name> §f-> §aCreate a Spawner", "§7Exemple how to use it /mmgui createspawner LittleMinion\nThe result of this exemple: Spawner named LittleMinion", "/mmgui createspawner <name>"),
                new TextHover("§6/mmgui createrandomspawner §2< file name> <name> §f-> §aCreate a §aRandomSpawner", "§7Exemple how to use it /mmgui createrandomspawner defaultzombies Zombies \nThe result of this exemple: RandomSpawner named Zombies in a file named defaultzombies", "/mmgui createrandomspawner < file name> <name>"),
                new TextHover("§6/mmgui version §f-> §aShow the version of the plugin and of the §adependencies", "§7Show the version of the plugin and of the dependencies", "/mmgui version"));
        sendMessage(player, MessageUtils.center("§6--------------------------------------------------"));

    }

    /**
     * Sends each hover as a separate component through the Spigot chat API, in the order given, so
     * the help lines keep their listed order.
     */
    private void createMessage(Player player, TextHover... hovers) {

        for (TextHover hover : hovers) {

            player.spigot().sendMessage(hover.getTextComponent());

        }

    }

    /**
     * Overwrites any earlier value under the key and then reopens the settings menu. Every editor
     * callback in spawnerssettings goes through here, so the player always lands back on the menu
     * with the updated map. For example, picking level 5 stores "level"=5 and redraws slot 1 as
     * "level: 5".
     */
    private void spawnerssettingsmap(Player player, HashMap<String, Object> map, String s, Object Object) {

        map.put(s, Object);
        spawnerssettings(player, map);

    }

    // Applies every stored setting to the spawner and saves it after each change
    private void setspawnersettings(MythicSpawner spawner, HashMap<String, Object> map) {

        // Only keys present in the map are visited, so a setting the player never chose is left
        // unchanged on the spawner, and unknown keys reach the default branch and do nothing.
        // HashMap iteration order is unspecified, so the order of the setter calls is not fixed.
        // The spawner is saved once per key, so a map with five keys saves it five times.
        map.keySet().forEach(s -> {

            switch (s) {
                case "activationrange":
                    // The casts assume the value types the menus store: Integer from the number
                    // editors, Boolean from the toggles, String from the chat and mob pickers. A
                    // value of another type throws ClassCastException here, after earlier keys in
                    // this loop were already applied and saved.
                    spawner.setActivationRange((Integer) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "breakable":
                    spawner.setBreakable((Boolean) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "cooldown":
                    spawner.setCooldownSeconds((Integer) map.get(s));
                    // setOnCooldown runs after setCooldownSeconds, so the new cooldown length is
                    // already in place when it is called; the warmup case follows the same order.
                    spawner.setOnCooldown();
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "group":
                    spawner.setGroup((String) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "healonleash":
                    spawner.setHealOnLeash((Boolean) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "leashrange":
                    spawner.setLeashRange((Integer) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "level":
                    try {
                        // getDeclaredMethod looks only at methods declared on the spawner's
                        // runtime class, with a parameter of the older RandomInt type. A missing
                        // method or a failed invoke lands in the catch. Either branch builds the
                        // range from one int, so a stored 5 becomes a RandomInt of 5.
                        spawner.getClass().getDeclaredMethod("setMobLevel", RandomInt.class).invoke(spawner, new RandomInt((int) map.get(s)));
                    } catch (Exception e) {
                        // Newer MythicMobs versions take the RandomInt from the utils.numbers package
                        spawner.setMobLevel(new io.lumine.xikage.mythicmobs.utils.numbers.RandomInt((int) map.get(s)));
                    }
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "leashresetsthreat":
                    spawner.setLeashResetsThreat((Boolean) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "maxmob":
                    try {
                        // Class.forName throws ClassNotFoundException when the class is absent,
                        // and that is caught before the PlaceholderInt line can run. The value is
                        // passed as text, so a stored 3 becomes "3".
                        Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
                        // Any exception in this block falls through to the int setter.
                        spawner.setMaxMobs(new PlaceholderInt(String.valueOf(map.get(s))));
                    } catch (Exception e) {
                        // Fall back to the int setter through reflection
                        Class<?> clazz = spawner.getClass();
                        try {
                            // The Integer is unboxed to match the int parameter. A failure here is
                            // only printed, and the save below still runs either way.
                            clazz.getDeclaredMethod("setMaxMobs", int.class).invoke(spawner, (int) map.get(s));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "mobperspawn":
                    spawner.setMobsPerSpawn((int) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "mobtype":
                    // Only the internal name is stored in the map, so the mob is looked up by that
                    // name each time the settings are applied.
                    spawner.setType(MythicMobs.inst().getMobManager().getMythicMob((String) map.get(s)));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "showflames":
                    spawner.setShowFlames((Boolean) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "spawnradius":
                    spawner.setSpawnRadius((int) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "spawnradiusy":
                    spawner.setSpawnRadiusY((int) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "warmup":
                    spawner.setWarmupSeconds((int) map.get(s));
                    spawner.setOnWarmup();
                    Utils.saveMythicSpawner(spawner);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Builds an 18-slot menu: slots 0 to 14 show the current map values and slot 17 starts the
     * apply flow. A click is routed by its slot number. Every editor opened from here gets the
     * same map object, and each one reopens this menu through spawnerssettingsmap, so values
     * persist across edits until the player leaves the flow.
     */
    private void spawnerssettings(Player player, HashMap<String, Object> map) {

        new CustomInventoryEditor<>(player, 18, " ", null, Arrays.asList((Consumer<Inventory>) item -> {

            // map.get returns null for a key that was never set, and string concatenation prints
            // it as "null". A fresh menu from the spawnerssettings subcommand therefore shows
            // "MobType: null" but "ShowFlames: false", because only the four toggles are seeded.
            InventoryUtils.createItem(item, 0, XMaterial.POTION, "§6MobType: §f" + map.get("mobtype"));
            InventoryUtils.createItem(item, 1, XMaterial.EXPERIENCE_BOTTLE, "§6level: §f" + map.get("level"));
            InventoryUtils.createItem(item, 2, XMaterial.GLOWSTONE_DUST, "§6MaxMob: §f" + map.get("maxmob"));
            InventoryUtils.createItem(item, 3, XMaterial.BLACK_BANNER, "§6MobsPerSpawn: §f" + map.get("mobperspawn"));
            InventoryUtils.createItem(item, 4, XMaterial.COMPASS, "§6ActivationRange: §f" + map.get("activationrange"));
            InventoryUtils.createItem(item, 5, XMaterial.SPAWNER, "§6SpawnRadius: §f" + map.get("spawnradius"));
            InventoryUtils.createItem(item, 6, XMaterial.SPAWNER, "§6SpawnRadiusY: §f" + map.get("spawnradiusy"));
            InventoryUtils.createItem(item, 7, XMaterial.LEAD, "§6LeashRange: §f" + map.get("leashrange"));
            InventoryUtils.createItem(item, 8, XMaterial.CLOCK, "§6CoolDown: §f" + map.get("cooldown"));
            InventoryUtils.createItem(item, 9, XMaterial.BLAZE_POWDER, "§6Warmup: §f" + map.get("warmup"));
            InventoryUtils.createItem(item, 10, XMaterial.BLAZE_POWDER, "§6ShowFlames: §f" + map.get("showflames"));
            InventoryUtils.createItem(item, 11, XMaterial.SPLASH_POTION, "§6HealOnLeash: §f" + map.get("healonleash"));
            InventoryUtils.createItem(item, 12, XMaterial.SHIELD, "§6LeashResetsThreat: §f" + map.get("leashresetsthreat"));
            InventoryUtils.createItem(item, 13, XMaterial.STONE_PICKAXE, "§6Breakable: §f" + map.get("breakable"));
            InventoryUtils.createItem(item, 14, XMaterial.NAME_TAG, "§6Group: §f" + map.get("group"));
            InventoryUtils.createItem(item, 17, XMaterial.EMERALD, "§aApply Settings on Spawners");

        }), (item, editor, Object, integer, stack, clickType) -> {

            switch (integer) {
                case 0:
                    // Mobs are listed by internal name, sorted, with the display name as lore.
                    // Slot 51 is the Back button added below and returns without changing
                    // anything. Any other slot stores the clicked mob's internal name under
                    // "mobtype".
                    new InventoryEditor<MythicMob>(player, "Mobs", ArrayUtils.sortList(Utils.getMMList(),
                            MythicMob::getInternalName), MythicMob::getInternalName, mob -> {
                        return Arrays.asList(Utils.getDisplayName(mob));

                    }, XMatMM::mmItem, trigger -> {
                        switch (trigger.getSlot()) {
                            case 51:
                                spawnerssettings(player, map);
                                break;
                            default:
                                spawnerssettingsmap(player, map, "mobtype", trigger.getT().getInternalName());
                                break;
                        }
                    }, editor1 -> {
                        editor1.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                    });
                    break;
                case 1:
                    // Each key string here must match a case label in setspawnersettings exactly.
                    // A key that matches no label would be shown and stored but silently skipped
                    // when the settings are applied.
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "level", XMaterial.EXPERIENCE_BOTTLE,
                            integer1 -> spawnerssettingsmap(player, map, "level", integer1));
                    break;
                case 2:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "maxmob", XMaterial.GLOWSTONE_DUST,
                            integer1 -> spawnerssettingsmap(player, map, "maxmob", integer1));
                    break;
                case 3:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "mobperspawn", XMaterial.BLACK_BANNER,
                            integer1 -> spawnerssettingsmap(player, map, "mobperspawn", integer1));
                    break;
                case 4:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "activationrange", XMaterial.COMPASS,
                            integer1 -> spawnerssettingsmap(player, map, "activationrange", integer1));
                    break;
                case 5:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "spawnradius", XMaterial.SPAWNER,
                            integer1 -> spawnerssettingsmap(player, map, "spawnradius", integer1));
                    break;
                case 6:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "spawnradiusy", XMaterial.SPAWNER,
                            integer1 -> spawnerssettingsmap(player, map, "spawnradiusy", integer1));
                    break;
                case 7:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "leashrange", XMaterial.LEAD,
                            integer1 -> spawnerssettingsmap(player, map, "leashrange", integer1));
                    break;
                case 8:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "cooldown", XMaterial.CLOCK,
                            integer1 -> spawnerssettingsmap(player, map, "cooldown", integer1));
                    break;
                case 9:
                    new InfiniteInventoryEditor<Integer>(Integer.class, player, "warmup", XMaterial.BLAZE_POWDER,
                            integer1 -> spawnerssettingsmap(player, map, "warmup", integer1));
                    break;
                case 10:
                    // Toggles flip the stored Boolean. The unboxing needs the key to already hold
                    // a Boolean, which the spawnerssettings subcommand provides by seeding all
                    // four toggles as false. The first click on ShowFlames therefore stores true,
                    // and the second stores false.
                    spawnerssettingsmap(player, map, "showflames", !(boolean) map.get("showflames"));
                    break;
                case 11:
                    spawnerssettingsmap(player, map, "healonleash", !(boolean) map.get("healonleash"));
                    break;
                case 12:
                    spawnerssettingsmap(player, map, "leashresetsthreat", !(boolean) map.get("leashresetsthreat"));
                    break;
                case 13:
                    spawnerssettingsmap(player, map, "breakable", !(boolean) map.get("breakable"));
                    break;
                case 14:
                    // The typed text is stored as the group name exactly as entered, without the
                    // dot replacement used for spawner names.
                    new ChatEditor(player, "Type a group name", s1 -> {
                        spawnerssettingsmap(player, map, "group", s1);
                    });
                    break;
                case 17:
                    // A fresh list is made on each click of slot 17. It is captured by both
                    // selection menus below and holds spawner internal names or group names,
                    // depending on which menu fills it.
                    ArrayList<String> list = new ArrayList<>();
                    // The second 9-slot menu offers two ways to choose targets: slot 0 picks
                    // individual spawners and slot 1 picks whole groups.
                    new CustomInventoryEditor<>(player, 9, " ", map, Arrays.asList((Consumer<Inventory>) inventory -> {

                        InventoryUtils.createItem(inventory, 0, XMaterial.SPAWNER, "§6Select Spawners");

                        InventoryUtils.createItem(inventory, 1, XMaterial.NAME_TAG, "§6Select Groups");

                    }), (inventory, editor1, map1, integer1, stack1, clickType1) -> {
                        switch (integer1) {
                            case 0:
                                // All spawners known to the spawner manager are listed, sorted by
                                // internal name. The name is the key stored in the selection list.
                                new InventoryEditor<MythicSpawner>(player, "Spawners", ArrayUtils.sortList(MythicMobs.inst().getSpawnerManager().getSpawners().stream().collect(Collectors.toList()),
                                        MythicSpawner::getInternalName), MythicSpawner::getInternalName, spawner -> {
                                    return null;

                                }, XMaterial.SPAWNER, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 49:
                                            // Each selected name is looked up again at apply time
                                            // and receives every setting in the map. The player
                                            // then returns to the settings menu with the map
                                            // intact, so the same values can be applied to another
                                            // selection.
                                            list.forEach(s -> {

                                                MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(s);
                                                setspawnersettings(spawner, map);
                                                MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " §aSettings defined");

                                            });
                                            spawnerssettings(player, map);
                                            break;
                                        case 51:
                                            spawnerssettings(player, map);
                                            break;
                                        default:
                                            // Toggle the selection, shown by an enchantment glint
                                            String s = trigger.getT().getInternalName();
                                            ItemStack item1 = trigger.getItem();
                                            // A second click on the same spawner finds its name in
                                            // the list, so the glint is removed along with the
                                            // name, and break leaves before the add below.
                                            if (list.contains(s)) {
                                                item1.removeEnchantment(Enchantment.DURABILITY);
                                                list.remove(s);
                                                break;

                                            }
                                            // addUnsafeEnchantment skips Bukkit's check on which
                                            // enchantments an item may take, and HIDE_ENCHANTS
                                            // hides the enchantment line, so only the glint marks
                                            // the item as selected.
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                            ItemMeta meta2 = item1.getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            item1.setItemMeta(meta2);
                                            list.add(s);
                                            break;
                                    }

                                }, editor2 -> {
                                    editor2.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
                                    editor2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                });
                                break;
                            case 1:
                                // Collects each distinct, non-null group name once. For spawners
                                // in groups A, A, none and B, the result is [A, B].
                                ArrayList<String> groups = new ArrayList<>();
                                MythicMobs.inst().getSpawnerManager().getSpawners().forEach(spawner -> {
                                    if (spawner.getGroup() == null ) return;
                                    if (!groups.contains(spawner.getGroup())) {
                                        groups.add(spawner.getGroup());
                                    }
                                });
                                new InventoryEditor<String>(player, "Spawners", ArrayUtils.sortList(groups, String::toString), String::toString, XMaterial.NAME_TAG, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 49:
                                            // For each chosen group, every spawner the manager
                                            // reports in that group gets the settings and one
                                            // confirmation message.
                                            list.forEach(s -> {
                                                List<MythicSpawner> spawnerlist = MythicMobs.inst().getSpawnerManager().getSpawnersByGroup(s);
                                                spawnerlist.forEach(spawner -> {
                                                    setspawnersettings(spawner, map);
                                                    MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " §aSettings defined");

                                                });
                                            });
                                            spawnerssettings(player, map);
                                            break;
                                        case 51:
                                            spawnerssettings(player, map);
                                            break;
                                        default:
                                            // Toggle the selection, shown by an enchantment glint
                                            String s = trigger.getT();
                                            ItemStack item1 = trigger.getItem();
                                            if (list.contains(s)) {
                                                item1.removeEnchantment(Enchantment.DURABILITY);
                                                list.remove(s);
                                                break;

                                            }
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                            ItemMeta meta2 = item1.getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            item1.setItemMeta(meta2);
                                            list.add(s);
                                            break;
                                    }

                                }, editor2 -> {
                                    editor2.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
                                    editor2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                });
                                break;
                            default:
                                break;

                        }
                    });
                    break;
                default:
                    break;

            }

        });

    }

	/**
	 * Canonical paths resolve "." and ".." segments, and Path.startsWith compares whole name
	 * elements, so a sibling such as "Mobs2" does not count as inside "Mobs". For example, an
	 * argument "../config" yields Mobs/../config.yml, which resolves beside Mobs, so the check
	 * returns false. An IOException during resolution also returns false, and the caller rejects
	 * the name.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit send the command's usage text. That happens for senders
		// that fail these checks.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mmgui.*")) {
				// With no arguments the default selector opens. Otherwise the lower-cased first
				// argument picks the subcommand. A word that matches no case falls through the
				// switch and still returns true, with no message.
				switch (args.length) {
				case 0: {
					new DefaultSelectorGUI(player);
					break;
				}
				default: {
					switch (args[0].toLowerCase()) {
					case "?":
					case "help": {
						sendHelp(player);
						break;
					}
					// The debug, debug2 and debug3 subcommands only write a fixed text to the
					// server log as a warning and send it to the player. debug3 logs it three
					// times.
					case "debug": {
						String override = "Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com";
						Main.getInstance().getLogger().warning(override);
						player.sendMessage(override);
						break;
					}
					case "debug2": {
						Main.getInstance().getLogger().warning("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						player.sendMessage("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						break;
					}
					case "debug3": {
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						player.sendMessage("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						break;
					}
					case "info":
					// Prints this plugin's version, then handles each Hook constant in turn. Its
					// toString name is used to look up a plugin. When one is found, the hook is
					// enabled and given that plugin's version. When none is found, the missing
					// name is reported. Running this subcommand therefore also turns on every hook
					// whose plugin is present.
					case "version": {
						sendMessage(player, MessageUtils.center("§6------------------[§a MythicMobsGUI §6]-------------------"));
						player.sendMessage("§aMythicMobsGUI: §2" + Main.getInstance().getDescription().getVersion());
						ArrayUtils.enumList(Hook.class).forEach(hook -> {
							Main.getPlugin(hook.toString(), plugin -> {
								PluginDescriptionFile description = plugin.getDescription();
								hook.enable();
								hook.setVersion(description.getVersion());
								player.sendMessage("§a" + plugin.getName() + ": Success! §6version: §2" + hook.getVersion());
							}, notFound -> {
								player.sendMessage("§4" + notFound + ": §cNot Found!");
							});
						});
						sendMessage(player, MessageUtils.center("§6--------------------------------------------------"));
						sendMessage(player, " ", MessageUtils.center("§6§lThe plugin is officialy available on:"));
						// Two centered lines, each with a click action that opens a web page,
						// followed by a warning line.
						createMessage(player, 
								new TextHover(MessageUtils.center("§c§nSpigot§f"), "§c§nhttps://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/", "https://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/", ClickEvent.Action.OPEN_URL),
								new TextHover(MessageUtils.center("§c§nPolymart§f"), "§c§nhttps://polymart.org/resource/mythicmobsgui-mmgui.2641", "https://polymart.org/resource/mythicmobsgui-mmgui.2641", ClickEvent.Action.OPEN_URL)
								);
								sendMessage(player, " ", "    §4§lVersion who doesn't come from the official links   ", MessageUtils.center("§4§lcontains malware"));
						break;
					}
					// Exactly two arguments filter the list by the second one, and the map records
					// the filter as "internalname". One argument, or more than two, opens the
					// unfiltered list. The skills, items, spawners and random spawners cases below
					// follow the same pattern.
					case "mobs": {
						switch (args.length) {
						case 2: {
							HashMap<String, Object> o = new HashMap<String, Object>() {
								{
								       put("internalname", args[1]);
								 }
							};
							Utils.mmListGUI(player, Utils.filtermm(Utils.getMMList(), o), o);
							break;
						}
						default: {
							Utils.mmListGUI(player);
						}
						}
						break;
					}
					case "skills": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// The match is a case-sensitive substring test, so "Fire" keeps
							// "Giga_Fireball" but "fire" does not. The filtered result is then
							// sorted by internal name.
							new MythicMobsSkillsListGUI(player, new Filter(ArrayUtils.sortList(Utils.getSkillList().parallelStream().filter(skill -> skill.getInternalName().contains(arg)).collect(Collectors.toList()), Skill::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsSkillsListGUI(player, 1);
						}
						}
						break;
					}
					case "items": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							new MythicMobsItemsListGUI(player, new Filter(ArrayUtils.sortList(Utils.getMIList().parallelStream().filter(item -> item.getInternalName().contains(arg)).collect(Collectors.toList()), MythicItem::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsItemsListGUI(player, 1);
						}
						}
						break;
					}
					case "spawners": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							new MythicMobsSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils.getMSList().parallelStream().filter(spawner -> spawner.getInternalName().contains(arg)).collect(Collectors.toList()), MythicSpawner::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsSpawnersListGUI(player, 1);
						}
						}
						break;
					}
					case "randomspawners": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// Random spawners are matched and sorted by Utils.getName rather than
							// by an internal name accessor.
							new MythicMobsRandomSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils.getRandomspawnerList().parallelStream().filter(spawner -> Utils.getName(spawner).contains(arg)).collect(Collectors.toList()), Utils::getName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsRandomSpawnersListGUI(player, 1);
						}
						}
						break;
					}
					case "droptables": {
						// Drop tables have no filter argument; any extra arguments are ignored.
						new MythicMobsDropTablesListGUI(player, 1);
						break;
					}
					case "reload": {
						// Only PatternList patterns are reloaded here. The confirmation goes to
						// both the player and the console.
						PatternList.reloadAllPatterns();
						MessageUtils.sendmsg(player, "has been reloaded!");
						MessageUtils.sendmsg(Bukkit.getConsoleSender(), "has been reloaded!");
						break;
					}
					case "backup": {
						// The backup is taken of the MythicMobs data folder.
						BackupUtils.createbackup(player, MythicMobs.inst().getDataFolder());
						break;
					}
					// Expects a name, a mob type and an optional fourth argument "-menu". With
					// fewer than three arguments only a message is sent: one argument means the
					// name is missing, two mean the mob type is missing. The spawner is created at
					// the player's current location.
					case "createspawner+": {
						if (args.length < 3) {
							player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.RED + (args.length < 2 ? "You must enter a name for the spawner." : "You must enter a mob type for the spawner."));
						}
						if (args.length >= 3) {
							List<MythicSpawner> list = Utils.getMSList();
							List<MythicSpawner> half = new ArrayList<>();
							MythicSpawner existing = null;
							// Looks for a spawner whose name equals the requested one exactly. If
							// none exists, the else branch creates it under the plain name.
							for (MythicSpawner spawner : list) {
								if (spawner.getName().equals(args[1])) {
									existing = spawner;
									break;
								}
							}
							if (existing != null) {
								half.clear();
								// Counts every spawner whose name contains the existing name, the
								// existing spawner included.
								for (MythicSpawner spawner : list) {
									if (spawner.getName().contains(existing.getName())) {
										half.add(spawner);
									}
								}
								// Sorting does not change the count; the suffix starts at
								// half.size() and skips names still in use.
								half = ArrayUtils.sortList(half, MythicSpawner::getInternalName);
								switch (half.size()) {
								case 0: {
									MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
									// "-menu" must be exactly the fourth argument, and it opens
									// the new spawner's editor at page 1.
									if (args.length > 3 && args[3].equals("-menu")) {
										new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
									}
									break;
								}
								default: {
									// For example, with "Gate" and "Gate1" present, n starts at 2
									// and "Gate2" is tried. If "Gate2" is already taken, the loop
									// moves on to "Gate3", and so on.
									int n = half.size();
									while (MythicMobs.inst().getSpawnerManager().getSpawnerByName(args[1] + n) != null) n++;
									MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1] + n, player.getLocation(), args[2]);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
									if (args.length > 3 && args[3].equals("-menu")) {
										new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
									}
								}
								}
							} 
							else {
								MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
								player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
								if (args.length > 3 && args[3].equals("-menu")) {
									new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
								}
							}
						}
						break;
					}
					case "spawnersetgroup": {
						Object o = null;
						String arg;
						try {
							// With no second argument the index throws, the error message is sent,
							// and returning false also makes Bukkit print the usage text.
							arg = args[1];
						} catch (Exception e) {
							MessageUtils.senderrormsg(player, "please add a group name /mmgui spawnersetgroup <group>");
							return false;
						}
						// Clearing first keeps spawners picked in an earlier session of this menu,
						// or in deletespawners, out of this one.
						selected.clear();
						new InventoryEditor<MythicSpawner>(player,
								"Select spawners", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName),
								MythicSpawner::getInternalName, 
								(spawner) -> {
									// The lore shows the spawner's location and its current
									// settings. The same lines are built in deletespawners and
									// clonespawner.
									return Arrays.asList(
											"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
											"§6Mobs: §a" + spawner.getTypeName(),
											"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
											"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
											"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
											"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
											"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
											"§6SpawnerGroup: §a" + spawner.getGroup(), 
											"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
											"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
											"§6LeashRange: §a" + spawner.getLeashRange(),  
											"§6ShowFlames: §a" + spawner.isShowFlames(), 
											"§6OnCooldown: §a" + spawner.isOnCooldown(),
											"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
											"§6ActivationRange: §a" + spawner.getActivationRange(), 
											"§6OnWarmup: §a" + spawner.isOnWarmup(),
											"§6Warmup: §a" + spawner.getWarmupSeconds(),
											"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
											"§6Breakable: §a" + spawner.isBreakable(),
											"§6Conditions: §a" + spawner.getConditionList());
								},
								XMaterial.SPAWNER,
								(trigger) -> {
									switch(trigger.getSlot()) {
									// Each selected spawner gets the group and is saved. The list
									// then shows every spawner whose group equals the argument,
									// including spawners that were in that group before this
									// change.
									case 49: {
										selected.forEach((spawner) -> {
											spawner.setGroup(arg);
											Utils.saveMythicSpawner(spawner);
											MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " §agroup set to §6" + arg);
										});
										List<MythicSpawner> value = ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName).stream().filter(spawner -> spawner.getGroup() != null && spawner.getGroup().equals(arg)).collect(Collectors.toList());
										HashMap<String, Object> map = new HashMap<>();
										map.put("group", arg);
										new MythicMobsSpawnersListGUI(player, 1, new Filter(value, map));
										break;
									}
									default: {
										MythicSpawner spawner = trigger.getT();
										ItemStack item = trigger.getItem();
										// Membership is checked on the spawner objects themselves.
										// return leaves the click handler once the selection is
										// removed.
										if (selected.contains(spawner)) {
											item.removeEnchantment(Enchantment.DURABILITY);
											selected.remove(spawner);
											return;
										}
										item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
										ItemMeta meta = item.getItemMeta();
										meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										item.setItemMeta(meta);
										selected.add(spawner);
									}
								}
									}, (Editor) -> {
										Editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
									});
								break;
							}
							case "deletespawners": {
								selected.clear();
								new InventoryEditor<MythicSpawner>(player,
										"Select spawners", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName),
										MythicSpawner::getInternalName, 
										(spawner) -> {
											return Arrays.asList(
													"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
													"§6Mobs: §a" + spawner.getTypeName(),
													"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
													"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
													"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
													"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
													"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
													"§6SpawnerGroup: §a" + spawner.getGroup(), 
													"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
													"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
													"§6LeashRange: §a" + spawner.getLeashRange(),  
													"§6ShowFlames: §a" + spawner.isShowFlames(), 
													"§6OnCooldown: §a" + spawner.isOnCooldown(),
													"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
													"§6ActivationRange: §a" + spawner.getActivationRange(), 
													"§6OnWarmup: §a" + spawner.isOnWarmup(),
													"§6Warmup: §a" + spawner.getWarmupSeconds(),
													"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
													"§6Breakable: §a" + spawner.isBreakable(),
													"§6Conditions: §a" + spawner.getConditionList());
										},
										XMaterial.SPAWNER,
										(trigger) -> {
											switch(trigger.getSlot()) {
											case 49: {
												selected.forEach((spawner) -> {
													// Each selected spawner is removed through the
													// spawner manager. The full spawner list opens
													// afterwards.
													MythicMobs.inst().getSpawnerManager().removeSpawner(spawner);
													MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " removed successfully!");
												});
												new MythicMobsSpawnersListGUI(player);
												break;
											}
											default: {
												MythicSpawner spawner = trigger.getT();
												ItemStack item = trigger.getItem();
												if (selected.contains(spawner)) {
													item.removeEnchantment(Enchantment.DURABILITY);
													selected.remove(spawner);
													return;
												}
												item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
												ItemMeta meta = item.getItemMeta();
												meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
												item.setItemMeta(meta);
												selected.add(spawner);
											}
										}
											}, (Editor) -> {
												Editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
											});
										break;
									}
									case "showall": {
										// Needs the HolographicDisplays hook enabled. Otherwise
										// the player is told to install it, and false makes Bukkit
										// print the usage text too.
										if (!Hook.HOLOGRAPHICDISPLAYS.isEnabled()) {
											player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.HOLOGRAPHICDISPLAYS.toString());
											return false;
										}
										// Toggles per player: the first call adds the player to
										// HologramManager.pls and shows every hologram, and the
										// next call removes the player and hides them all.
										if (!HologramManager.pls.contains(player)) {
											HologramManager.pls.add(player);
											HologramManager.holos.values().forEach(type -> {
												type.show(player);
											});
										}
										else {
											HologramManager.pls.remove(player);
											HologramManager.holos.values().forEach(type -> {
												type.hide(player);
											});
										}
										break;
									}
									case "clonespawner": {
										// Clicking any spawner starts the clone. The toggle asks
										// whether to clone at the player's location. If not, a
										// location picker uses an emerald "Add Point" item and the
										// item in hotbar slot 4, and the first chosen point is
										// used.
										new InventoryEditor<MythicSpawner>(player, "Select a spawner", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName), MythicSpawner::getInternalName,
												(spawner) -> {
											return Arrays.asList(
													"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
													"§6Mobs: §a" + spawner.getTypeName(),
													"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
													"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
													"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
													"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
													"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
													"§6SpawnerGroup: §a" + spawner.getGroup(), 
													"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
													"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
													"§6LeashRange: §a" + spawner.getLeashRange(),  
													"§6ShowFlames: §a" + spawner.isShowFlames(), 
													"§6OnCooldown: §a" + spawner.isOnCooldown(),
													"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
													"§6ActivationRange: §a" + spawner.getActivationRange(), 
													"§6OnWarmup: §a" + spawner.isOnWarmup(),
													"§6Warmup: §a" + spawner.getWarmupSeconds(),
													"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
													"§6Breakable: §a" + spawner.isBreakable(),
													"§6Conditions: §a" + spawner.getConditionList());
										}, XMaterial.SPAWNER, (trigger) -> {
											switch(trigger.getSlot()) {
											default: {
												ItemStack item = trigger.getItem();
												new ToggleEditor(player, "At current location ?", "At current location", (value) -> {
													if (value) {
														player.closeInventory();
														new ChatEditor(player, "Type new spawner name", (newName) -> {
															// The source spawner is found by the clicked item's
															// display name, which is why the list shows internal
															// names. Dots in the new name become underscores, so
															// "east.gate" becomes "east_gate". A message is sent
															// only when copySpawner returns true.
															if (MythicMobs.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), newName.replace(".", "_"), BukkitAdapter.adapt(player.getLocation()))) {
																player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + newName.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
															}
														});
													}
													else {
														new LocationEditor(player, 1, "Select a Location", InventoryUtils.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), (value2) -> {
															player.closeInventory();
															new ChatEditor(player, "Type new spawner name", (newName) -> {
																if (MythicMobs.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), newName.replace(".", "_"), BukkitAdapter.adapt(value2.get(0)))) {
																	player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + newName.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
																}
															});
														});
													}
												});
												break;
											}
											}
										});
										break;
									}
									case "spawnertool": {
										if (player.getInventory().getItemInMainHand() != null) {
											// Only a BLAZE_ROD in the main hand is accepted. The
											// spawner tool gets a fixed name and lore of default
											// values, with the first mob in sorted order as its
											// mob. That get(0) needs at least one loaded mob.
											switch(XMaterial.matchXMaterial(player.getInventory().getItemInMainHand())) {
												case BLAZE_ROD: {
													ItemMeta itemMeta = player.getInventory().getItemInMainHand().getItemMeta();
													List<MythicMob> list = ArrayUtils.sortList(Utils.getMMList(), MythicMob::getInternalName);
														itemMeta.setDisplayName("MythicMobs Spawner Tool");
														MythicMob default_mob = list.get(0);
														itemMeta.setLore(Arrays.asList(
																"§6Mobs: §a" + default_mob.getInternalName(),
																"§6MobsLevel: §a" + 0,
																"§6MaxMobs: §a" + 1,
																"§6MobPerSpawn: §a" + 1,
																"§6SpawnRadius: §a" + 1,
																"§6SpawnRadiusY: §a" + 0,
																"§6SpawnerGroup: §a" + (null),
																"§6HealOnLeash: §a" + (false),
																"§6LeashResetsThreat: §a" + (false),
																"§6LeashRange: §a" + (20),
																"§6ShowFlames: §a" + (false),
																"§6Cooldown: §a" + 0,
																"§6ActivationRange: §a" + 20,
																"§6Warmup: §a" + 0,
																"§6Breakable: §a" + false));
														player.getInventory().getItemInMainHand().setItemMeta(itemMeta);
														player.updateInventory();
													break;
												}
												default: {
													player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
												}
											}
										}
										else {
											player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
										}
										break;
									}
									case "spawnerssettings": {
										// Only the four toggles are seeded, because their menu
										// clicks unbox the stored value. All other settings start
										// unset, show "null", and are not applied until the player
										// picks them.
										HashMap<String, Object> map = new HashMap<>();
										map.put("showflames", false);
										map.put("healonleash", false);
										map.put("leashresetsthreat", false);
										map.put("breakable", false);
										spawnerssettings(player, map);
										break;
									}
									case "mobtool": {
										// Same BLAZE_ROD check as spawnertool, but only the name
										// is set, with no lore.
										if (player.getInventory().getItemInMainHand() != null) {
											switch(XMaterial.matchXMaterial(player.getInventory().getItemInMainHand())) {
												case BLAZE_ROD: {
													ItemMeta itemMeta = player.getInventory().getItemInMainHand().getItemMeta();
													itemMeta.setDisplayName("MythicMobs Editor Tool");
													player.getInventory().getItemInMainHand().setItemMeta(itemMeta);
													player.updateInventory();
													break;
												}
												default: {
													MessageUtils.senderrormsg(player, "You need a BLAZE_ROD in your Hand");
												}
											}
										}
										else {
											MessageUtils.senderrormsg(player, "You need a BLAZE_ROD in your Hand");
										}
										break;
									}
									case "create": {
										switch (args.length) {
										// With two arguments the mob name comes from the file
										// name. "East/Tower" becomes Mobs/East/Tower.yml and the
										// name "Tower". Any other argument count does nothing.
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											// The ".yml" ending is stripped and dots become
											// underscores, so "Common/shield.v2" gives the file
											// shield.v2.yml and the name "shield_v2".
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											// The list comes from the folder holding the example
											// mobs file, that is the Mobs folder. A file already
											// in it opens the editor with the extra true flag, and
											// a new file opens it without the flag.
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
												new MythicMobsNewMobType(player, fileName, file);
											}
											else {
												new MythicMobsNewMobType(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
												// With three arguments the mob name is the third
												// argument with its dots replaced by underscores;
												// the file is still built from the second argument.
												new MythicMobsNewMobType(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewMobType(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									case "createitem": {
										switch (args.length) {
										// Same flow as create, but under the Items folder and with
										// the item editor.
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Items" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Items"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(file)) {
												new MythicMobsNewItemType(player, fileName, file);
											}
											else {
												new MythicMobsNewItemType(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Items" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Items"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(file)) {
												new MythicMobsNewItemType(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewItemType(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									case "createskill": {
										switch (args.length) {
										// Same flow as create, but under the Skills folder and
										// with the skill editor.
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Skills" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Skills"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(file)) {
												new MythicMobsNewSkill(player, fileName, file);
											}
											else {
												new MythicMobsNewSkill(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Skills" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Skills"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(file)) {
												new MythicMobsNewSkill(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewSkill(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									case "createspawner": {
										// Only a name is needed here, with no file path; a missing
										// name ends the case without a message.
										if (args.length < 2) {
											break;
										}
										String newName = args[1].replace(".", "_");
										// Dots become underscores before the lookup, so
										// "east.gate" and "east_gate" count as the same name. A
										// taken name gets an error instead of the editor.
										if (MythicMobs.inst().getSpawnerManager().getSpawnerByName(newName) == null) {
											new MythicMobsNewSpawner(player, newName);
										}
										else {
											MessageUtils.senderrormsg(player, "The spawner named §e" + newName + " §calready exist");
										}
										break;
									}
									case "createrandomspawner": {
										switch (args.length) {
										// Same flow as create, but under the RandomSpawns folder
										// and with the random spawner editor.
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "RandomSpawns" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "RandomSpawns"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(file)) {
												new MythicMobsNewRandomSpawner(player, fileName, file);
											}
											else {
												new MythicMobsNewRandomSpawner(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "RandomSpawns" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "RandomSpawns"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(file)) {
												new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									case "createdroptable": {
										switch (args.length) {
										// Same flow as create, but under the DropTables folder and
										// with the drop table editor.
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "DropTables" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "DropTables"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(file)) {
												new MythicMobsNewDropTable(player, fileName, file);
											}
											else {
												new MythicMobsNewDropTable(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "DropTables" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "DropTables"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(file)) {
												new MythicMobsNewDropTable(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewDropTable(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
					}
				}
				}
				// Every path for a permitted player ends here with true, except the early returns
				// of false in spawnersetgroup and showall.
				return true;
			}
		}
		// Reached by any sender that is not a player and by any player without mmgui.*.
		return false;
	}
		
		
        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
            final List<String> completions = new ArrayList<>();
            switch (args.length) {
            case 1: {
                final List<String> list = Arrays.asList("mobs", "create", "createitem", "items", "createdroptable", "droptables", "createskill", "skills", "createrandomspawner", "createspawner", "randomspawners", "createspawner+", "spawners", "mobtool", "spawnertool", "clonespawner", "spawnersetgroup","deletespawners", "spawnerssettings", "showall", "?", "help", "info", "version", "reload", "backup");
                StringUtil.copyPartialMatches(args[0], list, completions);
            	break;
            }
            }
            Collections.sort(completions);
            return completions;
        }
}
