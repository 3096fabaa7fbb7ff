/*
 * Narrows a list of MythicMobs drop tables, items, skills, spawners or random spawners by a map of
 * named criteria, and shows a 27-slot chest menu for editing those criteria. The constructor
 * applies each entry of the criteria map in turn, and each pass keeps only the entries that match.
 * It then builds the menu and opens it. Clicking a criterion button opens a chat, number or
 * material editor, whose callback writes into the same map and constructs a new menu from the
 * already narrowed list. The last slot hands the narrowed list and the map, wrapped in a Filter,
 * to the matching list GUI.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesListGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsListGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersListGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsSpawnersListGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.adapters.AbstractWorld;
import io.lumine.mythic.api.skills.Skill;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.drops.DropTable;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.mythic.core.spawning.random.RandomSpawner;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FilterAPI5 extends GUI {

    /**
     * Criteria keyed by strings such as "internalname" or "amount >="; the value type depends on
     * the key (CharSequence, Integer, Double or List<String>), and a mismatched type throws
     * ClassCastException in the filter. The constructor replaces this map with the caller's, so
     * the same instance travels through every reopened menu.
     */
    private HashMap<String, Object> objs = new HashMap<>();
    /**
     * Entries of the kind named by ft; after construction, only those that passed every criterion
     * remain.
     */
    private List<?> list;
    private FilterType ft;

    /**
     * Starts with no criteria, so the loops below run zero times, the list is kept whole and every
     * button label reads null.
     */
    public FilterAPI5(Player player, FilterType ft, List<?> list) {
        this(player, ft, list, new HashMap<>());
    }


    /**
     * Every element of list must be of the class that ft names, or the casts below throw
     * ClassCastException. Each key is a separate filtering pass, so criteria combine as AND: with
     * {internalname: "boss"}, a drop table named "boss_loot" stays and one named "zombie" goes.
     */
    public FilterAPI5(Player player, FilterType ft, List<?> list, HashMap<String, Object> objs) {


        this.ft = ft;
        this.list = list;
        this.objs = objs;




        switch (ft) {
            case MYTHICDROPTABLE -> {
                // A key this type does not handle reaches default, which returns false and so
                // removes every entry.
                for(String s : objs.keySet()) {
                    this.list = this.list.stream().filter(t -> (switch (s) {
                        case "internalname" -> ((DropTable) t).getInternalName().contains((CharSequence) objs.get(s));
                        default -> false;
                    })).collect(Collectors.toList());
                }
            }
            case MYTHICITEM -> {
                for(String s : objs.keySet()) {
                    // Collectors.toList keeps encounter order even on this parallel stream.
                    this.list = this.list.parallelStream().filter(i -> (switch (s) {
                        case "internalname" -> ((MythicItem) i).getInternalName().contains((CharSequence) objs.get(s));

                        // Resolves the item to an ItemStack through the item manager and keeps it
                        // when its Material name, such as "STONE", is among the selected names.
                        case "material" -> ((List<String>) objs.get(s)).contains(MythicBukkit.inst().getItemManager().getItemStack(((MythicItem) i).getInternalName()).getType().name());

                        // Bounds are inclusive: with amount >= 3, an item of amount 3 stays and
                        // one of amount 2 goes.
                        case "amount >=" -> {
                            if(((MythicItem) i).getAmount() >= ((Integer) objs.get(s))) {
                                yield true;
                            }
                            yield false;

                        }

                        case "amount <=" -> {
                            if(((MythicItem) i).getAmount() <= ((Integer) objs.get(s))) {
                                yield true;
                            }
                            yield false;

                        }
                        // Keeps items whose lore lines all appear in the selected list; an item
                        // with no lore lines passes, since containsAll of an empty collection is
                        // true.
                        case "lore" -> ((List<String>) objs.get(s)).containsAll(((MythicItem) i).getLore());
                        default -> false;
                    })).collect(Collectors.toList());
                }

            }
            case MYTHICSKILL -> {
                for(String s : objs.keySet()) {
                    this.list = this.list.stream().filter(t -> (switch (s) {
                        case "internalname" -> ((Skill) t).getInternalName().contains((CharSequence) objs.get(s));
                        default -> false;
                    })).collect(Collectors.toList());
                }
            }
            case MYTHICSPAWNER -> {
                for(String s : objs.keySet()) {
                    this.list = this.list.stream().filter(t -> (switch (s) {
                        case "internalname" -> ((MythicSpawner) t).getInternalName().contains((CharSequence) objs.get(s));
                        // The (int) cast unboxes the stored value, so it must be an Integer; it is
                        // compared with the spawner's mob level read through get().
                        case "maxlevel >=" -> {
                            if(((MythicSpawner) t).getMobLevel().get() >= (int) objs.get(s)) {
                                yield true;
                            }
                            yield false;
                        }
                        case "maxlevel <=" -> {
                            if(((MythicSpawner) t).getMobLevel().get() <= (int) objs.get(s)) {
                                yield true;
                            }
                            yield false;
                        }
                        case "maxmobs >=" -> {
                            if(((MythicSpawner) t).getMaxMobs().get() >= (int) objs.get(s)) {
                                yield true;
                            }
                            yield false;
                        }
                        case "maxmobs <=" -> {
                            if(((MythicSpawner) t).getMaxMobs().get() <= (int) objs.get(s)) {
                                yield true;
                            }
                            yield false;
                        }
                        case "mobname" -> ((MythicSpawner) t).getTypeName().contains((CharSequence) objs.get(s));
                        case "nearplayer" -> {
                            // Spawners in another world are rejected before the distance is
                            // computed, because Bukkit's Location.distance throws when the two
                            // locations are in different worlds.
                            if(!player.getWorld().equals(BukkitAdapter.adapt(((MythicSpawner) t).getLocation()).getWorld())) yield false;
                            // The radius is in blocks and inclusive, taken from the Double stored
                            // by the slot 3 editor; with 20.0, a spawner 19.5 blocks away stays.
                            if(BukkitAdapter.adapt(((MythicSpawner) t).getLocation()).distance(player.getLocation()) <= (Double) objs.get(s)) {
                                yield true;
                            }
                            yield false;
                        }
                        case "worldname" -> ((MythicSpawner) t).getWorldName().contains((CharSequence) objs.get(s));
                        case "group" -> {
                            // A spawner without a group never matches a group criterion.
                            if(((MythicSpawner) t).getGroup() == null) yield false;
                            if(((MythicSpawner) t).getGroup().contains((CharSequence) objs.get(s))) yield true;
                            yield false;
                        }
                        default -> false;
                    })).collect(Collectors.toList());
                }
            }
            case MYTHICRANDOMSPAWNER -> {
                for(String s : objs.keySet()) {
                    this.list = this.list.stream().filter(t -> (switch (s) {
                        // Random spawners are matched on getName.
                        case "internalname" -> ((RandomSpawner) t).getName().contains((CharSequence) objs.get(s));
                        case "spawnreasons" -> {
                            // A spawner passes when all of its reasons are selected, so one that
                            // lists no reasons passes any selection.
                            if(((List<String>) objs.get(s)).containsAll(((RandomSpawner) t).getReasons())) {
                                yield true;
                            }
                            yield false;
                        }
                        case "biomes" -> {
                            if(((List<String>) objs.get(s)).containsAll(((RandomSpawner) t).getBiomes())) {
                                yield true;
                            }
                            yield false;
                        }
                        case "worlds" -> {
                            // World objects are turned into their names before the same
                            // containsAll test.
                            if(((List<String>) objs.get(s)).containsAll(ArrayUtils.getList(ArrayUtils.convertStreamToList(((RandomSpawner) t).getWorlds()), AbstractWorld::getName))) {
                                yield true;
                            }
                            yield false;
                        }
                        default -> false;
                    })).collect(Collectors.toList());
                }
            }

        }

        // The title reports the filtered count, so it is set only after filtering; 3*9 gives slots
        // 0 to 26, and slot 26 is the return button.
        title = "Filter List Size: " + this.list.size();
        inv = Bukkit.createInventory(this, 3*9, title);


        // Buttons are placed before the inventory is shown to the player.
        setItems();
        player.openInventory(inv);
    }


    @Override
    protected void setItems() {
        // Each label concatenates the stored value, so an unset criterion reads as null.
        switch (ft) {
            case MYTHICDROPTABLE -> {
                createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f" + objs.get("internalname"), "");

                // inv.getSize() - 1 is 26, the slot that click treats as return.
                createItem(inv, inv.getSize() - 1, XMaterial.BARRIER,
                        "Return to MythicDroptablesList", "");
            }
            case MYTHICITEM -> {
                createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f" + objs.get("internalname"), "");
                createItem(inv, 1, XMaterial.BEACON, "§6Amount >=: §f" + objs.get("amount >="), "");
                createItem(inv, 2, XMaterial.BEACON, "§6Amount <=: §f" + objs.get("amount <="), "");
                // The material list prints in List.toString form, e.g. [STONE, DIRT].
                createItem(inv, 3, XMaterial.DIRT, "§6Material: §f" + objs.get("material"), "");

                createItem(inv, inv.getSize()-1, XMaterial.BARRIER, "Return to MythicItemList", "");
            }
            case MYTHICSKILL -> {
                createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f" + objs.get("internalname"), "");

                createItem(inv, inv.getSize()-1, XMaterial.BARRIER, "Return to MythicSkillsList", "");
            }
            case MYTHICSPAWNER -> {
                createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f" + objs.get("internalname"), "");
                createItem(inv, 1, XMaterial.NAME_TAG, "§6Group Contains: §f" + objs.get("group"), "");
                createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG, "§6Mob Name: §f" + objs.get("mobname"), "");
                createItem(inv, 3, XMaterial.COMPASS, "§6Near Player Range: §f" + objs.get("nearplayer"), "");
                createItem(inv, 4, XMaterial.COMPASS, "§6World Name: §f" + objs.get("worldname"), "");

                createItem(inv, inv.getSize()-1, XMaterial.BARRIER, "Return to MythicSpawnersList", "");
            }
            case MYTHICRANDOMSPAWNER -> {
                createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f" + objs.get("internalname"), "");

                createItem(inv, inv.getSize()-1, XMaterial.BARRIER, "Return to MythicRandomSpawnersList", "");
            }

            default -> {
                //NOTHING
            }
        }
    }


    @Override
    public void click(Player bukkitPlayer, int slot, ItemStack item, ClickType clickType) {
        // Slot numbers here must match the positions used in setItems.
        switch (ft) {

            case MYTHICDROPTABLE -> {
                switch (slot) {
                    case 0 -> {
                        // Closes the menu so the player can type in chat; the callback builds a
                        // fresh FilterAPI5 rather than reusing this one.
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter InternalName", c -> {
                            objs.put("internalname", c);
                            // Passes the already narrowed list, so criteria only accumulate:
                            // loosening a value cannot bring back entries removed earlier.
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    // Returns to the list view, carrying the narrowed list and the criteria in a
                    // Filter.
                    case 26 -> new MythicMobsDropTablesListGUI(bukkitPlayer, new Filter(this.list, objs));
                }

            }
            case MYTHICITEM -> {
                switch (slot) {
                    case 0 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter InternalName", c -> {
                            objs.put("internalname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }

                    case 1 -> {
                        // Number editor for the lower amount bound; the Integer it yields is what
                        // the "amount >=" test casts back.
                        new InfiniteInventoryEditor<>(Integer.class, bukkitPlayer, "", XMaterial.BEACON,
                                c -> {
                                    objs.put("amount >=", c);
                                    new FilterAPI5(bukkitPlayer, ft, list, objs);
                                });
                    }
                    case 2 -> {
                        new InfiniteInventoryEditor<>(Integer.class, bukkitPlayer, "", XMaterial.BEACON,
                                c -> {
                                    objs.put("amount <=", c);
                                    new FilterAPI5(bukkitPlayer, ft, list, objs);
                                });
                    }
                    case 3 -> {

                        // Starts from the current selection when one exists; that list is the same
                        // object held in objs, so the toggles below change the stored criterion
                        // even before validation.
                        List<String> stringList = new ArrayList<>();
                        if(objs.containsKey("material")) {
                            stringList = (List<String>) objs.get("material");
                        }

                        // Copied to an effectively final local so that both lambdas can capture
                        // it.
                        List<String> finalStringList = stringList;
                        // Lists the materials from ArrayUtils.itemList, labelled by enum name; the
                        // builder marks materials that are already selected with an enchantment
                        // glint whose enchant text is hidden.
                        new InventoryEditor<Material>(bukkitPlayer, "", ArrayUtils.itemList(), Enum::name, m -> {
                            ItemStack item1 = new ItemStack(m, 1);

                            if(finalStringList.contains(m.name())) {
                                item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                ItemMeta meta = item1.getItemMeta();
                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                item1.setItemMeta(meta);
                            }

                            return item1;

                        }, c -> {
                            // Slot 49 is the emerald validate button added by the last argument; a
                            // click on any other slot toggles one material.
                            switch (c.getSlot()) {
                                case 49 -> {
                                    objs.put("material", finalStringList);
                                    new FilterAPI5(bukkitPlayer, ft, list, objs);
                                }
                                default -> {
                                    ItemStack item1 = c.getItem();

                                    // The toggle key is the display name, so it must equal the
                                    // Material name that the builder and the material test compare
                                    // against.
                                    String s = item1.getItemMeta().getDisplayName();
                                    if(finalStringList.contains(s)) {
                                        finalStringList.remove(s);
                                        // Removing the glint mirrors the deselection on screen.
                                        item1.removeEnchantment(Enchantment.DURABILITY);

                                    } else {
                                        item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                        ItemMeta meta = item1.getItemMeta();
                                        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                        item1.setItemMeta(meta);
                                        // The glint is added before the name is stored, so the
                                        // display and the list stay in step.
                                        finalStringList.add(s);
                                    }


                                }
                            }

                        }, in -> in.addinteractableSlot(49, XMaterial.EMERALD, "Validates Items Selected", ""));

                    }

                    case 26 -> new MythicMobsItemsListGUI(bukkitPlayer, new Filter(this.list, objs));
                }

            }
            case MYTHICSKILL -> {
                switch (slot) {
                    case 0 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter InternalName", c -> {
                            objs.put("internalname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    case 26 -> new MythicMobsSkillsListGUI(bukkitPlayer, new Filter(this.list, objs));
                }

            }
            case MYTHICSPAWNER -> {
                switch (slot) {
                    case 0 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter InternalName", c -> {
                            objs.put("internalname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    case 1 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter Group", c -> {
                            objs.put("group", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    case 2 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter Mob", c -> {
                            objs.put("mobname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    case 3 -> {
                        // Range editor yielding a Double, which matches the (Double) cast in the
                        // nearplayer test.
                        new InfiniteInventoryEditor<>(Double.class, bukkitPlayer, "", XMaterial.COMPASS,
                                c -> {
                                    objs.put("nearplayer", c);
                                    new FilterAPI5(bukkitPlayer, ft, list, objs);
                                });
                    }
                    case 4 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter World", c -> {
                            objs.put("worldname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    // The spawner list also takes a page number and reopens on page 1.
                    case 26 -> new MythicMobsSpawnersListGUI(bukkitPlayer, 1, new Filter(this.list, objs));
                }

            }
            case MYTHICRANDOMSPAWNER -> {
                switch (slot) {
                    case 0 -> {
                        bukkitPlayer.closeInventory();

                        new ChatEditor(bukkitPlayer, "Type a CharSequence to filter InternalName", c -> {
                            objs.put("internalname", c);
                            new FilterAPI5(bukkitPlayer, ft, list, objs);
                        });
                    }
                    case 26 -> new MythicMobsRandomSpawnersListGUI(bukkitPlayer, new Filter(this.list, objs));
                }

            }

            default -> {
                //NOTHING
            }
        }
    }


    /**
     * Selects which MythicMobs object kind the list holds; each constant determines the casts,
     * criterion keys, buttons and return GUI used in FilterAPI5.
     */
    public enum FilterType {
        MYTHICDROPTABLE,
        MYTHICITEM,
        MYTHICSKILL,
        MYTHICSPAWNER,
        MYTHICRANDOMSPAWNER
    }
}
