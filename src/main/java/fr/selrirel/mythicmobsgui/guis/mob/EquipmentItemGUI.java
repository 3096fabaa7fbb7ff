/*
 * Shows a nine-slot menu of item sources for one equipment slot of a mob and writes the chosen
 * item into that mob's "Equipment" string list. The sources are MythicMobs items, plain materials,
 * MMOItems, ItemsAdder and Oraxen. Each constructor sets either the legacy mob field or the
 * version-5 one, and the field that is non-null decides which saver (Utils or Utils5) and which
 * EquipmentGUI back target is used. Each source opens an InventoryEditor whose trigger goes back
 * on slot 51 and otherwise builds a new list through list or listo and saves it. The slot field is
 * the suffix written after each entry, and the ItemsAdder and Oraxen paths rewrite it in place
 * before building entries.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import dev.lone.itemsadder.api.CustomStack;

import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.items.ItemExecutor;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.ItemManager;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.th0rgal.oraxen.items.OraxenItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.Type;
import net.Indyuce.mmoitems.api.item.template.MMOItemTemplate;
import net.Indyuce.mmoitems.manager.TypeManager;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class EquipmentItemGUI extends GUI {

    /**
     * Page and filter are not used here; they are handed to EquipmentGUI and the save helpers so
     * the parent view can be reopened where it was.
     */
    private int page;
    /**
     * Only one of mm and mm5 is set, depending on the constructor, and every save and back path
     * checks each for null.
     */
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    /**
     * Suffix appended to every saved entry, such as ":0"; cases 3 and 4 of click overwrite it, and
     * the new value stays in effect for later clicks on this menu.
     */
    private String slot;
    /**
     * Item managers used to turn MythicMobs item names into icon stacks; like the mob fields, only
     * the one matching the constructor is set.
     */
    private ItemManager items;
    private ItemExecutor items5;
    private Filter<?> f;

    /**
     * Legacy-API entry point; the fields must be assigned before setItems and openInventory so
     * that click handlers find the mob.
     */
    public EquipmentItemGUI(Player player, MythicMob mm, int page, String slot, Filter<?> f) {
        super(player, 9, "");
        this.mm = mm;
        this.slot = slot;
        this.page = page;
        this.f = f;
        items = MythicMobs.inst().getItemManager();
        int i = 1;

        setItems();
        player.openInventory(inv);
    }
    /**
     * Version-5 counterpart of the legacy constructor; it fills mm5 and items5 instead of mm and
     * items.
     */
    public EquipmentItemGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5, int page, String slot, Filter<?> f) {
        super(player, 9, "");
        this.mm5 = mm5;
        this.slot = slot;
        this.page = page;
        this.f = f;
        items5 = MythicBukkit.inst().getItemManager();
        int i = 1;

        setItems();
        player.openInventory(inv);
    }


    @Override
    protected void setItems() {
        // Slots 0 to 4 map to the item sources handled by the cases of click, and slot 8 goes
        // back; slots 5 to 7 stay empty and clicks on them fall through the switch.
        createItem(inv, 0, XMaterial.GOLDEN_SWORD, "§6MythicItems: §f", "§a>>Click to <<");
        createItem(inv, 1, XMaterial.GRASS_BLOCK, "§6Items: §f", "§a>>Click to <<");
        createItem(inv, 2, XMaterial.IRON_SWORD, "§6MMOItems: §f", "§a>>Click to <<");
        createItem(inv, 3, XMaterial.PURPLE_WOOL, "§6ItemsAdder: §f", "§a>>Click to <<");
        createItem(inv, 4, XMaterial.DIAMOND, "§6Oraxen: §f", "§a>>Click to <<");
        createItem(inv, 8, XMaterial.BARRIER, "§eBack");
    }

    /**
     * Reopens the equipment overview for whichever mob is set, with the same page and filter.
     */
    private void back(Player player) {
        if (mm5 != null)
            new EquipmentGUI(player, mm5, page, f);
        if (mm != null)
            new EquipmentGUI(player, mm, page, f);

    }

    /**
     * Builds the replacement Equipment list: it drops every entry for the current slot, then
     * appends value followed by slot. For example, with slot ":0", the entry "IRON_SWORD:0" is
     * removed and "DIAMOND_SWORD:0" is added. The HAND test keeps "…OFFHAND" entries when slot is
     * "HAND", because "OFFHAND" also ends with "HAND". The i-- after each removal keeps the loop
     * on the element that shifted into the freed index.
     */
    private List<String> list(String value) {
        List<String> list = new ArrayList<>();
        if (mm5 != null)
            list = mm5.getConfig().getStringList("Equipment");
        if (mm != null)
            list = mm.getConfig().getStringList("Equipment");
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).endsWith(slot) && !(slot.equals("HAND") && list.get(i).endsWith("OFFHAND")))
                list.remove(i--);
        list.add(value + slot);
        return list;
    }

    /**
     * Oraxen variant of list: it removes entries that end with slot or start with "oraxen " plus
     * slot, then appends "oraxen ", slot and the key joined with no separator. Case 4 of click
     * strips the colon from slot before calling it.
     */
    private List<String> listo(String value) {
        List<String> list = new ArrayList<>();
        if (mm5 != null)
            list = mm5.getConfig().getStringList("Equipment");
        if (mm != null)
            list = mm.getConfig().getStringList("Equipment");
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).endsWith(slot) || list.get(i).startsWith("oraxen " + slot))
                list.remove(i--);
        list.add("oraxen " + slot + value);
        return list;
    }

    @Override
    public void click(Player player, int index, ItemStack stack, ClickType type) {
        switch (index) {
            case 0:
                // The MythicBukkit class lookup chooses the API; any exception from it or from the
                // version-5 editor below sends control to the legacy editor in the catch block.
                try {
                    // Fails when the MythicMobs 5 API is missing, falling back to the legacy API
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    // Lists every version-5 MythicItem by internal name and uses the item
                    // manager's stack as the icon; a click saves only when the version-5 mob is
                    // set.
                    new InventoryEditor<MythicItem>(player, "", Utils5.getMI5List(), MythicItem::getInternalName, item -> {
                        return items5.getItemStack(item.getInternalName());
                    }, trigger -> {
                        switch (trigger.getSlot()) {
                            case 51:
                                back(player);
                                break;

                            default:
                                String internalName = trigger.getT().getInternalName();
                                if (mm5 != null)
                                    Utils5.saveMMEquipment(player, mm5, page, f, "Equipment",
                                            list(internalName));
                        }
                    }, editor -> {
                        // Adds the Back button whose slot, 51, the trigger checks before treating
                        // a click as a selection.
                        editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                    });

                } catch (Exception e) {
                    // Legacy path, reached when the version-5 classes are absent; it saves only
                    // when the legacy mob is set.
                    new InventoryEditor<io.lumine.xikage.mythicmobs.items.MythicItem>(player, "", Utils.getMIList(), io.lumine.xikage.mythicmobs.items.MythicItem::getInternalName, item -> {
                        return items.getItemStack(item.getInternalName());
                    }, trigger -> {
                        switch (trigger.getSlot()) {
                            case 51:
                                back(player);
                                break;

                            default:
                                String internalName = trigger.getT().getInternalName();
                                if (mm != null)
                                    Utils.saveMMEquipment(player, mm, page, f, "Equipment",
                                            list(internalName));

                        }
                    }, editor -> {
                        editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                    });
                }

                break;

            case 1:
                // Material picker: the chosen material's enum name becomes the entry, such as
                // "STONE" plus slot; the second callback runs when the picker is left.
                InventoryEditorUtils.itemfilter(player, " ", material -> {
                    if (mm5 != null)
                        Utils5.saveMMEquipment(player, mm5, page, f, "Equipment",
                                list(material.name()));
                    if (mm != null)
                        Utils.saveMMEquipment(player, mm, page, f, "Equipment",
                                list(material.name()));
                }, () -> {
                    back(player);
                });

                break;

            case 2:
                // The MMOItems, ItemsAdder and Oraxen cases leave the menu unchanged when their
                // plugin hook is disabled.
                if (!Hook.MMOITEMS.isEnabled())
                    return;

                TypeManager types = MMOItems.plugin.getTypes();
                // The first level lists MMOItems type names in sorted order, and each lore shows
                // how many templates carry exactly that type; clicking a type opens the second
                // level.
                new InventoryEditor<String>(player, "", ArrayUtils.sortList(types.getAllTypeNames(), s -> s), s -> s, s -> {
                    Type type1 = types.get(s);
                    return Arrays.asList("§aItems available: §6" + MMOItems.plugin.getTemplates().getTemplates(type1).stream().filter(template -> template.getType().equals(type1)).count());
                }, s -> types.get(s).getItem(), trigger -> {
                    switch (trigger.getSlot()) {
                        case 51:
                            back(player);
                            break;

                        default:
                            Type type1 = types.get(trigger.getT());
                            // The second level lists that type's templates sorted by id and uses
                            // the generated item as the icon; its lore is null when the item has
                            // no meta.
                            new InventoryEditor<MMOItemTemplate>(player, "", ArrayUtils.sortList(MMOItems.plugin.getTemplates().getTemplates(type1).stream().filter(template -> template.getType().equals(type1)).collect(Collectors.toList()), template -> template.getId()), template -> template.getId(), template -> {
                                ItemStack item = MMOItems.plugin.getItems().getItem(type1, template.getId());
                                if (!item.hasItemMeta())
                                    return null;
                                return item.getItemMeta().getLore();
                            }, template -> {
                                return MMOItems.plugin.getItems().getItem(type1, template.getId());
                            }, trigger1 -> {
                                switch (trigger1.getSlot()) {
                                    case 51:
                                        back(player);
                                        break;

                                    default:
                                        String id = trigger1.getT().getId();
                                        // Saves a MythicMobs item reference; for example, type
                                        // SWORD, id CUTLASS and slot ":0" give
                                        // "mmoitems{type=SWORD;id=CUTLASS}:0".
                                        if (mm5 != null)
                                            Utils5.saveMMEquipment(player, mm5, page, f, "Equipment",
                                                    list("mmoitems{type=" + type1.getId() + ";id=" + id + "}"));
                                        if (mm != null)
                                            Utils.saveMMEquipment(player, mm, page, f, "Equipment",
                                                    list("mmoitems{type=" + type1.getId() + ";id=" + id + "}"));

                                }
                            }, editor -> {
                                editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                    }
                }, editor -> {
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });

                break;

            case 3:
                if (!Hook.ITEMSADDER.isEnabled())
                    return;
                // Translate the numeric slot suffix into the slot name
                switch (slot) {
                    case ":0":
                        slot = "HAND";
                        break;

                    case ":1":
                        slot = "FEET";
                        break;

                    case ":2":
                        slot = "LEGS";
                        break;

                    case ":3":
                        slot = "CHEST";
                        break;

                    case ":4":
                        slot = "HEAD";
                        break;

                    case ":5":
                        slot = "OFFHAND";
                        break;

                }

                // Lists every namespaced id in the ItemsAdder registry in sorted order; the lore
                // comes from the custom stack's meta, or is null when the stack has none.
                new InventoryEditor<String>(player, "", ArrayUtils.sortList(ArrayUtils.convertStreamToList(CustomStack.getNamespacedIdsInRegistry()), s -> s), s -> s, s -> {
                    CustomStack instance = CustomStack.getInstance(s);
                    if (!instance.getItemStack().hasItemMeta())
                        return null;
                    return instance.getItemStack().getItemMeta().getLore();
                }, s -> CustomStack.getInstance(s).getItemStack(), trigger -> {
                    switch (trigger.getSlot()) {
                        case 51:
                            back(player);
                            break;

                        default:
                            // The entry is the namespaced id, a space and the slot name, such as
                            // "ns:ruby HEAD" after ":4" has been mapped.
                            String t = trigger.getT();
                            if (mm5 != null)
                                Utils5.saveMMEquipment(player, mm5, page, f, "Equipment",
                                        list(t + " "));
                            if (mm != null)
                                Utils.saveMMEquipment(player, mm, page, f, "Equipment",
                                        list(t + " "));
                    }
                }, editor -> {
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });
                break;

            case 4:
                if (!Hook.ORAXEN.isEnabled())
                    return;
                // Strip the leading colon from the slot suffix
                switch (slot) {
                    case ":0":
                        slot = "0";
                        break;

                    case ":1":
                        slot = "1";
                        break;

                    case ":2":
                        slot = "2";
                        break;

                    case ":3":
                        slot = "3";
                        break;

                    case ":4":
                        slot = "4";
                        break;

                    case ":5":
                        slot = "5";
                        break;

                }

                // Oraxen entries are sorted by key; each icon is built from the item builder, and
                // the lore is taken from it.
                new InventoryEditor<>(player, "", ArrayUtils.sortList(ArrayUtils.convertStreamToList(OraxenItems.getEntries()), entry -> entry.getKey()), entry -> entry.getKey(), entry -> OraxenItems.getItemById(entry.getKey()).getLore(), entry -> OraxenItems.getItemById(entry.getKey()).build(), trigger -> {
                    switch (trigger.getSlot()) {
                        case 51:
                            back(player);
                            break;

                        default:
                            String key = trigger.getT().getKey();
                            if (mm5 != null)
                                Utils5.saveMMEquipment(player, mm5, page, f, "Equipment",
                                        listo(key));
                            if (mm != null)
                                Utils.saveMMEquipment(player, mm, page, f, "Equipment",
                                        listo(key));

                    }
                }, editor -> {
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });
                break;

            // The Back icon in slot 8 does the same as back().
            case 8:
                if (mm5 != null)
                    new EquipmentGUI(player, mm5, page, f);
                if (mm != null)
                    new EquipmentGUI(player, mm, page, f);
                break;

        }
    }
}
