/*
 * Builds an ItemsAdder item picker on FilterFactory. The first overload lists every registered
 * namespaced id, and a search typed in chat reopens the picker through the second overload with
 * the narrowed list. Both overloads read and sort the registry ids again as the full list that a
 * middle click on the filter button restores. The same criteria map is passed from one menu to the
 * next; the picked id goes to callback, and back runs onback.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import dev.lone.itemsadder.api.CustomStack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Searchable menu of ItemsAdder items, listed by namespaced id.
 */
public class FilterUtilsItemsAdder {

    public static void itemsAdderItemsFilter(Player p, String title, Consumer<String> callback, Runnable onback) {
        HashMap<String, Object> filter = new HashMap<>();
        // Ids are sorted by themselves. Lore and icon are looked up again by id each time.
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(ArrayUtils.convertStreamToList(CustomStack.getNamespacedIdsInRegistry()), s -> s),
                s -> s, FilterUtilsItemsAdder::lore, s -> CustomStack.getInstance(s).getItemStack(), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            // slots is the clicked slot of the 27-slot filter screen; only 0 and 26 react.
            switch (slots) {
                case 0: {
                    // The inventory is closed so the player can type in chat; the answer opens a
                    // new menu.
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Filters the ids already shown; matching is case-sensitive.
                        FilterUtilsItemsAdder.itemsAdderItemsFilter(p, title,
                                FilterFactory.filter(currentList, id -> id.contains(s)), filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    FilterUtilsItemsAdder.itemsAdderItemsFilter(p, title, callback, onback);
                    break;
                }
            }
        });
    }

    public static void itemsAdderItemsFilter(Player p, String title, List<String> list, HashMap<String, Object> filter,
                                             Consumer<String> callback, Runnable onback) {
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(ArrayUtils.convertStreamToList(CustomStack.getNamespacedIdsInRegistry()), s -> s),
                list, filter, s -> s, FilterUtilsItemsAdder::lore, s -> CustomStack.getInstance(s).getItemStack(), callback, onback, Arrays.asList(
                inventory -> {
                    // Shows the last search, read back from the map.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: " + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Searches narrow each other because currentList is already filtered: ids
                        // "x:ab", "x:a", "x:b" become "x:ab", "x:a" after "a", then "x:ab" after
                        // "b". The map keeps only the last search.
                        FilterUtilsItemsAdder.itemsAdderItemsFilter(p, title,
                                FilterFactory.filter(currentList, id -> id.contains(s)), filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    // Back reopens the full, unfiltered menu.
                    FilterUtilsItemsAdder.itemsAdderItemsFilter(p, title, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * The item's meta lore, or null (no lore) when the item has no meta.
     */
    private static List<String> lore(String id) {
        ItemStack itemStack = CustomStack.getInstance(id).getItemStack();
        // hasItemMeta is checked first because getItemMeta would otherwise return a new empty
        // meta; getLore can still be null when the meta has no lore.
        if (!itemStack.hasItemMeta())
            return null;
        return itemStack.getItemMeta().getLore();
    }
}
