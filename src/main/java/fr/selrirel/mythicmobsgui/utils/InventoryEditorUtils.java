/*
 * Builds chest menus that let a player pick a material, potion effect type or enchantment, giving
 * each menu a list of choices, a function that names each choice and a function that picks its
 * icon. The filter methods come in pairs. The short form opens a fresh filter with an empty
 * criteria map. The long form reopens over a narrowed base list and shows the stored name on the
 * name-tag icon. Clicking slot 0 closes the inventory and asks for text in chat. The reply,
 * uppercased, is stored under "name" and narrows the list before the long form opens.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class InventoryEditorUtils {

    // Maps a material to an item stack that can be shown as an inventory icon
    private static Function<Material, ItemStack> blocks = material -> {
        switch (XMaterial.matchXMaterial(material)) {
            case COCOA_BEANS:
                return XMaterial.COCOA_BEANS.parseItem();
            case FURNACE:
                return XMaterial.FURNACE.parseItem();
            case LAVA_BUCKET:
                return XMaterial.LAVA_BUCKET.parseItem();
            case MELON:
                return XMaterial.MELON.parseItem();
            case WATER_BUCKET:
                return XMaterial.WATER_BUCKET.parseItem();
            default:
                ItemStack stack = new ItemStack(material, 1);
                if (!stack.getType().isItem()) {
                    if (!XMaterial.matchXMaterial(material).parseItem().getType().isBlock()) {
                        return XMaterial.matchXMaterial(material).parseItem();
                    }
                    return XMaterial.GRASS_BLOCK.parseItem();
                }
                if (stack.getType().equals(Material.AIR)) {
                    stack = new ItemStack(Material.DEAD_BUSH,1);
                }
                return stack;
        }
    };

    /**
     * Lists the materials from ArrayUtils.itemList(), each named by its enum name and shown with
     * XMaterial's item. Clicks go to next as a trigger; back receives the editor.
     */
    public static void itemsInventory(final Player player, String title, Consumer<InventoryClickTrigger<Material>> next, Consumer<InventoryEditor<Material>> back) {
        new InventoryEditor<Material>(
                player,
                title,
                ArrayUtils.itemList(),
                Material::name,
                material -> XMaterial.matchXMaterial(material).parseItem(),
                next,
                back
        );
    }

    /**
     * Drops null entries from values() before building the list, so getName and the icon function
     * never see null. Every entry shows a potion icon.
     */
    public static void potionEffectTypeInventory(final Player player, String title, Consumer<InventoryClickTrigger<PotionEffectType>> next, Consumer<InventoryEditor<PotionEffectType>> back) {
        new InventoryEditor<PotionEffectType>(
                player,
                title,
                Arrays.asList(PotionEffectType.values()).stream().filter(type -> type != null).collect(Collectors.toList()),
                PotionEffectType::getName,
                type -> XMaterial.POTION.parseItem(),
                next,
                back
        );
    }

    /**
     * Covers every value of Enchantment.values(), each shown as an enchanting table.
     */
    public static void enchantmentInventory(final Player player, String title, Consumer<InventoryClickTrigger<Enchantment>> next, Consumer<InventoryEditor<Enchantment>> back) {
        new InventoryEditor<Enchantment>(
                player,
                title,
                Arrays.asList(Enchantment.values()),
                Enchantment::getName,
                enchantment -> XMaterial.ENCHANTING_TABLE.parseItem(),
                next,
                back
        );
    }

    public static void itemfilter(final Player player, String title, Consumer<Material> next, Runnable back) {

        // Starts empty. It is captured by the click handler and handed to the long form once the
        // player types a name.
        HashMap<String, Object> map = new HashMap<>();
        FilterFactory.filterListGUI(
                player,
                title,
                1,
                ArrayUtils.itemList(),
                Material::name,
                material -> null,
                material -> XMaterial.matchXMaterial(material).parseItem(),
                next,
                back,
                Arrays.asList(inventory -> {
                    // Slot 0 holds the name criterion, blank at first; slot 26 holds a barrier
                    // labelled back. The click handler below switches on these same two slot
                    // numbers.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "\u00a76Material Name contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }),
                (inventory, editor, list, integer, stack, type) -> {
                    switch (integer) {
                        case 0:
                            player.closeInventory();
                            // The reply is uppercased before matching because enum names are
                            // uppercase. For example, "oak" is stored as "OAK" and keeps names
                            // such as OAK_LOG while dropping STONE.
                            new ChatEditor(player, "Type a Material name", s -> {
                                map.put("name", s.toUpperCase());
                                itemfilter(
                                        player,
                                        title,
                                        FilterFactory.filter(list, material -> material.name().contains(s.toUpperCase())),
                                        map,
                                        next,
                                        back
                                );
                            });
                            break;
                        case 26:
                            // Restarts with the full item list and a new empty map, so any earlier
                            // name filter is lost.
                            itemfilter(player, title, next, back);
                            break;
                        default:
                            break;
                    }
                }
        );
    }

    /**
     * Receives the full item list together with the narrowed base and the criteria map. Here title
     * is only forwarded to the next call, and FilterFactory gets an empty title.
     */
    public static void itemfilter(final Player player, String title, List<Material> base, HashMap<String, Object> map, Consumer<Material> next, Runnable back) {
        FilterFactory.filterListGUI(
                player,
                "",
                1,
                ArrayUtils.itemList(),
                base,
                map,
                Material::name,
                material -> null,
                material -> XMaterial.matchXMaterial(material).parseItem(),
                next,
                back,
                Arrays.asList(inventory -> {
                    // Appends the stored name after the label, so the player sees the filter
                    // currently applied.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "\u00a76Material Name contains: \u00a7f" + map.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }),
                (inventory, editor, list, integer, stack, type) -> {
                    switch (integer) {
                        case 0:
                            player.closeInventory();
                            new ChatEditor(player, "Type a Material name", s -> {
                                // Only the latest text is kept under "name". The list narrowed
                                // here is whatever the handler received, so a second reply filters
                                // the earlier result further, for example "LOG" and then "OAK"
                                // together.
                                map.put("name", s.toUpperCase());
                                itemfilter(
                                        player,
                                        title,
                                        FilterFactory.filter(list, material -> material.name().contains(s.toUpperCase())),
                                        map,
                                        next,
                                        back
                                );
                            });
                            break;
                        case 26:
                            // Reopens with the same base and map. The current filter stays in
                            // place instead of resetting, as it does in the short form.
                            itemfilter(player, title, base, map, next, back);
                            break;
                        default:
                            break;
                    }
                }
        );
    }

    public static void blockfilter(final Player player, String title, Consumer<Material> next, Runnable back) {

        HashMap<String, Object> map = new HashMap<>();
        // The choices are the Material constants that are blocks and whose lowercased name does
        // not contain "legacy", sorted by name. Icons come from the blocks function, so block-only
        // materials still get something to show.
        FilterFactory.filterListGUI(
                player,
                title,
                1,
                ArrayUtils.sortList(ArrayUtils.enumList(Material.class).stream().filter(material -> material.isBlock() && !material.name().toLowerCase().contains("legacy")).collect(Collectors.toList()), Material::name),
                Material::name,
                material -> null,
                blocks,
                next,
                back,
                Arrays.asList(inventory -> {
                    // Same layout as the item filter: slot 0 for the name criterion and slot 26
                    // for back.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "\u00a76Material Name contains: ");
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }),
                (inventory, editor, list, integer, stack, type) -> {
                    switch (integer) {
                        case 0:
                            player.closeInventory();
                            new ChatEditor(player, "Type a Material name", s -> {
                                // Uppercased as in the item filter. The block list is narrowed by
                                // substring and the long blockfilter form reopens with the shared
                                // map.
                                map.put("name", s.toUpperCase());
                                blockfilter(
                                        player,
                                        title,
                                        FilterFactory.filter(list, material -> material.name().contains(s.toUpperCase())),
                                        map,
                                        next,
                                        back
                                );
                            });
                            break;
                        case 26:
                            // Starts over with the full block list and a fresh map, dropping the
                            // typed name.
                            blockfilter(player, title, next, back);
                            break;
                        default:
                            break;
                    }
                }
        );
    }

    /**
     * Rebuilds the same filtered and sorted block list on every call and passes it alongside the
     * narrowed base and map. The menu title is again left empty.
     */
    public static void blockfilter(final Player player, String title, List<Material> base, HashMap<String, Object> map, Consumer<Material> next, Runnable back) {
        FilterFactory.filterListGUI(
                player,
                "",
                1,
                ArrayUtils.sortList(ArrayUtils.enumList(Material.class).stream().filter(material -> material.isBlock() && !material.name().toLowerCase().contains("legacy")).collect(Collectors.toList()), Material::name),
                base,
                map,
                Material::name,
                material -> null,
                blocks,
                next,
                back,
                Arrays.asList(inventory -> {
                    // Shows the stored name next to the label so the active filter stays visible.
                    InventoryUtils.createItem(inventory, 0, XMaterial.NAME_TAG.parseItem(), "\u00a76Material Name contains: \u00a7f" + map.get("name"));
                    InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "back");
                }),
                (inventory, editor, list, integer, stack, type) -> {
                    switch (integer) {
                        case 0:
                            player.closeInventory();
                            new ChatEditor(player, "Type a Material name", s -> {
                                // Overwrites the previous name, then narrows the received list by
                                // the new substring before reopening.
                                map.put("name", s.toUpperCase());
                                blockfilter(
                                        player,
                                        title,
                                        FilterFactory.filter(list, material -> material.name().contains(s.toUpperCase())),
                                        map,
                                        next,
                                        back
                                );
                            });
                            break;
                        case 26:
                            // Reopens the long form with the unchanged base and map, keeping the
                            // current filter.
                            blockfilter(player, title, base, map, next, back);
                            break;
                        default:
                            break;
                    }
                }
        );
    }

    //End of Filters

}
