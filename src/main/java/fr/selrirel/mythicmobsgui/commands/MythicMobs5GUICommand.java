/*
 * Routes the /mmgui command by its first argument. Most branches hand the player to a GUI class,
 * an inventory editor or a chat prompt, and the real work runs later in callbacks when the player
 * clicks or types. The spawner settings menu keeps the chosen values in a HashMap; each edit
 * writes into it and redraws the menu, and an apply step copies the keys that are present onto
 * picked spawners and saves each one. The deletespawners and spawnersetgroup menus gather their
 * picks in one instance list until a validate click acts on all of them. Tab completion covers
 * only the subcommand name.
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
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.numbers.RandomInt;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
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
import fr.selrirel.mythicmobsgui.utils.HologramManager5;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.ModelEngineToolsUtil;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.patterns.PatternList;
import io.lumine.mythic.api.skills.Skill;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.core.config.IOHandler;
import io.lumine.mythic.core.config.IOLoader;
import io.lumine.mythic.core.drops.DropTable;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.mythic.core.spawning.random.RandomSpawner;
import java.io.File;
import java.util.Collections;
import java.util.stream.Collectors;
import net.md_5.bungee.api.chat.ClickEvent;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.StringUtil;

/**
 * Builds the help text and the spawner settings menus behind the /mmgui command. It handles every
 * subcommand of /mmgui and completes its first argument. Each subcommand needs a player sender
 * holding mmgui.*, and most of them just open a GUI or editor and return.
 */
public class MythicMobs5GUICommand implements CommandExecutor, TabCompleter {

