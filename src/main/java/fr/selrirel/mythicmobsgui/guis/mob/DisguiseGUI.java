/*
 * Shows and edits the disguise settings of one mob in an 18-slot menu, for either a legacy
 * MythicMob or an API MythicMob. Each constructor sets one of the two mob fields and leaves the
 * other null, and both setItems and click branch on which one is set. setItems draws buttons from
 * the mob's config, and click maps a slot to an action: slot 0 opens DisguiseTypeGUI, slots 1 to 9
 * flip a boolean for a legacy mob through Utils.saveMMDisguise, slots 10 and 11 open editors for
 * the disguise's block or item, and slot 17 goes back to MythicMobsMobsGUI. The page and filter
 * given to a constructor are handed on unchanged to every screen opened from here.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DisguiseGUI extends GUI {

    private int page;
    private MythicMob mythicMob;
    private io.lumine.mythic.api.mobs.MythicMob apiMob;
    /**
     * Starts as the text "null", not a null reference, so the toLowerCase calls in setItems and
     * click have a string to work on. For an API mob it keeps this text, which matches no case in
     * the type switches.
     */
    private String disguise = "null";
    /**
     * Set only by the legacy constructor. Each read of it below sits under a mythicMob != null
     * check, and that check is what keeps an API mob from reaching it while it is null.
     */
    private MythicConfig mobConfig;
    private Filter<?> filter;

    public DisguiseGUI(Player player, MythicMob mythicMob, int page, Filter<?> filter) {
        super(player, 18, mythicMob.getInternalName());

        this.mythicMob = mythicMob;
        this.page = page;
        this.filter = filter;
        this.mobConfig = mythicMob.getConfig();
        // Two reads, each passing the earlier value as the default, so Disguise.Type wins when
        // set, then Options.Disguise, then the text "null". For example, Options.Disguise set to
        // zombie with no Disguise.Type gives "zombie".
        disguise = mobConfig.getString("Options.Disguise", disguise);
        disguise = mobConfig.getString("Disguise.Type", disguise);

        // The fields must be assigned before setItems runs, because it reads them, and the
        // inventory is filled before the player sees it.
        setItems();
        player.openInventory(inv);
    }

    /**
     * Leaves mythicMob, mobConfig and disguise at their defaults, so this screen only gets the
     * type button in slot 0 and Back.
     */
    public DisguiseGUI(Player player, io.lumine.mythic.api.mobs.MythicMob apiMob, int page, Filter<?> filter) {
        super(player, 18, apiMob.getInternalName());

        this.apiMob = apiMob;
        this.page = page;
        this.filter = filter;

        setItems();
        player.openInventory(inv);
    }

    @Override
    protected void setItems() {
        // Cleared first, so slots 10 and 11 stay empty unless the current disguise type fills them
        // below.
        inv.clear();

        if (apiMob != null) {
            // An API mob shows the raw Disguise config value and gets no toggle or data buttons.
            createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Disguise: §f" + apiMob.getConfig().getString("Disguise"), "§a>>Click to edit the Disguise of the Mob<<");
        }

        if (mythicMob != null) {
            createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Disguise: §f" + disguise, "§a>>Click to edit the Disguise of the Mob<<");
            // Each toggle label shows the value read straight from config. click reads the same
            // key again and saves its negation, so the label and the toggle share one source.
            createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6Burning: §f" + mobConfig.getBoolean("Disguise.Burning"), "§a>>Click to toggle the Burning statement of the Disguise<<");
            createItem(inv, 2, XMaterial.SHIELD, "§6Blocking: §f" + mobConfig.getBoolean("Disguise.Blocking"), "§a>>Click to toggle the Blocking statement of the Disguise<<");
            createItem(inv, 3, XMaterial.NETHER_STAR, "§6Invisible: §f" + mobConfig.getBoolean("Disguise.Invisible"), "§a>>Click to toggle the Invisible of the Disguise<<<");
            createItem(inv, 4, XMaterial.NAME_TAG, "§6ShowName: §f" + mobConfig.getBoolean("Disguise.ShowName"), "§a>>Click to toggle the ShowName of the Disguise<<<");
            createItem(inv, 5, XMaterial.OAK_SLAB, "§6Sneaking: §f" + mobConfig.getBoolean("Disguise.Sneaking"), "§a>>Click to toggle the Sneaking of the Disguise<<<");
            createItem(inv, 6, XMaterial.SUGAR, "§6Sprinting: §f" + mobConfig.getBoolean("Disguise.Sprinting"), "§a>>Click to toggle the Sprinting of the Disguise<<<");
            createItem(inv, 7, XMaterial.END_CRYSTAL, "§6ModifyBoundingBox: §f" + mobConfig.getBoolean("Disguise.ModifyBoundingBox"), "§a>>Click to toggle the ModifyBoundingBox of the Disguise<<<");
            createItem(inv, 8, XMaterial.GLOWSTONE, "§6Glowing: §f" + mobConfig.getBoolean("Disguise.Glowing"), "§a>>Click to toggle the Glowing of the Disguise<<<");
            createItem(inv, 9, XMaterial.ELYTRA, "§6Gliding: §f" + mobConfig.getBoolean("Disguise.Gliding"), "§a>>Click to toggle the Gliding of the Disguise<<<");

            // Lower-casing lets "Falling_Block" match too. Only block-like and dropped-item types
            // fill slots 10 and 11; any other type, including the text "null", leaves them empty.
            switch (disguise.toLowerCase()) {
                case "block", "falling_block" -> {
                    createItem(inv, 10, XMaterial.DIRT, "§6Block: §f" + mobConfig.getString("Disguise.Block"), "§a>>Click to edit the Block of the Disguise<<<");
                    createItem(inv, 11, XMaterial.COARSE_DIRT, "§6BlockData: §f" + mobConfig.getString("Disguise.BlockData"), "§a>>Click to edit the BlockData of the Disguise<<<");
                }
                case "dropped_item" -> {
                    createItem(inv, 10, XMaterial.DIRT, "§6Item: §f" + mobConfig.getString("Disguise.Item"), "§a>>Click to edit the Item of the Disguise<<<");
                    createItem(inv, 11, XMaterial.COARSE_DIRT, "§6ItemData: §f" + mobConfig.getString("Disguise.ItemData"), "§a>>Click to edit the ItemData of the Disguise<<<");
                }
            }
        }

        // Back sits in slot 17, the last of the 18 slots.
        createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobGUI<<");
    }

    @Override
    public void click(Player player, int slot, ItemStack currentItem, ClickType click) {
        // A slot with no case here, such as the empty slots 12 to 16, does nothing. For an API
        // mob, slots 1 to 11 also do nothing.
        switch (slot) {
            case 0 -> {
                if (apiMob != null) {
                    new DisguiseTypeGUI(player, apiMob, page, DisguiseTypeGUI.DisguiseGUIType.NONE, filter);
                }
                if (mythicMob != null) {
                    new DisguiseTypeGUI(player, mythicMob, page, DisguiseTypeGUI.DisguiseGUIType.NONE, filter);

                }
            }
            case 1 -> {
                if (mythicMob != null) {
                    // Saves the opposite of the stored value under the same key setItems displays;
                    // slots 2 to 9 repeat this pattern with their own keys.
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Burning", !mobConfig.getBoolean("Disguise.Burning"));
                }
            }
            case 2 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Blocking", !mobConfig.getBoolean("Disguise.Blocking"));
                }
            }
            case 3 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Invisible", !mobConfig.getBoolean("Disguise.Invisible"));
                }
            }
            case 4 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.ShowName", !mobConfig.getBoolean("Disguise.ShowName"));
                }
            }
            case 5 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Sneaking", !mobConfig.getBoolean("Disguise.Sneaking"));
                }
            }
            case 6 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Sprinting", !mobConfig.getBoolean("Disguise.Sprinting"));
                }
            }
            case 7 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.ModifyBoundingBox", !mobConfig.getBoolean("Disguise.ModifyBoundingBox"));
                }
            }
            case 8 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Glowing", !mobConfig.getBoolean("Disguise.Glowing"));
                }
            }
            case 9 -> {
                if (mythicMob != null) {
                    Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Gliding", !mobConfig.getBoolean("Disguise.Gliding"));
                }
            }
            case 10 -> {
                // Like the one in setItems, this switch lower-cases the type, so any spelling
                // opens the matching editor. Since disguise only changes from "null" in the
                // MythicMob constructor, these branches run only for a MythicMob. That is why the
                // dropped_item branch has no null check.
                switch (this.disguise.toLowerCase()) {
                    case "block", "falling_block" -> {
                        // Lists every Material that is a block other than AIR, labelled by its
                        // enum name and shown as the item XMaterial resolves for it. The last
                        // lambda adds a Back button at slot 51.
                        new InventoryEditor<>(player, "",
                                ArrayUtils.enumList(Material.class).stream().filter(material -> material != Material.AIR && material.isBlock()).collect(Collectors.toList()), Enum::name,
                                material -> XMaterial.matchXMaterial(material).parseItem(),
                                trigger -> {
                                    switch (trigger.getSlot()) {
                                        // Slot 51 is the Back button added below, and it rebuilds
                                        // this screen for whichever mob field is set.
                                        case 51:
                                            if (apiMob != null) {
                                                new DisguiseGUI(player, apiMob, page, filter);
                                            }
                                            if (mythicMob != null) {
                                                new DisguiseGUI(player, mythicMob, page, filter);
                                            }
                                            break;
                                        default:
                                            if (mythicMob != null) {
                                                // Any other click saves the clicked item's display
                                                // name as the block, so the saved value is whatever
                                                // name the editor gave that item.
                                                Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Block", trigger.getItem().getItemMeta().getDisplayName());
                                            }
                                            break;
                                    }
                                },
                                inventoryEditor -> {
                                    inventoryEditor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                });
                    }
                    case "dropped_item" -> {
                        // Hands two callbacks to itemfilter: the first saves the chosen material's
                        // enum name as Disguise.Item, and the second builds a new DisguiseGUI to
                        // come back here.
                        InventoryEditorUtils.itemfilter(player, "", material -> Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.Item", material.name()), () -> new DisguiseGUI(player, mythicMob, page, filter));
                    }
                }
            }
            case 11 -> {
                switch (this.disguise.toLowerCase()) {
                    case "block", "falling_block" -> {
                        if (mythicMob != null) {
                            // Takes a Double and saves it under the data key that matches the
                            // current type. The second callback builds a fresh DisguiseGUI to
                            // return here.
                            new InfiniteInventoryEditor<>(Double.class, player, mythicMob.getInternalName(), XMaterial.DIAMOND_CHESTPLATE,
                                    d -> Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.BlockData", d),
                                    () -> new DisguiseGUI(player, mythicMob, page, filter));
                        }
                    }
                    case "dropped_item" -> {
                        if (mythicMob != null) {
                            new InfiniteInventoryEditor<>(Double.class, player, mythicMob.getInternalName(), XMaterial.DIAMOND_CHESTPLATE,
                                    d -> Utils.saveMMDisguise(player, mythicMob, page, filter, "Disguise.ItemData", d),
                                    () -> new DisguiseGUI(player, mythicMob, page, filter));
                        }
                    }
                }
            }
            case 17 -> {
                // Returns to the mob menu with the same page and filter.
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
