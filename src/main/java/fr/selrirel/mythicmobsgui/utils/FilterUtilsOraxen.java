/*
 * Opens a selection menu over Oraxen item entries, each pairing an id with an ItemBuilder, sorted
 * by id. callback receives whole entries. Lore and icon are looked up again by id through
 * OraxenItems.getItemById, using getLore for the lore and build for the icon. Slot 0 asks for text
 * in chat and reopens the menu on the entries whose id contains it. Slot 26 calls the entry method
 * again with a new filter map.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import io.th0rgal.oraxen.items.ItemBuilder;
import io.th0rgal.oraxen.items.OraxenItems;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;

public class FilterUtilsOraxen {

    public static void oraxenItemsFilter(Player p, String title, Consumer<Map.Entry<String, ItemBuilder>> callback, Runnable onback) {
        HashMap<String, Object> filter = new HashMap<>();
        // The key function is declared over Map.Entry<String, ?> so that it accepts these entries
        // whatever their value type.
        Function<Map.Entry<String, ?>, String> function = Map.Entry::getKey;
        // The entries from getEntries are turned into a list first, and that list is sorted by
        // key.
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(ArrayUtils.convertStreamToList(OraxenItems.getEntries()),
                entry -> entry.getKey()), function, (oraxenItem) -> OraxenItems.getItemById(oraxenItem.getKey()).getLore(),
                (oraxenItem) -> OraxenItems.getItemById(oraxenItem.getKey()).build(), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Case-sensitive substring match on the entry key, applied to currentList.
                        FilterUtilsOraxen.oraxenItemsFilter(p, title,
                                FilterFactory.filter(currentList, entry -> entry.getKey().contains(s)),
                                filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    FilterUtilsOraxen.oraxenItemsFilter(p, title, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the Oraxen menu on a matched subset. It still rebuilds and passes the full sorted
     * entry list.
     */
    public static void oraxenItemsFilter(Player p, String title, List<Map.Entry<String, ItemBuilder>> list,
                                         HashMap<String, Object> filter, Consumer<Map.Entry<String, ItemBuilder>> callback,
                                         Runnable onback) {
        Function<Map.Entry<String, ?>, String> function = Map.Entry::getKey;
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(ArrayUtils.convertStreamToList(OraxenItems.getEntries()),
                entry -> entry.getKey()), list, filter, function, (oraxenItem) -> OraxenItems.getItemById(oraxenItem.getKey()).getLore(),
                (oraxenItem) -> OraxenItems.getItemById(oraxenItem.getKey()).build(), callback, onback, Arrays.asList(
                inventory -> {
                    // A missing "name" key is shown as the text null after the label.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: " + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Filters currentList again, so each new term is applied to the entries
                        // left by the last one.
                        FilterUtilsOraxen.oraxenItemsFilter(p, title,
                                FilterFactory.filter(currentList, entry -> entry.getKey().contains(s)),
                                filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    // Calls the entry method, which makes a new filter map and drops the current
                    // term.
                    FilterUtilsOraxen.oraxenItemsFilter(p, title, callback, onback);
                    break;
                }
            }
        });
    }

}