    /**
     * Player.sendMessage with several strings sends each one as its own chat line, so the header,
     * footer and spacer lines here never merge into one message.
     */
    private void sendMessage(Player sender,String... args){
        sender.sendMessage(args);
    }
    /**
     * Sends a centered header, one hover line per subcommand and a centered footer, in that order.
     * Each TextHover takes the shown text, the hover text and a command string and builds one chat
     * component from them. createMessage sends those components in argument order, which sets the
     * order of the help list.
     */
    private void sendHelp(Player sender){
        sendMessage(sender,MessageUtils.center("§6------------------[§a MythicMobsGUI §6]-------------------"));
        createMessage(sender,
                new TextHover("§6/mmgui §f-> §aOpen the default menu selector","§7Open the default menu selector","/mmgui"),
                new TextHover("§6/mmgui create §2< file name> <name> §f-> §aCreate a MythicMob",
                                "§7Exemple how to use it /mmgui create East/Tower DarkEye\nThe result of this exemple: Mob named DarkEye located in a\nfolder named East and a file named Tower.yml"
                                ,"/mmgui create < file> <name>"),
                new TextHover("§6/mmgui createitem §2< file name> <name> §f-> §aCreate a MythicItem",
                        "§7Exemple how to use it /mmgui createitem Common/Shields Dwarven_Shield\nThe result of this exemple: MythicItem named Dwarven_Shield located in a\nfolder named Common and a file named Shields.yml",
                        "/mmgui createitem < file name> <name>"),
                new TextHover("§6/mmgui createdroptable §2< file name> <name> §f-> §aCreate a §aDropTable",
                        "§7Exemple how to use it /mmgui createdroptable Common/Boat Large_Boat\nThe result of this exemple: Droptable named Large_Boat located in a\nfolder named Common and a file named Boat.yml",
                        "/mmgui createdroptable < file name> <name>"),
                new TextHover("§6/mmgui createskill §2< file name> <name> §f-> §aCreate a Skill",
                        "§7Exemple how to use it /mmgui createskill Projectiles/Fireballs Giga_Fireball\nThe result of this exemple: Skill named Giga_Fireball located in a\nfolder named Projectiles and a file named Fireballs.yml",
                        "/mmgui createskill < file name> <name>"),
                new TextHover("§6/mmgui createspawner §2<name> §f-> §aCreate a Spawner",
                        "§7Exemple how to use it /mmgui createspawner LittleMinion\nThe result of this exemple: Spawner named LittleMinion",
                        "/mmgui createspawner <name>"),
                new TextHover("§6/mmgui createrandomspawner §2< file name> <name> §f-> §aCreate a §aRandomSpawner",
                        "§7Exemple how to use it /mmgui createrandomspawner defaultzombies Zombies \nThe result of this exemple: RandomSpawner named Zombies in a file named defaultzombies",
                        "/mmgui createrandomspawner < file name> <name>"),
                new TextHover("§6/mmgui version §f-> §aShow the version of the plugin and of the §adependencies",
                        "§7Show the version of the plugin and of the dependencies",
                        "/mmgui version"));
        sendMessage(sender,MessageUtils.center("§6--------------------------------------------------"));
    }
    /**
     * The Spigot chat API is used here instead of plain sendMessage because the hover data in each
     * component only reaches the client that way. Each hover becomes one chat line.
     */
    private void createMessage(Player p,TextHover... hovers){
        for(TextHover hover : hovers){
            p.spigot().sendMessage(hover.getTextComponent());
        }
    }
    /**
     * Every setting edit passes through here. The value is stored under its key and replaces any
     * earlier value. The whole settings menu is then rebuilt so the item names show the new value.
     * Nothing reaches a spawner until the apply step calls setspawnersettings.
     */
    private void spawnerssettingsmap(Player p,HashMap<String,Object> map,String Text,Object object){
        map.put(Text,object);
        spawnerssettings(p,map);
    }
    /**
     * Spawners picked in the deletespawners and spawnersetgroup menus. The list lives on the
     * command instance, not in a single call, so it is shared by every player. Opening either
     * menu empties it, and a click on a selected entry takes that entry out.
     */
    private List<MythicSpawner> selected = new ArrayList<>();
    /**
     * Copies each key that is present in the settings map onto one spawner. Keys the player never
     * set are absent from the map, so the spawner keeps its own value for them. The casts must
     * match what the menu stored: Integer for numbers, Boolean for toggles, and String for mobtype
     * and group. The spawner is saved after every applied key, so a map holding five keys saves it
     * five times. Keys outside these cases are ignored.
     */
    private void setspawnersettings(MythicSpawner mythicspawner,HashMap<String,Object> map){
        for(String string : map.keySet()){
            switch (string){
                case "mobtype":
                    mythicspawner.setType((String) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "level":
                    // try the RandomInt class of the older package first, else the bundled one
                    try {
                        // If that class can't be found, or the spawner has no setMobLevel method
                        // taking it, the exception falls through to the catch. The catch then uses
                        // the RandomInt imported here. Both paths build the level from the single
                        // stored Integer.
                        Class randomIntClass = Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
                        mythicspawner.getClass().getDeclaredMethod("setMobLevel",randomIntClass).invoke(mythicspawner,
                                randomIntClass.getConstructor(int.class).newInstance(((Integer)map.get(string)).intValue()));
                    } catch (Exception e) {
                        mythicspawner.setMobLevel(new RandomInt((Integer)map.get(string)));
                    }
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "maxmob":
                    // Max mobs is handed to Utils5 as text instead of going through a direct
                    // setter, so an Integer 5 arrives as "5".
                    Utils5.setMaxMobs(mythicspawner,String.valueOf(map.get(string)));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "mobperspawn":
                    mythicspawner.setMobsPerSpawn((Integer) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "activationrange":
                    mythicspawner.setActivationRange((Integer) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "spawnradius":
                    mythicspawner.setSpawnRadius((Integer) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "spawnradiusy":
                    mythicspawner.setSpawnRadiusY((Integer) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "leashrange":
                    mythicspawner.setLeashRange((Integer) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "cooldown":
                    mythicspawner.setCooldownSeconds((Integer) map.get(string));
                    // The new cooldown length is set before setOnCooldown is called, so that call
                    // already sees the new value. The warmup case below keeps the same order for
                    // setOnWarmup.
                    mythicspawner.setOnCooldown();
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "warmup":
                    mythicspawner.setWarmupSeconds((Integer) map.get(string));
                    mythicspawner.setOnWarmup();
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "showflames":
                    mythicspawner.setShowFlames((Boolean) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "healonleash":
                    mythicspawner.setHealOnLeash((Boolean) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "leashresetsthreat":
                    mythicspawner.setLeashResetsThreat((Boolean) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "breakable":
                    mythicspawner.setBreakable((Boolean) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "group":
                    mythicspawner.setGroup((String) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
            }
        }
    }
    /**
     * Draws an 18-slot menu. Slots 0 to 14 show one setting each, slot 17 is the apply button, and
     * slots 15 and 16 stay empty. A key missing from the map prints as "null" through string
     * concatenation: a freshly opened menu shows "MobType: null" but "ShowFlames: false". Each
     * click opens a picker, a number editor or a chat prompt, or flips a toggle, and every one of
     * them ends in spawnerssettingsmap, which reopens this menu.
     */
    private void spawnerssettings(Player p, HashMap<String,Object> map){
        new CustomInventoryEditor<HashMap<String,Object>>(p,18," ",null,Arrays.asList(
                (inv)->{
                    // Each item name holds the current map value after its label, so the menu also
                    // shows what apply will write.
                    InventoryUtils.createItem(inv,0, XMaterial.POTION,"§6MobType: §f"+map.get("mobtype"));
                    InventoryUtils.createItem(inv,1,XMaterial.EXPERIENCE_BOTTLE,"§6level: §f"+map.get("level"));
                    InventoryUtils.createItem(inv,2,XMaterial.GLOWSTONE_DUST,"§6MaxMob: §f"+map.get("maxmob"));
                    InventoryUtils.createItem(inv,3,XMaterial.BLACK_BANNER,"§6MobsPerSpawn: §f"+map.get("mobperspawn"));
                    InventoryUtils.createItem(inv,4,XMaterial.COMPASS,"§6ActivationRange: §f"+map.get("activationrange"));
                    InventoryUtils.createItem(inv,5,XMaterial.SPAWNER,"§6SpawnRadius: §f"+map.get("spawnradius"));
                    InventoryUtils.createItem(inv,6,XMaterial.SPAWNER,"§6SpawnRadiusY: §f"+map.get("spawnradiusy"));
                    InventoryUtils.createItem(inv,7,XMaterial.LEAD,"§6LeashRange: §f"+map.get("leashrange"));
                    InventoryUtils.createItem(inv,8,XMaterial.CLOCK,"§6CoolDown: §f"+map.get("cooldown"));
                    InventoryUtils.createItem(inv,9,XMaterial.BLAZE_POWDER,"§6Warmup: §f"+map.get("warmup"));
                    InventoryUtils.createItem(inv,10,XMaterial.BLAZE_POWDER,"§6ShowFlames: §f"+map.get("showflames"));
                    InventoryUtils.createItem(inv,11,XMaterial.SPLASH_POTION,"§6HealOnLeash: §f"+map.get("healonleash"));
                    InventoryUtils.createItem(inv,12,XMaterial.SHIELD,"§6LeashResetsThreat: §f"+map.get("leashresetsthreat"));
                    InventoryUtils.createItem(inv,13,XMaterial.STONE_PICKAXE,"§6Breakable: §f"+map.get("breakable"));
                    InventoryUtils.createItem(inv,14,XMaterial.NAME_TAG,"§6Group: §f"+map.get("group"));
                    InventoryUtils.createItem(inv,17,XMaterial.EMERALD,"§aApply Settings on Spawners");
                }
        ),(inv,editor,map2,slot,item,clickType)->{
            // Slots without a case here, such as 15 and 16, ignore the click.
            switch (slot){
                case 0:
                    //Mob type
                    new InventoryEditor<MythicMob>(p,"Mobs",Utils5.getMM5SortedList(),(mmob)->mmob.getInternalName(),(mmob -> Arrays.asList(mmob.getDisplayName() == null ? " " : mmob.getDisplayName().get())),XMatMM5::mmItem,(trig)->{
                        // Clicks on slots 46 to 50 and 52 are ignored. Slot 51 is the Back button
                        // added below and reopens the settings unchanged. Any other slot stores
                        // the clicked mob's internal name as mobtype.
                        switch (trig.getSlot()){
                            case 46:
                            case 47:
                            case 48:
                            case 49:
                            case 50:
                            case 52:
                                break;
                            case 51:
                                spawnerssettings(p,map);
                                break;
                            default:
                                spawnerssettingsmap(p,map,"mobtype",trig.getT().getInternalName());
                                break;
                        }
                    },(editor2)->{
                        editor2.addinteractableSlot(51,XMaterial.BARRIER,"Back");
                    });
                    break;
                case 1:
                    // Each number setting opens an Integer editor titled with its map key. The
                    // entered value is stored as an Integer, which setspawnersettings casts back.
                    new InfiniteInventoryEditor<>(Integer.class,p,"level",XMaterial.EXPERIENCE_BOTTLE,(value)->{
                            spawnerssettingsmap(p,map,"level",value);
                    });
                    break;
                case 2:
                    new InfiniteInventoryEditor<>(Integer.class,p,"maxmob",XMaterial.GLOWSTONE_DUST,(input)->{
                        //maxmob setting
                        spawnerssettingsmap(p,map,"maxmob",input);
                    });
                    break;
                case 3:
                    new InfiniteInventoryEditor<>(Integer.class,p,"mobperspawn",XMaterial.BLACK_BANNER,(input)->{
                        spawnerssettingsmap(p,map,"mobperspawn",input);
                    });
                    break;
                case 4:
                    new InfiniteInventoryEditor<>(Integer.class,p,"activationrange",XMaterial.COMPASS,(input)->{
                        spawnerssettingsmap(p,map,"activationrange",input);
                    });
                    break;
                case 5:
                    new InfiniteInventoryEditor<>(Integer.class,p,"spawnradius",XMaterial.SPAWNER,(input)->{
                        spawnerssettingsmap(p,map,"spawnradius",input);
                    });
                    break;
                case 6:
                    new InfiniteInventoryEditor<>(Integer.class,p,"spawnradiusy",XMaterial.SPAWNER,(input)->{
                        spawnerssettingsmap(p,map,"spawnradiusy",input);
                    });
                    break;
                case 7:
                    new InfiniteInventoryEditor<>(Integer.class,p,"leashrange",XMaterial.LEAD,(input)->{
                        spawnerssettingsmap(p,map,"leashrange",input);
                    });
                    break;
                case 8:
                    new InfiniteInventoryEditor<>(Integer.class,p,"cooldown",XMaterial.CLOCK,(input)->{
                        spawnerssettingsmap(p,map,"cooldown",input);
                    });
                    break;
                case 9:
                    new InfiniteInventoryEditor<>(Integer.class,p,"warmup",XMaterial.BLAZE_POWDER,(input)->{
                        spawnerssettingsmap(p,map,"warmup",input);
                    });
                    break;
                case 10:
                    // The four toggles flip the stored Boolean. They unbox map.get directly, so
                    // these keys must already be in the map. The spawnerssettings subcommand adds
                    // all four as false before it opens this menu.
                    spawnerssettingsmap(p,map,"showflames",!(boolean)map.get("showflames"));
                    break;
                case 11:
                    spawnerssettingsmap(p,map,"healonleash",!(boolean)map.get("healonleash"));
                    break;
                case 12:
                    spawnerssettingsmap(p,map,"leashresetsthreat",!(boolean)map.get("leashresetsthreat"));
                    break;
                case 13:
                    spawnerssettingsmap(p,map,"breakable",!(boolean)map.get("breakable"));
                    break;
                case 14:
                    // The group name is stored exactly as the player types it in chat.
                    new ChatEditor(p,"Type a group name",(msg)->{
                        spawnerssettingsmap(p,map,"group",msg);
                    });
                    break;
                case 17:
                    // This local list shadows the selected field and holds names, not spawner
                    // objects. A new list is made on each click of the apply button. Both
                    // selectors opened from the next menu add to it and read from it.
                    List<String> selected = new ArrayList<String>();
                    // A 9-slot chooser. Slot 0 applies the settings to hand-picked spawners, and
                    // slot 1 applies them to every spawner in the chosen groups.
                    new CustomInventoryEditor<HashMap<String,Object>>(p,9," ",map,Arrays.asList((item1)->{
                        InventoryUtils.createItem(item1,0,XMaterial.SPAWNER,"§6Select Spawners");
                        InventoryUtils.createItem(item1,1,XMaterial.NAME_TAG,"§6Select Groups");
                    }),(inv_1,editor_1,internalName,slot_1,item_1,clickType_1)->{
                        switch (slot_1){
                            case 0:
                                //Spawners selector
                                new InventoryEditor<MythicSpawner>(p,"Spawners",Utils5.getMS5SortedList(),MythicSpawner::getInternalName,XMaterial.SPAWNER,(trigger)->{
                                    // Slot 49 applies the map to each selected name, reports each
                                    // spawner and returns to the settings. Slot 51 returns without
                                    // applying anything. Any other slot toggles the clicked
                                    // spawner in or out of the selection.
                                    switch (trigger.getSlot()){
                                        case 49:
                                            selected.forEach((s)->{
                                                // Each name is looked up again in the spawner
                                                // manager when the settings are applied, rather than
                                                // kept as an object from the listing.
                                                MythicSpawner mythicspawner = MythicBukkit.inst().getSpawnerManager().getSpawnerByName(s);
                                                setspawnersettings(mythicspawner,map);
                                                MessageUtils.sendmsg(p,"Spawner §6"+mythicspawner.getInternalName()+" §aSettings defined");
                                            });
                                            spawnerssettings(p,map);
                                            break;
                                        case 51:
                                            spawnerssettings(p,map);
                                            break;
                                        default:
                                            String name = trigger.getT().getInternalName();
                                            ItemStack item1 = trigger.getItem();
                                            // A second click on a selected entry removes its glint
                                            // and its name, then returns. A first click adds both.
                                            if(selected.contains(name)){
                                               item1.removeEnchantment(Enchantment.DURABILITY);
                                               selected.remove(name);
                                               return;
                                            }
                                            // The Unbreaking enchantment gives the item a glint
                                            // that marks it as selected. HIDE_ENCHANTS keeps the
                                            // enchantment line off its tooltip.
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY,1);
                                            ItemMeta meta2 = item1.getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            item1.setItemMeta(meta2);
                                            selected.add(name);
                                            break;
                                    }
                                },(editor2)->{
                                    editor2.addinteractableSlot(49,XMaterial.EMERALD,"Validate Spawners Selected","");
                                    editor2.addinteractableSlot(51,XMaterial.BARRIER,"Back");
                                });
                                break;
                            case 1:
                                // Collects each distinct non-null group name once. For example,
                                // spawners in groups A, A and B give [A, B], which is then sorted
                                // for the picker. Spawners with no group are not offered.
                                List<String> list1 = new ArrayList<>();
                                MythicBukkit.inst().getSpawnerManager().getSpawners().forEach((mythicspawner)-> {
                                    if(mythicspawner.getGroup() == null){
                                        return;
                                    }
                                    if(!list1.contains(mythicspawner.getGroup())){
                                        list1.add(mythicspawner.getGroup());
                                    }
                                });
                                // The group picker keeps the same slot layout as the spawner
                                // picker: 49 validates, 51 goes back, and other slots toggle a
                                // group name.
                                new InventoryEditor<String>(p,"Spawners", ArrayUtils.sortList(list1,String::toString),String::toString,XMaterial.NAME_TAG,(trigger)->{
                                    switch (trigger.getSlot()){
                                        case 49:
                                            // Each selected group name expands to all the spawners
                                            // the manager lists under it, and every one of them
                                            // gets the settings.
                                            selected.forEach((s)->{
                                                MythicBukkit.inst().getSpawnerManager().getSpawnersByGroup(s).forEach((mythicspawner)->{
                                                    setspawnersettings(mythicspawner,map);
                                                    MessageUtils.sendmsg(p,"Spawner §6"+mythicspawner.getInternalName()+" §aSettings defined");
                                                });
                                            });
                                            spawnerssettings(p,map);
                                            break;
                                        case 51:
                                            spawnerssettings(p,map);
                                            break;
                                        default:
                                            String name = trigger.getT();
                                            ItemStack item1 = trigger.getItem();
                                            if(selected.contains(name)){
                                                item1.removeEnchantment(Enchantment.DURABILITY);
                                                selected.remove(name);
                                                return;
                                            }
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY,1);
                                            ItemMeta meta2 = item1.getItemMeta();
                                            meta2.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            item1.setItemMeta(meta2);
                                            selected.add(name);
                                            break;
                                    }
                                },(editor2)->{
                                    editor2.addinteractableSlot(49,XMaterial.EMERALD,"Validate Spawners Selected","");
                                    editor2.addinteractableSlot(51,XMaterial.BARRIER,"Back");
                                });
                                break;
                        }
                    });
                    break;
            }
        });
    }

    

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get false here, which makes Bukkit show the
        // command's usage text.
        if (!(sender instanceof Player))
            return false;
        Player player = (Player) sender;

        // This variable keeps its null value, and the spawnertool lore prints it as the
        // SpawnerGroup entry.
        RandomSpawner rSpawner = null;
        if (!player.hasPermission("mmgui.*"))
           return false;
        // With no arguments the default selector opens. Otherwise the first argument is matched
        // after lower-casing, so "Help" and "help" reach the same case. A first argument that
        // matches no case sends nothing, and the method still returns true.
        switch (args.length) {
        case 0:
            new DefaultSelectorGUI(player);
            break;

            default:
                switch (args[0].toLowerCase()) {
                 

                 case "backup":
                     // The backup is made of the MythicMobs data folder, not of this plugin's own
                     // folder.
                     BackupUtils.createbackup(player, MythicBukkit.inst().getDataFolder());
                	break;
                case "mobtool":
                    // Only a blaze rod in the main hand is renamed; any other item gets the hint
                    // message. updateInventory sends the renamed item to the client.
                    if (player.getInventory().getItemInMainHand() != null) {
                        switch (XMaterial.matchXMaterial(
                                player.getInventory().getItemInMainHand())) {
                        case BLAZE_ROD: {
                           ItemMeta im = player.getInventory().getItemInMainHand().getItemMeta();
                           im.setDisplayName("MythicMobs Editor Tool");
                           player.getInventory().getItemInMainHand().setItemMeta(im);
                           player.updateInventory();
                           break;
                        }
                        default:
                          player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
                        }
                    }else {
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");                        
                    }
                    break;
                case "modelenginetool":
                    // After the install hint, returning false also makes Bukkit print the usage
                    // text.
                    if (!Hook.MODELENGINE.isEnabled()) {
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.MODELENGINE.toString());
                        return false;
                    }
                    ModelEngineToolsUtil.debugModelEngineToolEditor(player);
                    break;
                case "spawnertool":
                    if (player.getInventory().getItemInMainHand() != null) {
                        switch (XMaterial.matchXMaterial(
                                player.getInventory().getItemInMainHand())) {
                        case BLAZE_ROD: {
                           ItemMeta im = player.getInventory().getItemInMainHand().getItemMeta();
                           // Mobs are sorted by internal name, and the first one becomes the
                           // default Mobs entry in the lore. The other lore lines are fixed
                           // starting values written as text.
                           final List<MythicMob> list = ArrayUtils.sortList(Utils5.getMM5List(), MythicMob::getInternalName);
                           im.setDisplayName("MythicMobs Spawner Tool");
                           im.setLore(Arrays.asList("§6Mobs: §a" + list.get(0).getInternalName() ,"§6MobsLevel: §a" + "0","§6MaxMobs: §a" + "1","§6MobPerSpawn: §a" + "1","§6SpawnRadius: §a" + "1","§6SpawnRadiusY: §a" + "0","§6SpawnerGroup: §a" + rSpawner,"§6HealOnLeash: §a" + "false","§6LeashResetsThreat: §a" + "false","§6LeashRange: §a" + "20","§6ShowFlames: §a" + "false","§6Cooldown: §a" + "0","§6ActivationRange: §a" + "20","§6Warmup: §a" + "0","§6Breakable: §a" + "false"));
                           player.getInventory().getItemInMainHand().setItemMeta(im);
                           player.updateInventory();
                           break;
                        }
                        default:
                          player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");
                        }
                    }else {
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand");                        
                    }
                    break;
                case "clonespawner":
		// Spawners are listed sorted by internal name. Each item carries lore with the spawner's
		// block position, world and current settings.
		final List<MythicSpawner> msList = ArrayUtils.sortList(Utils5.getMS5List(), MythicSpawner::getInternalName);
		new InventoryEditor<MythicSpawner>(player, "Select a spawner", msList, MythicSpawner::getInternalName, spawner -> Arrays.asList(
			      "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
			      "§6Mobs: §a" + spawner.getTypeName(),
			      "§6MobsLevel: §a" + Utils5.getMobLevel(spawner),
			      "§6MaxMobs: §a" + spawner.getMaxMobs().get(),
			      "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
			      "§6SpawnRadius: §a" + spawner.getSpawnRadius(),
			      "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
			      "§6SpawnerGroup: §a" + spawner.getGroup(),
			      "§6HealOnLeash: §a" + spawner.isHealOnLeash(),
			      "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
			      "§6LeashRange: §a" + spawner.getLeashRange(),
			      "§6ShowFlames: §a" + spawner.isShowFlames(),
			      "§6OnCooldown: §a" + spawner.isOnCooldown(),
			      "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
			      "§6ActivationRange: §a" + spawner.getActivationRange(),
			      "§6OnWarmup: §a" + spawner.isOnWarmup(),
			      "§6Warmup: §a" + spawner.getWarmupSeconds(),
			      "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
			      "§6Breakable: §a" + spawner.isBreakable(),
			      "§6Conditions: §a" +spawner.getConditionList()
		    ), XMaterial.SPAWNER, trigger -> {
		    	int slot = trigger.getSlot();
		    	ItemStack item = trigger.getItem();
		    	// After a spawner is picked, a toggle asks where the copy goes. Choosing yes
		    	// copies it to where the player stands. Choosing no opens a location picker first.
		    	new ToggleEditor(player, "At current location ?", "At current location", callback -> {
		    		if (callback) {
		    			player.closeInventory();
		    			new ChatEditor(player, "Type new spawner name", name -> {
		    				// The clicked item's display name is passed as the name of the source
		    				// spawner. Dots in the typed name become underscores, so "cave.1"
		    				// becomes "cave_1". A success message is sent only when copySpawner
		    				// returns true; otherwise nothing is reported.
		    				if (MythicBukkit.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), name.replace(".", "_"), BukkitAdapter.adapt(player.getLocation()))) {
		    					player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + name.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
		    				}
						});
		    		}else {
		    			// The picker is set up for one point and is given the item at index 4 of
		    			// the player's inventory. Only the first chosen location is used for the
		    			// copy.
		    			new LocationEditor(player, 1, "Select a Location", InventoryUtils.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), callback1 -> {
		    				player.closeInventory();
		    				new ChatEditor(player, "Type new spawner name", name -> {
			    				if (MythicBukkit.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), name.replace(".", "_"), BukkitAdapter.adapt(callback1.get(0)))) {
			    					player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + name.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
			    				}
							});
						});
		    		}
				});
		    });
                    break;
                case "deletespawners":
                    selected.clear();
                    new InventoryEditor<MythicSpawner>(player, "Select spawners", ArrayUtils.sortList(Utils5.getMS5List(), MythicSpawner::getInternalName), MythicSpawner::getInternalName, spawner -> Arrays.asList(
      		      "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
      		      "§6Mobs: §a" + spawner.getTypeName(),
      		      "§6MobsLevel: §a" + Utils5.getMobLevel(spawner),
      		      "§6MaxMobs: §a" + spawner.getMaxMobs().get(),
      		      "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
      		      "§6SpawnRadius: §a" + spawner.getSpawnRadius(),
      		      "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
      		      "§6SpawnerGroup: §a" + spawner.getGroup(),
      		      "§6HealOnLeash: §a" + spawner.isHealOnLeash(),
      		      "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
      		      "§6LeashRange: §a" + spawner.getLeashRange(),
      		      "§6ShowFlames: §a" + spawner.isShowFlames(),
      		      "§6OnCooldown: §a" + spawner.isOnCooldown(),
      		      "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
      		      "§6ActivationRange: §a" + spawner.getActivationRange(),
      		      "§6OnWarmup: §a" + spawner.isOnWarmup(),
      		      "§6Warmup: §a" + spawner.getWarmupSeconds(),
      		      "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
      		      "§6Breakable: §a" + spawner.isBreakable(),
      		      "§6Conditions: §a" + spawner.getConditionList()
      	    ), XMaterial.SPAWNER, trigger -> {
      	    	int slot = trigger.getSlot();
      	    	ItemStack item = trigger.getItem();
      	    	switch(slot) {
      	    	// slot 49 holds the validate button
      	    	case 49:
			// Removes every picked spawner through the manager and reports each one, then opens
			// the spawner list. If nothing was picked, the list simply opens.
			selected.forEach(ms -> {
		    		MythicBukkit.inst().getSpawnerManager().removeSpawner(ms);
			    	MessageUtils.sendmsg(player, "Spawner §6" + ms.getInternalName() + " removed successfully!");
		    	});
		    	new MythicMobsSpawnersListGUI(player);
      	    		break;
      	    	default:
      	    		MythicSpawner ms = trigger.getT();
				// Picks here are matched by spawner object, while the settings menu matches them
				// by name.
				if (selected.contains(ms)) {
					item.removeEnchantment(Enchantment.DURABILITY);
					selected.remove(ms);
					return;
				}
					item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
					ItemMeta meta = item.getItemMeta();
					meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					item.setItemMeta(meta);
					selected.add(ms);
      	    		break;
      	    	}
      		      	}, editor -> {
      	    	    editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
      	    	});
                    break;
                case "spawnersetgroup":
        			List<MythicSpawner> mmp = null;
        			try
        			  {
        			    // This only checks that a second argument exists. If it doesn't, indexing
        			    // args[1] throws, the catch reports the expected usage, and returning
        			    // false also brings Bukkit's usage text.
        			    args[1].toString();
        			  }
        			  catch (Exception e)
        			  {
      	        		MessageUtils.senderrormsg(player, "please add a group name /mmgui spawnersetgroup <group>");
        			    return false;
        			  }
        			final String group = args[1];
        			selected.clear();
        			new InventoryEditor<MythicSpawner>(player, "Select spawners", ArrayUtils.sortList(Utils5.getMS5List(), MythicSpawner::getInternalName), MythicSpawner::getInternalName, spawner -> Arrays.asList(
              		      "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
              		      "§6Mobs: §a" + spawner.getTypeName(),
              		      "§6MobsLevel: §a" + Utils5.getMobLevel(spawner),
              		      "§6MaxMobs: §a" + spawner.getMaxMobs().get(),
              		      "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
              		      "§6SpawnRadius: §a" + spawner.getSpawnRadius(),
              		      "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
              		      "§6SpawnerGroup: §a" + spawner.getGroup(),
              		      "§6HealOnLeash: §a" + spawner.isHealOnLeash(),
              		      "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
              		      "§6LeashRange: §a" + spawner.getLeashRange(),
              		      "§6ShowFlames: §a" + spawner.isShowFlames(),
              		      "§6OnCooldown: §a" + spawner.isOnCooldown(),
              		      "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
              		      "§6ActivationRange: §a" + spawner.getActivationRange(),
              		      "§6OnWarmup: §a" + spawner.isOnWarmup(),
              		      "§6Warmup: §a" + spawner.getWarmupSeconds(),
              		      "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
              		      "§6Breakable: §a" + spawner.isBreakable(),
              		      "§6Conditions: §a" + spawner.getConditionList()
              	    ), XMaterial.SPAWNER, trigger -> {
              	    	int slot = trigger.getSlot();
              	    	ItemStack item = trigger.getItem();
              	    	switch(slot) {
	      	    	// slot 49 holds the validate button
	      	    	case 49:
					// Every picked spawner gets the group named on the command line and is saved
					// on its own.
					selected.forEach(ms -> {
				    		ms.setGroup(group);
				    		Utils5.saveMythicSpawner(ms);
					    	MessageUtils.sendmsg(player, "Spawner §6" + ms.getInternalName() + " §agroup set to §6" + group);
				    	});
	      	    		
				    	// The list GUI then opens on page 1, filtered to spawners whose group now
				    	// equals that name, with the group shown as the criterion. A spawner with
				    	// a null group never matches.
				    	final List<MythicSpawner> list = ArrayUtils.sortList(Utils5.getMS5List(), MythicSpawner::getInternalName).stream().filter(mm -> mm.getGroup() != null && mm.getGroup().equals(group)).collect(Collectors.toList());
				    	HashMap<String, Object> criterionsMap = new HashMap<>();
				    	criterionsMap.put("group", group);
				    	new MythicMobsSpawnersListGUI(player, 1, new Filter(list, criterionsMap));
	      	    		break;
	      	    	default:
					MythicSpawner ms = trigger.getT();
					if (selected.contains(ms)) {
						item.removeEnchantment(Enchantment.DURABILITY);
						selected.remove(ms);
						return;
					}
						item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
						ItemMeta meta = item.getItemMeta();
						meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
						item.setItemMeta(meta);
						selected.add(ms);
	      	    		break;
	      	    	}
	      		      	}, editor -> {
	      	    	    editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
	      	    	});
                    break;
                case "createspawner+":
                    // Usage: createspawner+ <name> <mob> [-menu]. Both the name and the mob are checked here.
                    if (args.length < 3)
                    {
                      // With one argument the missing name is reported, and with two the missing
                      // mob type. The branch below creates a spawner only when both are given.
                      player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.RED + (args.length < 2 ? "You must enter a name for the spawner." : "You must enter a mob type for the spawner."));
                    }
                    
                    if (args.length >= 3)
                    {
                      MythicSpawner mythicSpawner = null;
                      // First looks for a spawner whose name equals the given name exactly. If
                      // none has it, the spawner is created under that name as given.
                      List<MythicSpawner> msl = Utils5.getMS5List();
                      List<MythicSpawner> msl1 = new ArrayList<>();
                      for(MythicSpawner ms : msl) {
                    	  if (ms.getName().equals(args[1])) {
                    		  mythicSpawner = ms;
                    		  break;
                    	  }
                      }
  	              if (mythicSpawner != null) {
                  		msl1.clear();
  	                	for(MythicSpawner ms : msl) {
  	                  	  // Counts every spawner whose name contains the name already in use,
  	                  	  // including that spawner itself. The count becomes the starting number
  	                  	  // for the suffix.
  	                  	  if (ms.getName().contains(mythicSpawner.getName())) {
  	                  		  msl1.add(ms);
  	                  	  }
  	                    }
	  		  	  // The matches are sorted by internal name before their size is taken.
	  		  	  List<MythicSpawner> list2 = ArrayUtils.sortList(msl1, MythicSpawner::getInternalName);
	  			  switch (list2.size()) {
	  			  case 0:
			    		  MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
	        		      
	        		      player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
	        		      // An optional fourth argument "-menu" opens the new spawner's menu on
	        		      // page 1. Any other fourth argument is ignored.
	        		      if (args.length > 3 && args[3].equals("-menu")) {
	        		    	  new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
	        		      }
			    		  break;
			    		  default:
			    			  // The new name is the base plus that count. With "zombie" and
			    			  // "zombie1" present the count is 2, so "zombie2" is created. A name
			    			  // still in use raises the suffix further.
			    			  int n = list2.size();
			    			  while (MythicBukkit.inst().getSpawnerManager().getSpawnerByName(args[1] + n) != null) n++;
			    			  MythicSpawner spawner2 = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1] + n, player.getLocation(), args[2]);
			        		      
			        		      player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner2.getName() + ChatColor.GREEN + " was created successfully!");
			        		      if (args.length > 3 && args[3].equals("-menu")) {
			        		    	  new MythicMobsMythicSpawnersGUI(player, spawner2, 1, null);
			        		      }
			    			  break;
			    		  }
  	                    }else {
	      		      // No spawner has this name yet, so it is created at the player's location
	      		      // with the given mob type and the name left unchanged.
	      		      MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
	      		      
	      		      player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
	      		      if (args.length > 3 && args[3].equals("-menu")) {
	      		    	  new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
	      		      }
  	                }
                    }
                    break;
                case "spawners":
                // With exactly two arguments the list is filtered to internal names that contain
                // the second one. The match is case-sensitive, so "zom" keeps "zombie1" but not
                // "Zombie". Any other argument count opens the unfiltered list on page 1.
                switch (args.length) {
                case 2:
                    // The double-brace HashMap is an anonymous subclass whose initializer records
                    // the search text under internalname, so the Filter carries both the matches
                    // and the criterion.
                    new MythicMobsSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils5.getMS5List().parallelStream().filter(spawner -> spawner.getInternalName().contains(args[1])).collect(Collectors.toList()), MythicSpawner::getInternalName), new HashMap<String, Object>(){
                     {
                        put("internalname", args[1]);
                     }
                  }));
                    break;
                default:
               
                    new MythicMobsSpawnersListGUI(player, 1);
                    break;
                }
                    break;
                case "spawnerssettings": {
                    // Adds the four toggle keys as false so the menu's toggles can unbox them. The
                    // number, mob and group keys start out absent, and they are applied only if
                    // the player sets them.
                    HashMap<String,Object> prcmp = new HashMap<>();
                	prcmp.put("showflames", false);
                	prcmp.put("healonleash", false);
                	prcmp.put("leashresetsthreat", false);
                	prcmp.put("breakable", false);
                	spawnerssettings(player, prcmp);
                	break;
                }
                case "?":
                case "help":
                	sendHelp(player);
                	break;
                case "debug":
                        // The three debug variants each write a fixed text to the server log as a
                        // warning and send it to the player. They differ only in line breaks and
                        // in how many log lines they write.
                        String message = "Thanks for\nusing\nBlack-Minecraft.com";
                        Main.getInstance().getLogger().warning(message);
                        player.sendMessage(message);
                    break;
                case "debug2":
                    Main.getInstance().getLogger().warning("Thanks for\nusing\nBlack-Minecraft.com");
                    player.sendMessage("Thanks for\nusing\nBlack-Minecraft.com");
                    break;
                case "debug3":
                    Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
                    Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
                    Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
                    player.sendMessage("Thanks for\nusing\nBlack-Minecraft.com");
                    break;
                case "info":
                case "version":
                    
                    sendMessage(player,
                            MessageUtils.center("§6------------------[§a MythicMobsGUI §6]-------------------"));
                    // The plugin's own version comes from its description file and is printed
                    // before the hook checks.
                    player.sendMessage("§aMythicMobsGUI: §2" + Main.getInstance().getDescription().getVersion());
                    // Checks each Hook constant against the installed plugins. A plugin that is
                    // found marks its hook enabled and records its version, so running this
                    // subcommand also turns hooks on. A missing plugin prints "Not Found" with the
                    // error text.
                    ArrayUtils.enumList(Hook.class).forEach(hook -> Main.getPlugin(hook.toString(), plugin -> {
                            final PluginDescriptionFile desc = plugin.getDescription();
                            hook.enable();
                            hook.setVersion(desc.getVersion());
                            player.sendMessage("§a" + plugin.getName() + ": Success! §6version: §2" + hook.getVersion());
                            }, error -> player.sendMessage("§4"+ error + ": §cNot Found!")));
                    sendMessage(player,
                            MessageUtils.center("§6--------------------------------------------------"));
                    sendMessage(player, " ", MessageUtils.center("§6§lThe plugin is officialy available on:"));
                    // Two centered entries follow, each with hover text and a click action that
                    // opens the page it names.
                    createMessage(player,
                            new TextHover(
                                    MessageUtils.center("§c§nSpigot§f"),
                                    "§c§nhttps://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/",
                                    "https://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/",
                                    ClickEvent.Action.OPEN_URL),
                            new TextHover(
                                    MessageUtils.center("§c§nPolymart§f"),
                                    "§c§nhttps://polymart.org/resource/mythicmobsgui-mmgui.2641",
                                    "https://polymart.org/resource/mythicmobsgui-mmgui.2641",
                                    ClickEvent.Action.OPEN_URL));
                    sendMessage(player, " ", "    §4§lVersion who doesn't come from the official links   ",
                            MessageUtils.center("§4§lcontains malware"));
                    break;
                case "reload":
                    // Reloads only this plugin's pattern lists, then reports it to both the player
                    // and the console.
                    PatternList.reloadAllPatterns();
                    MessageUtils.sendmsg(player, "has been reloaded!");
                    MessageUtils.sendmsg(Bukkit.getConsoleSender(), "has been reloaded!");
 
                	break;
                case "droptables":
                switch (args.length) {
                case 2:
                    new MythicMobsDropTablesListGUI(player, new Filter(ArrayUtils.sortList(Utils5.getDT5List().parallelStream().filter(table -> table.getInternalName().contains(args[1])).collect(Collectors.toList()), DropTable::getInternalName), new HashMap<String, Object>(){
                     {
                        put("internalname", args[1]);
                     }
                  }));
                    break;
                default:
               
                    new MythicMobsDropTablesListGUI(player, 1);
                    break;
                }
                    break;
                case "createdroptable":
                	if (args.length == 3) {
                		// With three arguments, the second is a path below the MythicMobs
                		// DropTables folder and the third is the table name. For example,
                		// "Common/Boat Large_Boat" targets DropTables/Common/Boat.yml. The editor
                		// gets an extra true when that file is already among the files listed
                		// under the folder that holds the example drop table file.
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "DropTables"+File.separator+args[1]+".yml");
                		// File.equals compares path names, so the match depends on maindir being
                		// built from the same data folder as the listed files.
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewDropTable(player, args[2].replace(".", "_"), maindir);
                		}else {
                			new MythicMobsNewDropTable(player, args[2].replace(".", "_"), maindir, true);
                		}
                	}else
                	if (args.length == 2) {
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "DropTables"+File.separator+args[1]+".yml");
                	    // With only the path given, the table is named after its file. For
                	    // example, "Common/v1.2" gives the file v1.2.yml and the name "v1_2". Any
                	    // other argument count does nothing.
                	    String fileName = maindir.getName().replace(".yml", "").replace(".", "_");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewDropTable(player, fileName, maindir);
                		}else {
                			new MythicMobsNewDropTable(player, fileName, maindir, true);
                		}
                	}
                    
                    break;
                case "items":
                    switch (args.length) {
                    case 2:
                        new MythicMobsItemsListGUI(player, new Filter(ArrayUtils.sortList(Utils5.getMI5List().parallelStream().filter(item -> item.getInternalName().contains(args[1])).collect(Collectors.toList()), MythicItem::getInternalName), new HashMap<String, Object>() {
                            {
                                put("internalname", args[1]);
                            }
                        }));
                        break;
                     default:
                    
                        new MythicMobsItemsListGUI(player, 1);
                        break;
                    }
                        break;
                case "createitem":
                	if (args.length == 3) {
                		// Same layout as createdroptable, but under the Items folder, with the
                		// folder of the example items file as the search root.
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "Items"+File.separator+args[1]+".yml");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewItemType(player, args[2].replace(".", "_"), maindir);
                		}else {
                			new MythicMobsNewItemType(player, args[2].replace(".", "_"), maindir, true);
                		}
                	}else
                	if (args.length == 2) {
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "Items"+File.separator+args[1]+".yml");
                	    String fileName = maindir.getName().replace(".yml", "").replace(".", "_");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewItemType(player, fileName, maindir);
                		}else {
                			new MythicMobsNewItemType(player, fileName, maindir, true);
                		}
                	}
                    
                    break;
                case "skills":
                switch (args.length) {
                case 2:
                    // The skill search draws from Utils5's skill filter list, then keeps names
                    // containing the text and sorts them by internal name.
                    new MythicMobsSkillsListGUI(player, new Filter(ArrayUtils.sortList(Utils5.getSkill5FilterList().parallelStream().filter(skill -> skill.getInternalName().contains(args[1])).collect(Collectors.toList()), Skill::getInternalName), new HashMap<String, Object>(){
                     {
                        put("internalname", args[1]);
                     }
                  }));
                    break;
                default:
               
                    new MythicMobsSkillsListGUI(player, 1);
                    break;
                }
                    break;
                case "randomspawners":
                switch (args.length) {
                case 2:
                    // Random spawners are matched and sorted by getName, yet the criterion is
                    // still recorded under internalname.
                    new MythicMobsRandomSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils5.getRandomspawnerList().parallelStream().filter(spawner -> spawner.getName().contains(args[1])).collect(Collectors.toList()), RandomSpawner::getName), new HashMap<String, Object>(){
                     {
                        put("internalname", args[1]);
                     }
                  }));
                    break;
                default:
               
                    new MythicMobsRandomSpawnersListGUI(player, 1);
                    break;
                }
                    break;
                case "mobs":
                    switch (args.length) {
                    case 2:
                        // The mob search goes through Utils5.filtermm with the same internalname
                        // criterion map that the list GUI then shows.
                        HashMap<String,Object> prcmp = new HashMap<>();
                        prcmp.put("internalname", args[1]);
                        Utils5.mmListGUI(player, ArrayUtils.sortList(Utils5.filtermm(Utils5.getMM5List(), prcmp), MythicMob::getInternalName), prcmp);
                        break;
                    default:
                   
                        Utils5.mmListGUI(player);
                        break;
                    }
                    break;
                case "createspawner":
                    if (args.length >= 2)
                    {
                      // Dots become underscores before the existence check, so "boss.1" is both
                      // checked and created as "boss_1". With no name given, nothing happens.
                      String name = args[1].replace(".", "_");
                      if (MythicBukkit.inst().getSpawnerManager().getSpawnerByName(name) == null) {
                        new MythicMobsNewSpawner(player, name);
                      }else {
                    	  MessageUtils.senderrormsg(player, "The spawner named §e" + name + " §calready exist");
                      }

                    }
                    break;
                case "showall":
                    // Needs one of the two supported hologram plugins. Without one, the hint is
                    // sent and returning false also brings Bukkit's usage text.
                    if (!Main.ishologramInstalled()) {
                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.HOLOGRAPHICDISPLAYS.toString() + " or " + Hook.DECENTHOLOGRAMS.toString());
                        return false;
                    }
                    // Works as a per-player toggle: being in HologramManager5.pls marks a viewer,
                    // and every stored hologram is shown to or hidden from this player only.
                    if (!HologramManager5.pls.contains(player)) {
                      HologramManager5.pls.add(player);
                      HologramManager5.holos.values().forEach(holo -> holo.show(player));
                    } else {
                      HologramManager5.pls.remove(player);
                      HologramManager5.holos.values().forEach(holo -> holo.hide(player));
                    }
                    break;
                case "createskill":
                	if (args.length == 3) {
                		// Same layout as createdroptable, but under the Skills folder, with the
                		// folder of the example skills file as the search root.
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "Skills"+File.separator+args[1]+".yml");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewSkill(player, args[2].replace(".", "_"), maindir);
                		}else {
                			new MythicMobsNewSkill(player, args[2].replace(".", "_"), maindir, true);
                		}
                	}else
                	if (args.length == 2) {
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "Skills"+File.separator+args[1]+".yml");
                	    String fileName = maindir.getName().replace(".yml", "").replace(".", "_");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewSkill(player, fileName, maindir);
                		}else {
                			new MythicMobsNewSkill(player, fileName, maindir, true);
                		}
                	}
                    
                    break;
                case "createrandomspawner":
                	if (args.length == 3) {
                		// Same layout as createdroptable, but under the RandomSpawns folder, with
                		// the folder of the example random spawns file as the search root.
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "RandomSpawns"+File.separator+args[1]+".yml");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), maindir);
                		}else {
                			new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), maindir, true);
                		}
                	}else
                	if (args.length == 2) {
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "RandomSpawns"+File.separator+args[1]+".yml");
                	    String fileName = maindir.getName().replace(".yml", "").replace(".", "_");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewRandomSpawner(player, fileName, maindir);
                		}else {
                			new MythicMobsNewRandomSpawner(player, fileName, maindir, true);
                		}
                	}
                    
                    break;
                case "create":
                	// This create branch switches on the argument count. Three arguments name the
                	// mob; with two, the name comes from the file, so "East/Tower" gives Tower.
                	// Other counts do nothing.
                	switch(args.length) {
                	case 3:
                		File maindir = new File(MythicBukkit.inst().getDataFolder(), "Mobs"+File.separator+args[1]+".yml");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(maindir)){
                    	    new MythicMobsNewMobType(player, args[2].replace(".", "_"), maindir);
                		}else {
                			new MythicMobsNewMobType(player, args[2].replace(".", "_"), maindir, true);
                		}
                		break;
                	case 2:
                		File maindir2 = new File(MythicBukkit.inst().getDataFolder(), "Mobs"+File.separator+args[1]+".yml");
                	    String fileName = maindir2.getName().replace(".yml", "").replace(".", "_");
                		if (!IOHandler.getAllFiles(new IOLoader(MythicBukkit.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(maindir2)){
                    	    new MythicMobsNewMobType(player, fileName, maindir2);
                		}else {
                			new MythicMobsNewMobType(player, fileName, maindir2, true);
                		}
                		break;
                	}
                	break;
                }
                break;
        }
        // Every path except the early false returns ends here, so Bukkit shows no usage text for
        // them.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is completed, by case-insensitive prefix. For example, "cr"
        // yields the seven names starting with create. Later arguments get an empty list, and the
        // debug subcommands are not offered.
        final List<String> tab = new ArrayList<>();
        switch (args.length) {
          case 1:
            StringUtil.copyPartialMatches(args[0], Arrays.asList("mobs", "create", "createitem", "items", "createdroptable", "droptables", "createskill", "skills", "createrandomspawner", "createspawner", "randomspawners", "createspawner+", "spawners", "mobtool", "spawnertool", "modelenginetool", "clonespawner", "spawnersetgroup", "deletespawners", "spawnerssettings", "showall", "?", "help", "info", "version", "reload", "backup"), tab);
            break;
        }
        // Sorting lists the suggestions alphabetically rather than in the order the array gives
        // them.
        Collections.sort(tab);
        return tab;
    }

}
