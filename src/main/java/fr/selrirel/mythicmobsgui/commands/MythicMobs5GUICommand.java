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
import fr.selrirel.mythicmobsgui.utils.XMaterial;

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

/**
 * Builds the help text and the spawner settings menus behind the /mmgui command.
 */
public class MythicMobs5GUICommand implements CommandExecutor, TabCompleter {

    /**
     * Each argument is sent to the player as a separate chat line.
     */
    private void sendMessage(Player sender,String... args){
        sender.sendMessage(args);
    }
    /**
     * Prints a framed help list in which each entry carries hover text and a click command.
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
     * Sends each hover entry as its own chat line, in the order given.
     */
    private void createMessage(Player p,TextHover... hovers){
        for(TextHover hover : hovers){
            p.spigot().sendMessage(hover.getTextComponent());
        }
    }
    /**
     * Stores one setting, then reopens the settings menu, so every edit returns the player to the
     * overview with the updated value shown.
     */
    private void spawnerssettingsmap(Player p,HashMap<String,Object> map,String Text,Object object){
        map.put(Text,object);
        spawnerssettings(p,map);
    }
    private List<MythicSpawner> selected = new ArrayList<>();
    /**
     * Applies every key present in the map to one spawner and saves after each key, so a cast
     * failure partway through leaves the earlier settings already saved. HashMap iteration order
     * is unspecified, so the setters run in no fixed order.
     */
    private void setspawnersettings(MythicSpawner mythicspawner,HashMap<String,Object> map){
        for(String string : map.keySet()){
            switch (string){
                case "mobtype":
                    mythicspawner.setType((MythicMob) map.get(string));
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "level":
                    // try the RandomInt class of the older package first, else the bundled one
                    try {
                        // Any exception here, whether the class or method is missing or the invoke
                        // fails, falls through to the bundled RandomInt below.
                        Class randomIntClass = Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
                        mythicspawner.getClass().getDeclaredMethod("setMobLevel",randomIntClass).invoke(mythicspawner,
                                randomIntClass.getConstructor(int.class).newInstance(((Integer)map.get(string)).intValue()));
                    } catch (Exception e) {
                        mythicspawner.setMobLevel(new RandomInt((Integer)map.get(string)));
                    }
                    // Saved after either branch has set the level.
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "maxmob":
                    Utils5.setMaxMobs(mythicspawner,string);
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
                    // The cooldown seconds are set before setOnCooldown, so the cooldown it starts
                    // uses the new value.
                    mythicspawner.setOnCooldown();
                    Utils5.saveMythicSpawner(mythicspawner);
                    break;
                case "warmup":
                    mythicspawner.setWarmupSeconds((Integer) map.get(string));
                    // Same order as cooldown: the warmup seconds are set first, then the warmup is
                    // started.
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
    private void spawnerssettings(Player p, HashMap<String,Object> map){
        // An 18-slot menu: slots 0 to 14 show the current value of each setting, and slot 17
        // starts applying them. A key missing from the map is shown as "null" because of the
        // string concatenation.
        new CustomInventoryEditor<HashMap<String,Object>>(p,18," ",null,Arrays.asList(
                (inv)->{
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
            // Slots 15 and 16 and any slot not listed fall through without action.
            switch (slot){
                case 0:
                    //Mob type
                    new InventoryEditor<MythicMob>(p,"Mobs",Utils5.getMM5SortedList(),(mmob)->mmob.getInternalName(),(mmob -> Arrays.asList(mmob.getDisplayName() == null ? " " : mmob.getDisplayName().get())),XMatMM5::mmItem,(trig)->{
                        // Slots 46 to 50 and 52 do nothing here, 51 returns to the settings menu,
                        // and any other slot picks that mob's internal name.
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
                    // The entered number is stored under the key, and the menu reopens.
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
                    // Toggles the stored flag. The map must already hold a Boolean under this key,
                    // because a missing entry makes the unboxing throw NullPointerException.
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
                    // The chat message is stored as the group name exactly as typed.
                    new ChatEditor(p,"Type a group name",(msg)->{
                        spawnerssettingsmap(p,map,"group",msg);
                    });
                    break;
                case 17:
                    // Fresh for each opening of the apply menu and shared by both selectors below.
                    // It holds spawner internal names in one and group names in the other, and
                    // validation reads it as whichever kind its selector expects.
                    List<String> selected = new ArrayList<String>();
                    // The map is passed as the menu's data. Slot 0 picks spawners one by one, and
                    // slot 1 picks whole groups.
                    new CustomInventoryEditor<HashMap<String,Object>>(p,9," ",map,Arrays.asList((item1)->{
                        InventoryUtils.createItem(item1,0,XMaterial.SPAWNER,"§6Select Spawners");
                        InventoryUtils.createItem(item1,1,XMaterial.NAME_TAG,"§6Select Groups");
                    }),(inv_1,editor_1,internalName,slot_1,item_1,clickType_1)->{
                        switch (slot_1){
                            case 0:
                                //Spawners selector
                                new InventoryEditor<MythicSpawner>(p,"Spawners",Utils5.getMS5SortedList(),MythicSpawner::getInternalName,XMaterial.SPAWNER,(trigger)->{
                                    switch (trigger.getSlot()){
                                        // Validate applies the current settings to every selected
                                        // spawner. It then reopens the settings menu with the same
                                        // map, so the values can be reused on another selection.
                                        case 49:
                                            selected.forEach((s)->{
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
                                            // A second click on an already selected entry
                                            // deselects it and removes the glint. The return
                                            // leaves the handler just as break would.
                                            if(selected.contains(name)){
                                               item1.removeEnchantment(Enchantment.DURABILITY);
                                               selected.remove(name);
                                               return;
                                            }
                                            item1.addUnsafeEnchantment(Enchantment.DURABILITY,1);
                                            item1.getItemMeta().addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            selected.add(name);
                                            break;
                                    }
                                },(editor2)->{
                                    // Slots 49 and 51 here match the validate and back cases in
                                    // the click handler above.
                                    editor2.addinteractableSlot(49,XMaterial.EMERALD,"Validate Spawners Selected","");
                                    editor2.addinteractableSlot(51,XMaterial.BARRIER,"Back");
                                });
                                break;
                            case 1:
                                List<String> list1 = new ArrayList<>();
                                // Collects each distinct group name once and skips spawners with
                                // no group.
                                MythicBukkit.inst().getSpawnerManager().getSpawners().forEach((mythicspawner)-> {
                                    if(mythicspawner.getGroup() == null){
                                        return;
                                    }
                                    if(!list1.contains(mythicspawner.getGroup())){
                                        list1.add(mythicspawner.getGroup());
                                    }
                                });
                                // Group names are listed in sorted order and shown by their own
                                // text.
                                new InventoryEditor<String>(p,"Spawners", ArrayUtils.sortList(list1,String::toString),String::toString,XMaterial.NAME_TAG,(trigger)->{
                                    switch (trigger.getSlot()){
                                        case 49:
                                            selected.forEach((s)->{
                                                // Each selected group expands to all spawners in
                                                // that group, and each of those receives the
                                                // settings and its own chat confirmation.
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
                                            item1.getItemMeta().addItemFlags(ItemFlag.HIDE_ENCHANTS);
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

}
