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
import fr.selrirel.mythicmobsgui.utils.XMaterial;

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

/**
 * Command handler and tab completer for /mmgui, with menus that edit settings and apply them to
 * chosen MythicMobs spawners.
 */
public class MythicMobsGUICommand implements CommandExecutor, TabCompleter {

    private List<MythicSpawner> selected = new ArrayList<>();

    /**
     * Each string goes out as its own chat line, in the order given.
     */
    private void sendMessage(Player player, String... msgs) {

        player.sendMessage(msgs);

    }

    /**
     * The command lines go through createMessage because they are chat components, which plain
     * sendMessage cannot carry. Only the header and footer are plain strings.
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
     * Sends one chat line per hover, in argument order. No hovers means nothing is sent.
     */
    private void createMessage(Player player, TextHover... hovers) {

        for (TextHover hover : hovers) {

            player.spigot().sendMessage(hover.getTextComponent());

        }

    }

    /**
     * Every sub-editor calls this on completion, so each edit stores its value and then reopens
     * the main settings menu with the new value shown. Putting a key again overwrites its previous
     * value.
     */
    private void spawnerssettingsmap(Player player, HashMap<String, Object> map, String s, Object Object) {

        map.put(s, Object);
        spawnerssettings(player, map);

    }

    // Applies every stored setting to the spawner and saves it after each change
    private void setspawnersettings(MythicSpawner spawner, HashMap<String, Object> map) {

        // Keys run in HashMap order, which is unspecified, and the spawner is saved once per key.
        // With five keys set, one spawner is written five times. Keys not listed below are
        // ignored. An exception thrown for one key ends the loop, and keys already applied stay
        // saved.
        map.keySet().forEach(s -> {

            switch (s) {
                case "activationrange":
                    spawner.setActivationRange((Integer) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "breakable":
                    spawner.setBreakable((Boolean) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "cooldown":
                    spawner.setCooldownSeconds((Integer) map.get(s));
                    // The spawner goes on cooldown only after the new length has been set.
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
                        // getDeclaredMethod sees only methods declared on the runtime class
                        // itself. If no setMobLevel taking this RandomInt type is found,
                        // NoSuchMethodException sends control to the fallback below.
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
                        // Class.forName throws when the named class cannot be loaded, which sends
                        // control to the int setter.
                        Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt.PlaceholderInt");
                        // Any exception in this block, including a failed cast of the stored value
                        // to String, falls through to the int setter.
                        spawner.setMaxMobs(new PlaceholderInt((String) map.get(s)));
                    } catch (Exception e) {
                        // Fall back to the int setter through reflection
                        Class<?> clazz = spawner.getClass();
                        try {
                            // If reflection fails here, the trace is printed and nothing else
                            // happens. The spawner is still saved below, without the max mob
                            // change.
                            clazz.getDeclaredMethod("setMaxMobs", int.class).invoke(spawner, (int) map.get(s));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "mobperspawn":
                    // Casting to int unboxes the value, so this key must hold an Integer. A null
                    // value throws NullPointerException.
                    spawner.setMobsPerSpawn((int) map.get(s));
                    Utils.saveMythicSpawner(spawner);
                    break;
                case "mobtype":
                    spawner.setType((MythicMob) map.get(s));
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
     * Builds an 18-slot menu, two rows of nine. Slots 0 to 14 show one setting each, slot 17
     * applies them, and slots 15 and 16 stay empty. The same map is passed to every reopening and
     * holds the state between menus. A key not set yet shows as "null", for example "MobType:
     * null".
     */
    private void spawnerssettings(Player player, HashMap<String, Object> map) {

        new CustomInventoryEditor<>(player, 18, " ", null, Arrays.asList((Consumer<Inventory>) item -> {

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

            // Clicks are dispatched by slot index. Slots with no case, such as 15 and 16, do
            // nothing.
            switch (integer) {
                case 0:
                    // Mobs are listed sorted by internal name. Slot 51 returns to this menu
                    // without a change. Any other slot stores the clicked mob's internal name.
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
                    // These toggles unbox the current value, so the key must already hold a
                    // Boolean before the click. A missing key throws NullPointerException.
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
                    // The group name comes from the player's next chat input rather than from a
                    // menu.
                    new ChatEditor(player, "Type a group name", s1 -> {
                        spawnerssettingsmap(player, map, "group", s1);
                    });
                    break;
                case 17:
                    // A new list is created each time slot 17 is clicked. After going back and
                    // clicking 17 again, the selection starts empty. Both selectors below add
                    // names to this same list.
                    ArrayList<String> list = new ArrayList<>();
                    new CustomInventoryEditor<>(player, 9, " ", map, Arrays.asList((Consumer<Inventory>) inventory -> {

                        InventoryUtils.createItem(inventory, 0, XMaterial.SPAWNER, "§6Select Spawners");

                        InventoryUtils.createItem(inventory, 1, XMaterial.NAME_TAG, "§6Select Groups");

                    }), (inventory, editor1, map1, integer1, stack1, clickType1) -> {
                        switch (integer1) {
                            case 0:
                                // Spawners are listed sorted by internal name, with no lore lines.
                                new InventoryEditor<MythicSpawner>(player, "Spawners", ArrayUtils.sortList(MythicMobs.inst().getSpawnerManager().getSpawners().stream().collect(Collectors.toList()),
                                        MythicSpawner::getInternalName), MythicSpawner::getInternalName, spawner -> {
                                    return null;

                                }, XMaterial.SPAWNER, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 49:
                                            list.forEach(s -> {

                                                // Selections are kept as names, so each spawner is
                                                // looked up again when the settings are applied.
                                                MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().getSpawnerByName(s);
                                                setspawnersettings(spawner, map);
                                                MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " §aSettings defined");

                                            });
                                            // After applying, the main menu reopens with the map
                                            // unchanged, so the same settings can be applied to
                                            // another selection.
                                            spawnerssettings(player, map);
                                            break;
                                        case 51:
                                            spawnerssettings(player, map);
                                            break;
                                        default:
                                            // Toggle the selection, shown by an enchantment glint
                                            String s = trigger.getT().getInternalName();
                                            ItemStack item1 = trigger.getItem();
                                            if (list.contains(s)) {
                                                item1.removeEnchantment(Enchantment.DURABILITY);
                                                list.remove(s);
                                                break;

                                            }
                                            // The unsafe variant skips Bukkit's applicability
                                            // check. addEnchantment would throw
                                            // IllegalArgumentException for items that cannot
                                            // normally take durability, such as spawners or name
                                            // tags.
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                            ItemMeta meta2 = item1.getItemMeta();
                                            // HIDE_ENCHANTS removes the enchantment line from the
                                            // tooltip, leaving only the glint. The meta has to be
                                            // set back because getItemMeta returns a copy.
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
                                ArrayList<String> groups = new ArrayList<>();
                                // Collects distinct group names and skips spawners with no group.
                                // Groups A, A, none, B give [A, B].
                                MythicMobs.inst().getSpawnerManager().getSpawners().forEach(spawner -> {
                                    if (spawner.getGroup() == null ) return;
                                    if (!groups.contains(spawner.getGroup())) {
                                        groups.add(spawner.getGroup());
                                    }
                                });
                                new InventoryEditor<String>(player, "Spawners", ArrayUtils.sortList(groups, String::toString), String::toString, XMaterial.NAME_TAG, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 49:
                                            list.forEach(s -> {
                                                // Every spawner in each selected group receives the
                                                // settings. A group can contain many spawners, so
                                                // one group may trigger many saves and messages.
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
                                            String s = (String) trigger.getT();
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

}
