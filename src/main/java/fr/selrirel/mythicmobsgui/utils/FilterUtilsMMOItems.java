/*
 * Opens a selection menu for the MMOItems templates of one Type. A name-tag in slot 0 filters by
 * template id through a chat prompt, and a barrier sits in slot 26. The entry method makes a new
 * filter map. The typed term is stored in it under "name", and the overload reopens the menu on
 * the matching part of currentList. Both methods rebuild the full list of that type's templates
 * sorted by id. Each entry shows the generated item for that type and id, with its lore when the
 * item has meta.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.Type;
import net.Indyuce.mmoitems.api.item.template.MMOItemTemplate;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FilterUtilsMMOItems {
    /**
     * type picks the templates and is also used for every item lookup, so the listed templates and
     * their icons come from the same type.
     */
    public static void mmoitemsfilter(Player p, String title, Type type, Consumer<MMOItemTemplate> callback, Runnable onback) {
        HashMap<String, Object> filter = new HashMap<>();
        Function<MMOItemTemplate, String> function = MMOItemTemplate::getId;
        // The result of getTemplates(type) is checked again with getType().equals(type) and
        // collected from a parallel stream. The list is then sorted by id.
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(MMOItems.plugin.getTemplates().getTemplates(type).parallelStream()
                .filter(mmItemTemplate -> mmItemTemplate.getType().equals(type)).collect(Collectors.toList()), function), function, mmoItemTemplate -> {
            ItemStack itemStack = MMOItems.plugin.getItems().getItem(type, mmoItemTemplate.getId());
            // Returns null lore for an item that has no meta, so getItemMeta is called only when
            // meta is present.
            if (!itemStack.hasItemMeta())
                return null;
            return itemStack.getItemMeta().getLore();
        }, mmoItemTemplate -> MMOItems.plugin.getItems().getItem(type, mmoItemTemplate.getId()), callback, onback, Arrays.asList(
                inventory -> {
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Case-sensitive substring test on the id. Typing SWORD keeps ids that
                        // contain SWORD but not ones that contain only sword.
                        FilterUtilsMMOItems.mmoitemsfilter(p, title, type,
                                FilterFactory.filter(currentList, mmoItemTemplate -> mmoItemTemplate.getId().contains(s)),
                                filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    FilterUtilsMMOItems.mmoitemsfilter(p, title, type, callback, onback);
                    break;
                }
            }
        });
    }

    /**
     * Reopens the template menu on a matched subset. It still rebuilds and passes the full sorted
     * list of the type.
     */
    public static void mmoitemsfilter(Player p, String title, Type type, List<MMOItemTemplate> list, HashMap<String, Object> filter, Consumer<MMOItemTemplate> callback, Runnable onback) {
        Function<MMOItemTemplate, String> function = MMOItemTemplate::getId;
        FilterFactory.filterListGUI(p, title, 1, ArrayUtils.sortList(MMOItems.plugin.getTemplates().getTemplates(type).parallelStream()
                .filter(mmItemTemplate -> mmItemTemplate.getType().equals(type)).collect(Collectors.toList()), function), list, filter, function, mmoItemTemplate -> {
            ItemStack itemStack = MMOItems.plugin.getItems().getItem(type, mmoItemTemplate.getId());
            if (!itemStack.hasItemMeta())
                return null;
            return itemStack.getItemMeta().getLore();
        }, mmoItemTemplate -> MMOItems.plugin.getItems().getItem(type, mmoItemTemplate.getId()),
                callback, onback, Arrays.asList(
                inventory -> {
                    // There is no colour code before the term here, and a missing "name" key is
                    // shown as null.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "§6Name Contains: " + filter.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }), (inventory, listInventory, currentList, slots, item, clickType) -> {
            switch (slots) {
                case 0: {
                    p.closeInventory();
                    new ChatEditor(p, "Type a name", s -> {
                        filter.put("name", s);
                        // Filters currentList again, so a second term is applied after the first
                        // one.
                        FilterUtilsMMOItems.mmoitemsfilter(p, title, type,
                                FilterFactory.filter(currentList, mmoItemTemplate -> mmoItemTemplate.getId().contains(s)),
                                filter, callback, onback);
                    });
                    break;
                }
                case 26: {
                    // Calls the entry method rather than this overload, so it gets a new filter
                    // map instead of reopening the subset.
                    FilterUtilsMMOItems.mmoitemsfilter(p, title, type, callback, onback);
                    break;
                }
            }
        });
    }
}
