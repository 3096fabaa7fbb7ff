/*
 * Opens selection menus for MythicMobs mobs, entity types, items and spawners. Each kind has an
 * entry method and an overload that reopens the menu on a narrowed list. Every menu goes through
 * FilterFactory.filterListGUI with a source list, a name key, a lore function, an icon function, a
 * decorator that puts a name-tag in slot 0 and a barrier in slot 26, and a click handler. Clicking
 * slot 0 asks for text through ChatEditor. The reply is stored under "name" in a filter map that
 * passes from call to call, and the overload is called with the matching subset.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;

public class FilterUtilsMM5 {
    /**
     * Builds the mob menu from every mob in Utils5.getMM5List, sorted by internal name. The lore
     * function returns null and XMatMM5.mobItem picks the icon. callback and onback go unchanged
     * to filterListGUI and to every menu reopened from here.
     */
    public static void mmfilter(Player player, String title, Consumer<MythicMob> callback, Runnable onback) {
        // A new map is made on each entry call. The chat reply captures it and hands it to the
        // overload, which keeps writing into the same instance.
        HashMap<String, Object> filter = new HashMap<>();
        // The same key sorts the list and is given to filterListGUI, so the sort order and the
        // menu use one name per mob.
        Function<MythicMob, String> function = MythicMob::getInternalName;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.sortList(Utils5.getMM5List(), function), function, mythicMob -> null, mythicMob -> XMatMM5.mobItem(mythicMob).parseItem(), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            // slots is the clicked slot index. Clicks on any slot other than 0 or 26 match no case
            // and do nothing here.
            switch (slots) {
                case 0: {
                    // The menu is closed before the prompt. It is reopened only from inside the
                    // reply callback, so no menu is open while the player is typing.
                    player.closeInventory();
                    new ChatEditor(player, "Type a name",
                            s -> {
                                // The term is stored before the menu reopens so that the new slot
                                // 0 label can show it.
                                filter.put("name", s);
                                // The match is a case-sensitive substring test on the internal
                                // name over currentList. With SkeletonKing, SkeletonMage and
                                // Zombie, typing Skeleton keeps two and typing skeleton keeps
                                // none.
                                FilterUtilsMM5.mmfilter(player, title, FilterFactory.filter(currentList, mmobs -> mmobs.getInternalName().contains(s)), filter, callback, onback);
                            });
                    break;
                }
                case 26: {
                    // Re-entering the entry method builds a new empty filter map, so the current
                    // term is dropped.
                    FilterUtilsMM5.mmfilter(player, title, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the mob menu on a subset. list is what the typed term matched and filter carries the
     * last term for the label. The full sorted mob list is still passed first, next to the subset
     * and the map.
     */
    public static void mmfilter(Player player, String title, List<MythicMob> list, HashMap<String, Object> filter, final Consumer<MythicMob> callback, Runnable onback) {
        Function<MythicMob, String> function = MythicMob::getInternalName;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.sortList(Utils5.getMM5List(), function), list, filter, mythicMob -> mythicMob.getInternalName(), mythicMob -> null, mythicMob -> XMatMM5.mobItem(mythicMob).parseItem(), callback, onback, Arrays.asList(
                inventory -> {
                    // filter.get("name") is concatenated as it is, so a map without that key shows
                    // the text null.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: §f" + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    player.closeInventory();
                    new ChatEditor(player, "Type a name",
                            s -> {
                                filter.put("name", s);
                                // Each new term filters currentList and not the full sorted list,
                                // so two replies in a row apply both terms one after the other.
                                FilterUtilsMM5.mmfilter(player, title, FilterFactory.filter(currentList, mmobs -> mmobs.getInternalName().contains(s)), filter, callback, onback);
                            });
                    break;
                }
                case 26: {
                    // Unlike slot 26 in the entry method, this reopens with the same subset and
                    // the same filter map and keeps the current term.
                    FilterUtilsMM5.mmfilter(player, title, list, filter, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Same menu flow over the MythicEntityType constants. They come from ArrayUtils.enumList with
     * no sortList step, and each is keyed by its constant name.
     */
    public static void mefilter(Player player, String title, Consumer<MythicEntityType> callback, Runnable onback) {
        HashMap<String, Object> filter = new HashMap<>();
        Function<MythicEntityType, String> function = Enum::name;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.enumList(MythicEntityType.class), function, mythicEntityType -> null, mythicEntityType -> XMatMM5.mobItem(mythicEntityType).parseItem(), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6MythicEntity Type contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    player.closeInventory();
                    new ChatEditor(player, "Write a MythicEntity Type name",
                            s -> {
                                // The term is upper-cased when stored and again when matched, so
                                // lower-case input still matches upper-case constant names. For
                                // example, typing skel becomes SKEL and keeps every constant whose
                                // name contains SKEL.
                                filter.put("name", s.toUpperCase());
                                FilterUtilsMM5.mefilter(player, title, FilterFactory.filter(currentList, entityityType -> entityityType.name().contains(s.toUpperCase())), filter, callback, onback);
                            });
                    break;
                }
                case 26: {
                    // Starts over with a new empty filter map.
                    FilterUtilsMM5.mefilter(player, title, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the entity type menu on the matched subset. The map carries the upper-cased term for
     * the slot 0 label.
     */
    public static void mefilter(Player player, String title, List<MythicEntityType> list, HashMap<String, Object> filter, final Consumer<MythicEntityType> callback, Runnable onback) {
        Function<MythicEntityType, String> function = Enum::name;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.enumList(MythicEntityType.class), list, filter, mythicEntityType -> mythicEntityType.name(), mythicEntityType -> null, mythicEntityType -> XMatMM5.mobItem(mythicEntityType).parseItem(), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6MythicEntity Type contains: §f" + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    player.closeInventory();
                    new ChatEditor(player, "Write a MythicEntity Type name",
                            s -> {
                                // The upper-cased form is stored, so the label shows SKEL even if
                                // the player typed skel.
                                filter.put("name", s.toUpperCase());
                                FilterUtilsMM5.mefilter(player, title, FilterFactory.filter(currentList, entityityType -> entityityType.name().contains(s.toUpperCase())), filter, callback, onback);
                            });
                    break;
                }
                case 26: {
                    // Keeps the current subset and term instead of resetting them.
                    FilterUtilsMM5.mefilter(player, title, list, filter, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Item menu over Utils5.getMI5List, sorted by internal name. Unlike the mob menus, each icon
     * is the ItemStack that the MythicBukkit item manager returns for that internal name, fetched
     * again every time the icon function runs. The back action here is named runnable.
     */
    public static void mifilter(Player player, String title, Consumer<MythicItem> callback, Runnable runnable) {
        HashMap<String, Object> filter = new HashMap<>();
        Function<MythicItem, String> function = MythicItem::getInternalName;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.sortList(Utils5.getMI5List(), function), function, mythicItem -> null, (mythicItem) -> MythicBukkit.inst().getItemManager().getItemStack(mythicItem.getInternalName()), callback, runnable,
                Arrays.asList( inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    player.closeInventory();
                    new ChatEditor(player, "Type a name", s -> {
                        filter.put("name", s);
                        // Case-sensitive substring match on the item's internal name, applied to
                        // currentList.
                        FilterUtilsMM5.mifilter(player, title, FilterFactory.filter(currentList,
                                mythicItem -> mythicItem.getInternalName().contains(s)), filter, callback, runnable);
                    });
                    break;
                }
                case 26: {
                    // Starts over with a new empty filter map.
                    FilterUtilsMM5.mifilter(player, title, callback, runnable);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the item menu on the matched subset. The full sorted item list is still passed as
     * the first list.
     */
    public static void mifilter(Player player, String title, List<MythicItem> list, HashMap<String, Object> filter, final Consumer<MythicItem> callback, Runnable runnable) {
        Function<MythicItem, String> function = MythicItem::getInternalName;
        FilterFactory.filterListGUI(player, title, 1, ArrayUtils.sortList(Utils5.getMI5List(), function), list, filter, function, mythicItem -> null, (mythicItem) -> MythicBukkit.inst().getItemManager().getItemStack(mythicItem.getInternalName()), callback, runnable,
                Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: §f" + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    player.closeInventory();
                    new ChatEditor(player, "Type a name", s -> {
                        filter.put("name", s);
                        FilterUtilsMM5.mifilter(player, title, FilterFactory.filter(currentList,
                                mythicItem -> mythicItem.getInternalName().contains(s)), filter, callback, runnable);
                    });
                    break;
                }
                case 26: {
                    // Keeps the current subset and term.
                    FilterUtilsMM5.mifilter(player, title, list, filter, callback, runnable);
                    break;
                }
            }
        });
    }

    /**
     * Spawner menu over Utils5.getMS5List, sorted by internal name. Every entry gets the same
     * spawner block icon and no lore, so entries differ only by name.
     */
    public static void spawnerfilter(Player p, String title, Consumer<MythicSpawner> callback, Runnable onback) {
        HashMap<String, Object> filter = new HashMap<>();
        Function<MythicSpawner, String> function = MythicSpawner::getInternalName;
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(Utils5.getMS5List(), function), function, mythicSpawner -> null, (mythicSpawner) -> XMaterial.SPAWNER.parseItem(), callback, onback,
                Arrays.asList( inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        // Stored so that the reopened menu can show the term on its slot 0 label.
                        filter.put("name", s);
                        // Case-sensitive substring match on the spawner's internal name.
                        FilterUtilsMM5.spawnerfilter(p, title, FilterFactory.filter(currentList,
                                mythicSpawner -> mythicSpawner.getInternalName().contains(s)), filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    // Starts over with a new empty filter map.
                    FilterUtilsMM5.spawnerfilter(p, title, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the spawner menu on the matched subset and keeps the map for the label.
     */
    public static void spawnerfilter(Player p, String title, List<MythicSpawner> list, HashMap<String, Object> filter, final Consumer<MythicSpawner> callback, Runnable onback) {
        Function<MythicSpawner, String> function = MythicSpawner::getInternalName;
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(Utils5.getMS5List(), function), list, filter, function, mythicSpawner -> null, (mythicSpawner) -> XMaterial.SPAWNER.parseItem(), callback, onback,
                Arrays.asList( inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6InternalName Contains: §f" + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        FilterUtilsMM5.spawnerfilter(p, title, FilterFactory.filter(currentList,
                                mythicSpawner -> mythicSpawner.getInternalName().contains(s)), filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    // Keeps the current subset and term.
                    FilterUtilsMM5.spawnerfilter(p, title, list, filter, callback, onback);
                    break;
                }
            }
        });
    }
}
