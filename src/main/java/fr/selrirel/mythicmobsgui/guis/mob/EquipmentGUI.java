/*
 * Shows the six equipment buttons of one mob in a 9-slot menu and sends each one to
 * EquipmentItemGUI, for either a legacy MythicMob or an API MythicMob. Each constructor sets one
 * mob field and leaves the other null. setItems first draws every button with an empty label, then
 * walks the mob's Equipment string list and relabels a button with any entry that ends in that
 * slot's suffix, ":0" to ":5". click passes the same suffix to EquipmentItemGUI, so the slot
 * number, the suffix and the label lookup must stay in step; slot 8 returns to MythicMobsMobsGUI.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class EquipmentGUI extends GUI {

    /**
     * Neither page nor filter is used here; both are only passed on to the next screen.
     */
    private int page;
    private MythicMob mythicMob;
    private io.lumine.mythic.api.mobs.MythicMob apiMob;
    private Filter<?> filter;

    public EquipmentGUI(Player player, MythicMob mythicMob, int page, Filter<?> filter) {
        super(player, 9, mythicMob.getInternalName());

        this.mythicMob = mythicMob;
        this.page = page;
        this.filter = filter;

        // The fields are assigned first because setItems reads them, and the inventory is filled
        // before it is opened.
        setItems();
        player.openInventory(inv);
    }

    public EquipmentGUI(Player player, io.lumine.mythic.api.mobs.MythicMob apiMob, int page, Filter<?> filter) {
        super(player, 9, apiMob.getInternalName());

        this.apiMob = apiMob;
        this.page = page;
        this.filter = filter;

        setItems();
        player.openInventory(inv);
    }

    @Override
    protected void setItems() {
        // Cleared first, so stale labels from an earlier fill cannot remain.
        inv.clear();

        if (apiMob != null) {
            // The defaults are drawn first, so a slot with no matching entry still shows its label
            // with nothing after the colon.
            createItem(inv, 0, XMaterial.DIAMOND_SWORD, "§6Hand: §f", "§a>>Click to edit the Hand Item of the Mob<<");
            createItem(inv, 1, XMaterial.DIAMOND_BOOTS, "§6Boots: §f", "§a>>Click to edit the Boots Item of the Mob<<");
            createItem(inv, 2, XMaterial.DIAMOND_LEGGINGS, "§6Leggings: §f", "§a>>Click to edit the Leggings Item of the Mob<<");
            createItem(inv, 3, XMaterial.DIAMOND_CHESTPLATE, "§6Chesplate: §f", "§a>>Click to edit the Chesplate Item of the Mob<<");
            createItem(inv, 4, XMaterial.DIAMOND_HELMET, "§6Helmet: §f", "§a>>Click to edit the Helmet Item of the Mob<<");
            createItem(inv, 5, XMaterial.TORCH, "§6OffHand: §f", "§a>>Click to edit the OffHand Item of the Mob<<");

            // Entries are matched only by their ending. "DIAMOND_HELMET:4" lands on slot 4 as
            // "Helmet: DIAMOND_HELMET:4". An entry ending in ":7", or with no suffix, matches no
            // slot and is not shown. When two entries share a suffix, the later one overwrites the
            // earlier.
            for (String string : apiMob.getConfig().getStringList("Equipment")) {
                if (string.endsWith(":0")) {
                    createItem(inv, 0, XMaterial.DIAMOND_SWORD, "§6Hand: §f" + string, "§a>>Click to edit the Hand Item of the Mob<<");
                }

                if (string.endsWith(":1")) {
                    createItem(inv, 1, XMaterial.DIAMOND_BOOTS, "§6Boots: §f" + string, "§a>>Click to edit the Boots Item of the Mob<<");
                }

                if (string.endsWith(":2")) {
                    createItem(inv, 2, XMaterial.DIAMOND_LEGGINGS, "§6Leggings: §f" + string, "§a>>Click to edit the Leggings Item of the Mob<<");
                }

                if (string.endsWith(":3")) {
                    createItem(inv, 3, XMaterial.DIAMOND_CHESTPLATE, "§6Chesplate: §f" + string, "§a>>Click to edit the Chesplate Item of the Mob<<");
                }

                if (string.endsWith(":4")) {
                    createItem(inv, 4, XMaterial.DIAMOND_HELMET, "§6Helmet: §f" + string, "§a>>Click to edit the Helmet Item of the Mob<<");
                }

                if (string.endsWith(":5")) {
                    createItem(inv, 5, XMaterial.TORCH, "§6OffHand: §f" + string, "§a>>Click to edit the OffHand Item of the Mob<<");
                }
            }
        }

        // Same drawing as above for a legacy mob; the two blocks differ only in where the config
        // comes from.
        if (mythicMob != null) {
            createItem(inv, 0, XMaterial.DIAMOND_SWORD, "§6Hand: §f", "§a>>Click to edit the Hand Item of the Mob<<");
            createItem(inv, 1, XMaterial.DIAMOND_BOOTS, "§6Boots: §f", "§a>>Click to edit the Boots Item of the Mob<<");
            createItem(inv, 2, XMaterial.DIAMOND_LEGGINGS, "§6Leggings: §f", "§a>>Click to edit the Leggings Item of the Mob<<");
            createItem(inv, 3, XMaterial.DIAMOND_CHESTPLATE, "§6Chesplate: §f", "§a>>Click to edit the Chesplate Item of the Mob<<");
            createItem(inv, 4, XMaterial.DIAMOND_HELMET, "§6Helmet: §f", "§a>>Click to edit the Helmet Item of the Mob<<");
            createItem(inv, 5, XMaterial.TORCH, "§6OffHand: §f", "§a>>Click to edit the OffHand Item of the Mob<<");

            for (String string : mythicMob.getConfig().getStringList("Equipment")) {
                if (string.endsWith(":0")) {
                    createItem(inv, 0, XMaterial.DIAMOND_SWORD, "§6Hand: §f" + string, "§a>>Click to edit the Hand Item of the Mob<<");
                }

                if (string.endsWith(":1")) {
                    createItem(inv, 1, XMaterial.DIAMOND_BOOTS, "§6Boots: §f" + string, "§a>>Click to edit the Boots Item of the Mob<<");
                }

                if (string.endsWith(":2")) {
                    createItem(inv, 2, XMaterial.DIAMOND_LEGGINGS, "§6Leggings: §f" + string, "§a>>Click to edit the Leggings Item of the Mob<<");
                }

                if (string.endsWith(":3")) {
                    createItem(inv, 3, XMaterial.DIAMOND_CHESTPLATE, "§6Chesplate: §f" + string, "§a>>Click to edit the Chesplate Item of the Mob<<");
                }

                if (string.endsWith(":4")) {
                    createItem(inv, 4, XMaterial.DIAMOND_HELMET, "§6Helmet: §f" + string, "§a>>Click to edit the Helmet Item of the Mob<<");
                }

                if (string.endsWith(":5")) {
                    createItem(inv, 5, XMaterial.TORCH, "§6OffHand: §f" + string, "§a>>Click to edit the OffHand Item of the Mob<<");
                }
            }
        }

        // Back sits in slot 8, the last of the 9 slots, and slots 6 and 7 stay empty.
        createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobGUI<<");
    }

    @Override
    public void click(Player player, int slot, ItemStack currentItem, ClickType click) {
        // Each case passes the suffix that setItems reads for the same slot. Slots 6 and 7 have no
        // case, so clicking them does nothing.
        switch (slot) {
            case 0 -> {
                if (apiMob != null) {
                    // The suffix tells EquipmentItemGUI which equipment entry this button stands
                    // for.
                    new EquipmentItemGUI(player, apiMob, page, ":0", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":0", filter);
                }
            }
            case 1 -> {
                if (apiMob != null) {
                    new EquipmentItemGUI(player, apiMob, page, ":1", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":1", filter);
                }
            }
            case 2 -> {
                if (apiMob != null) {
                    new EquipmentItemGUI(player, apiMob, page, ":2", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":2", filter);
                }
            }
            case 3 -> {
                if (apiMob != null) {
                    new EquipmentItemGUI(player, apiMob, page, ":3", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":3", filter);
                }
            }
            case 4 -> {
                if (apiMob != null) {
                    new EquipmentItemGUI(player, apiMob, page, ":4", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":4", filter);
                }
            }
            case 5 -> {
                if (apiMob != null) {
                    new EquipmentItemGUI(player, apiMob, page, ":5", filter);
                }
                if (mythicMob != null) {
                    new EquipmentItemGUI(player, mythicMob, page, ":5", filter);
                }
            }
            // Returns to the mob menu with the same page and filter this screen received.
            case 8 -> {
                if (apiMob != null) {
                    new MythicMobsMobsGUI(player, apiMob, page, filter);
                }
                if (mythicMob != null) {
                    new MythicMobsMobsGUI(player, mythicMob, page, filter);
                }
            }
        }
    }

}
