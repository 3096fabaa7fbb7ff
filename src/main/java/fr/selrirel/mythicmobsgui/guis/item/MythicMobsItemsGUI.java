/*
 * Builds an 18-slot chest menu that shows one MythicMobs item definition and turns each click into
 * an edit of that item. It works with two item types: the legacy xikage `MythicItem` kept in
 * `mi`/`mc`, and the core `MythicItem` kept in `mi5`/`mc5`. Each constructor fills only one pair,
 * and every method branches on which item field is non-null. `setItems` reads the item's config
 * into icon lore for slots 0–12, 16 and 17. `click` maps a slot and click type to a chat prompt, a
 * sub-GUI or a `Utils`/`Utils5` save call, and the back callbacks reopen this menu with the same
 * page and filter. Reading the raw file config goes through nested try/catch chains that try one
 * `FileConfiguration` class after another until one succeeds.
 */
package fr.selrirel.mythicmobsgui.guis.item;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.potion.PotionEffectType;

/**
 * Menu for a single item; `inv` and `createItem` come from the `GUI` superclass, and this class
 * supplies the slot layout in `setItems` and the click routing in `click`.
 */
public class MythicMobsItemsGUI extends GUI
{
    /**
     * Page of the item list this menu was opened from; it is passed unchanged to every sub-editor
     * and back to `MythicMobsItemsListGUI` on Back, so the list reopens at the same page.
     */
    private int page;
    /**
     * Legacy item; stays null when the core-item constructor was used, which is how every branch
     * tells the two modes apart.
     */
    private MythicItem mi;
    /**
     * Core item; stays null when the legacy constructor was used.
     */
    private io.lumine.mythic.core.items.MythicItem mi5;
    /**
     * Config of `mi`, captured once at construction and read by `setItems`, `list` and the delete
     * action.
     */
    private MythicConfig mc;
    /**
     * Config of `mi5`, captured once at construction; it is also the target of the reflective
     * `getFileConfiguration` lookups.
     */
    private io.lumine.mythic.api.config.MythicConfig mc5;

    /**
     * Lore buffers for the list-style icons (lore, options, attributes, enchantments, hide flags,
     * potion effects, banner layers). `setItems` appends one indented line per config entry and
     * then a final green click hint, so each icon shows its current values above the instruction.
     */
    private List<String> lore = new ArrayList<String>();
    private List<String> opt = new ArrayList<String>();
    private List<String> att = new ArrayList<String>();
    private List<String> ench = new ArrayList<String>();
    private List<String> hide = new ArrayList<String>();
    private List<String> poef = new ArrayList<String>();
    private List<String> bl = new ArrayList<String>();

    /**
     * Item-list filter of unknown type parameter; this class only carries it through so the list
     * can be rebuilt with it.
     */
    private Filter<?> f;

    /**
     * `mi` must be non-null because its name is read for the title before anything else. The
     * 18-slot inventory is filled by `setItems` before `openInventory`, so the player sees the
     * finished layout.
     */
    public MythicMobsItemsGUI(Player player, int page, MythicItem mi, Filter<?> f)
    {
        // Inventory size 18 gives two rows: slots 0–12 for properties, 16 for Delete and 17 for
        // Back.
        super(player, 18, mi.getInternalName());
        this.mi = mi;
        this.mc = mi.getConfig();
        this.page = page;
        this.f = f;
        // Must run after `mc` is set, because `setItems` reads the config immediately.
        this.setItems();

        player.openInventory(inv);
    }

    /**
     * Core-item counterpart of the legacy constructor; it fills only `mi5`/`mc5`, so the legacy
     * branches in `setItems` and `click` are skipped.
     */
    public MythicMobsItemsGUI(Player player, int page, io.lumine.mythic.core.items.MythicItem mi5, Filter<?> f)
    {
        super(player, 18, mi5.getInternalName());
        this.mi5 = mi5;
        this.mc5 = mi5.getConfig();
        this.page = page;
        this.f = f;
        this.setItems();

        player.openInventory(inv);
    }

    /**
     * Renders every icon from the item's config. The core branch and the legacy branch place the
     * same properties in the same slots, then Delete and Back are added for both. Each list icon
     * is built from one of the buffer fields plus a trailing hint line.
     */
    @Override
    protected void setItems()
    {
        // Empties every slot first so icons from a previous render, such as the conditional banner
        // icon in slot 12, do not linger.
        inv.clear();

        // Core-item branch; reads through `mi5` and `mc5`.
        if(mi5 != null)
        {
            // Here the display name is passed through `MessageUtils.applyColor` before being
            // shown; the legacy branch prints it unchanged.
            this.createItem(inv, 0, XMaterial.NAME_TAG, "§6DisplayName: §f" + MessageUtils.applyColor(this.mi5.getDisplayName()), "§a>>Click to edit the DisplayName of the Item<<");
            this.createItem(inv, 1, XMaterial.BOOK,   "§6Amount: §f" + this.mi5.getAmount(),                    "§a>>Click to edit the Amount of the Item<<");
            // The Material icon is the item's own stack as built by the item manager, so the
            // player sees the real item.
            this.createItem(inv, 2, MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName()),  "§6Material: §f" + this.mi5.getMaterialName(),     "§a>>Click to edit the Material of the Item<<");
            // Reads the raw `Data` key; if the key is absent, string concatenation shows the text
            // "null".
            this.createItem(inv, 3, XMaterial.COMMAND_BLOCK, "§6Data: §f" + mc5.getString("Data"), "§a>>Click to edit the Data of the Item<<");
            // The Model value comes from `Utils5.getMaterialData` rather than a direct config key,
            // unlike the legacy branch, which reads `Model`.
            this.createItem(inv, 4, XMaterial.DIAMOND_SWORD,   "§6Model: §f" + Utils5.getMaterialData(this.mi5),                   "§a>>Click to edit the Model of the Item<<");

            // A missing Lore list is skipped, leaving only the hint line; each present line is
            // indented and prefixed with a gold dash.
            if (this.mc5.getColorStringList("Lore") != null)
            {
                for (int i = 0; i < this.mc5.getColorStringList("Lore").size(); i++)
                {
                    lore.add("          §6- §a" + this.mc5.getColorStringList("Lore").get(i));
                }
            }

            // The hint is appended after the entries so it is the last lore line of the icon.
            lore.add("§a>>Click to edit the Lore of the Item<<");

            this.createItem(inv, 5, XMaterial.WRITTEN_BOOK, "§6Lore:", lore);

            // First of three ways to reach the item's raw file config. `Class.forName` throws when
            // this shaded class is absent, which jumps to the next fallback.
            try {
                Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
                // The reflection helper is asked for the result of `mc5`'s `getFileConfiguration`
                // as this shaded type; a mismatch throws and falls through to the next catch.
                FileConfiguration FC = JavaReflectionUtils.getMethod(FileConfiguration.class, mc5, "getFileConfiguration");
                // Paths are prefixed with the internal name because the file holds items at the
                // top level. For an item `Sword` with `Attributes.MainHand.Damage: 5`, this adds "
                // - MainHand:" and then "          - Damage: 5", with the value read back through
                // `mc5`.
                if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes") != null) {
                    for (String attrib : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes").getKeys(false)) {
                        att.add("  §6- §a" + attrib + ":");
                        for (String attrib2 : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                            att.add("          §6- §a" + attrib2 + ": " + mc5.getString("Attributes." + attrib + "." + attrib2));
                        }
                    }
                }
                // Options are listed flat, one line per key under the item's `Options` section.
                if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Options") != null) {
                    for (String options : FC.getConfigurationSection(this.mi5.getInternalName() + ".Options").getKeys(false)) {
                        // Values of 20 characters or more are cut to their first 20 plus "...". A
                        // 25-character value shows 20 characters and "...", and a value of exactly
                        // 20 characters also gets "...".
                        opt.add("          §6- §a" + options + " " + ((mc5.getString("Options." + options).length() >= 20) ?
                                mc5.getString("Options." + options).substring(0, 20) + "..." : mc5.getString("Options." + options )));
                    }
                }
            }
            catch (Exception e)
            {
                // Second fallback: the older `io.lumine.mythic.utils` shaded package, with the
                // same attribute and option formatting.
                try {
                    Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
                    io.lumine.mythic.utils.config.file.FileConfiguration FC = JavaReflectionUtils.getMethod(io.lumine.mythic.utils.config.file.FileConfiguration.class, mc5, "getFileConfiguration");
                    if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes") != null) {
                        for (String attrib : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes").getKeys(false)) {
                            att.add("  §6- §a" + attrib + ":");
                            for (String attrib2 : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                                att.add("          §6- §a" + attrib2 + ": " + mc5.getString("Attributes." + attrib + "." + attrib2));
                            }
                        }
                    }
                    if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Options") != null) {
                        for (String options : FC.getConfigurationSection(this.mi5.getInternalName() + ".Options").getKeys(false)) {
                            opt.add("          §6- §a" + options + " " + ((mc5.getString("Options." + options).length() >= 20) ?
                                    mc5.getString("Options." + options).substring(0, 20) + "..." : mc5.getString("Options." + options )));
                        }
                    }
                }
                catch (Exception e2)
                {
                    // Last fallback: Bukkit's own `FileConfiguration`, with no `Class.forName`
                    // check because that class belongs to the server API.
                    try {
                        org.bukkit.configuration.file.FileConfiguration FC = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc5, "getFileConfiguration");
                        if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes") != null) {
                            for (String attrib : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes").getKeys(false)) {
                                att.add("  §6- §a" + attrib + ":");
                                for (String attrib2 : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                                    att.add("          §6- §a" + attrib2 + ": " + mc5.getString("Attributes." + attrib + "." + attrib2));
                                }
                            }
                        }
                        if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Options") != null) {
                            for (String options : FC.getConfigurationSection(this.mi5.getInternalName() + ".Options").getKeys(false)) {
                                opt.add("          §6- §a" + options + " " + ((mc5.getString("Options." + options).length() >= 20) ?
                                        mc5.getString("Options." + options).substring(0, 20) + "..." : mc5.getString("Options." + options )));
                            }
                        }
                    }
                    catch (Exception e3)
                    {
                        // When all three lookups fail, only the stack trace is printed. The
                        // attribute and option icons are still created, possibly with just their
                        // hint lines.
                        e3.printStackTrace();
                    }
                }
            }

            // The hint goes after whatever the chain above managed to add.
            att.add("§a>>Click to edit the Attributes of the Item<<");

            this.createItem(inv, 6, XMaterial.ENCHANTED_BOOK, "§6Attributes: §f", att);

            opt.add("§a>>Click to edit the Options of the Item<<");

            this.createItem(inv, 7, XMaterial.COMPARATOR,"§6Options: §f", opt);

            // Enchantments, Hide and PotionEffects each follow the same pattern: one indented line
            // per list entry when the list is non-null, then a hint.
            if (mc5.getStringList("Enchantments") != null) {
                for (int i = 0; i < mc5.getStringList("Enchantments").size(); i++) {
                    ench.add("          §6- §a" + mc5.getStringList("Enchantments").get(i));
                }
            }

            ench.add("§a>>Click to edit the Enchantments of the Item<<");

            this.createItem(inv, 8, XMaterial.ENCHANTING_TABLE, "§6Enchantments: §f", ench);

            if (mc5.getStringList("Hide") != null) {
                for (int i = 0; i < mc5.getStringList("Hide").size(); i++) {
                    hide.add("          §6- §a" + mc5.getStringList("Hide").get(i));
                }
            }

            hide.add("§a>>Click to edit the Hide of the Item<<");

            this.createItem(inv, 9, XMaterial.END_PORTAL_FRAME, "§6Hide: §f", hide);
            // Durability is a single value shown in the name; a missing key shows "null".
            this.createItem(inv, 10, XMaterial.ANVIL, "§6Durability: §f" + mc5.getString("Durability"), "§a>>Click to edit the Durability of the Item<<");

            if(mc5.getStringList("PotionEffects") != null) {
                for (int i = 0; i < mc5.getStringList("PotionEffects").size(); i++) {
                    poef.add("          §6- §a" + mc5.getStringList("PotionEffects").get(i));
                }
            }

            poef.add("§a>>Click to edit the PotionEffects of the Item<<");

            this.createItem(inv, 11, XMaterial.POTION, "§6PotionEffects: §f", poef);

            // Banner layers are collected even when slot 12 ends up not shown.
            if (mc5.getStringList("BannerLayers") != null)
            {
                for (int i = 0; i < mc5.getStringList("BannerLayers").size(); i++)
                {
                    bl.add("          §6- §a" + mc5.getStringList("BannerLayers").get(i));
                }
            }

            bl.add("§a>>Click to edit the BannerLayers of the Item<<");

            // Icon for slot 12; set by the first switch and used by the second.
            ItemStack b = null;

            // use the item itself as the icon when its material matches, otherwise a black banner
            switch(XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName())))
            {
                case BLACK_BANNER:
                case BLUE_BANNER:
                case BROWN_BANNER:
                case CYAN_BANNER:
                case GRAY_BANNER:
                case GREEN_BANNER:
                case LIGHT_BLUE_BANNER:
                case LIGHT_GRAY_BANNER:
                case LIME_BANNER:
                case MAGENTA_BANNER:
                case ORANGE_BANNER:
                case PINK_BANNER:
                case PURPLE_BANNER:
                case RED_BANNER:
                case WHITE_BANNER:
                case YELLOW_BANNER:
                    b = MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName());
                    break;

                default:
                    b = XMaterial.BLACK_BANNER.parseItem();
            }

            // Decides whether slot 12 appears at all. This switch also accepts SHIELD while the
            // one above does not, so a shield item gets the banner-layer slot with a plain black
            // banner as its icon.
            switch (XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName())))
            {
                case BLACK_BANNER:
                case BLUE_BANNER:
                case BROWN_BANNER:
                case CYAN_BANNER:
                case GRAY_BANNER:
                case GREEN_BANNER:
                case LIGHT_BLUE_BANNER:
                case LIGHT_GRAY_BANNER:
                case LIME_BANNER:
                case MAGENTA_BANNER:
                case ORANGE_BANNER:
                case PINK_BANNER:
                case PURPLE_BANNER:
                case RED_BANNER:
                case SHIELD:
                case WHITE_BANNER:
                case YELLOW_BANNER:
                    this.createItem(inv, 12, b, "§6BannerLayers: §f", bl);
                    break;

                default:
                    break;
            }
        }

        // Legacy branch. Unlike the core branch, the display name is not colour-translated, Data
        // comes from `getMaterialData`, Model from the `Model` key, and attributes and options are
        // read by two separate fallback chains.
        if(mi != null)
        {
            this.createItem(inv, 0, XMaterial.NAME_TAG, "§6DisplayName: §f" + this.mi.getDisplayName(), "§a>>Click to edit the DisplayName of the Item<<");
            this.createItem(inv, 1, XMaterial.BOOK,   "§6Amount: §f" + this.mi.getAmount(),                    "§a>>Click to edit the Amount of the Item<<");
            // Icon built through the legacy `MythicMobs` item manager instead of `MythicBukkit`.
            this.createItem(inv, 2, MythicMobs.inst().getItemManager().getItemStack(this.mi.getInternalName()),  "§6Material: §f" + this.mi.getMaterialName(),     "§a>>Click to edit the Material of the Item<<");
            this.createItem(inv, 3, XMaterial.COMMAND_BLOCK, "§6Data: §f" + this.mi.getMaterialData(), "§a>>Click to edit the Data of the Item<<");
            this.createItem(inv, 4, XMaterial.DIAMOND_SWORD,   "§6Model: §f" + mc.getString("Model"),                   "§a>>Click to edit the Model of the Item<<");

            if (this.mc.getColorStringList("Lore") != null)
            {
                for (int i = 0; i < this.mc.getColorStringList("Lore").size(); i++)
                {
                    lore.add("          §6- §a" + this.mc.getColorStringList("Lore").get(i));
                }
            }

            lore.add("§a>>Click to edit the Lore of the Item<<");

            this.createItem(inv, 5, XMaterial.WRITTEN_BOOK, "§6Lore:", lore);

            try
            {
                // The first attempt uses the legacy shaded package; `getFileConfiguration` is
                // called directly here, without reflection, because `mc` is typed against this
                // API.
                Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
                io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration FC = this.mc.getFileConfiguration();
                if (FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes") != null) {
                    for (String attrib : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes").getKeys(false)) {
                        att.add("  §6- §a" + attrib + ":");
                        for (String attrib2 : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                            att.add("          §6- §a" + attrib2 + ": " + mc.getString("Attributes." + attrib + "." + attrib2));
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Second fallback: Bukkit's `FileConfiguration`, reached through the reflection
                // helper.
                try {
                    org.bukkit.configuration.file.FileConfiguration FC = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
                    if (FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes") != null) {
                        for (String attrib : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes").getKeys(false)) {
                            att.add("  §6- §a" + attrib + ":");
                            for (String attrib2 : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                                att.add("          §6- §a" + attrib2 + ": " + mc.getString("Attributes." + attrib + "." + attrib2));
                            }
                        }
                    }
                }
                catch (Exception e2) {
                    try {
                        // Third fallback: it checks that `io.lumine.utils` `YamlConfiguration` is
                        // present before asking for that package's `FileConfiguration`.
                        Class.forName("io.lumine.utils.config.file.YamlConfiguration");
                        io.lumine.utils.config.file.FileConfiguration FC = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
                        if (FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes") != null) {
                            for (String attrib : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes").getKeys(false)) {
                                att.add("  §6- §a" + attrib + ":");
                                for (String attrib2 : FC.getConfigurationSection(this.mi.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                                    att.add("          §6- §a" + attrib2 + ": " + mc.getString("Attributes." + attrib + "." + attrib2));
                                }
                            }
                        }
                    }
                    catch (Exception e3)
                    {
                        // All three attribute lookups failed; the icon still gets created with
                        // only the hint line, apart from anything added before the failure.
                        e3.printStackTrace();
                    }
                }
            }

            att.add("§a>>Click to edit the Attributes of the Item<<");

            this.createItem(inv, 6, XMaterial.ENCHANTED_BOOK, "§6Attributes: §f", att);

            // Options are read by their own chain in the same order: legacy package, then Bukkit,
            // then `io.lumine.utils`. An attribute failure does not stop options from being tried.
            try
            {
                Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
                io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration FC = this.mc.getFileConfiguration();
                if (FC.getConfigurationSection(this.mi.getInternalName() + ".Options") != null)
                {
                    for (String options : FC.getConfigurationSection(this.mi.getInternalName() + ".Options").getKeys(false))
                    {
                        // Same 20-character cut as the core branch: a value of 20 or more
                        // characters shows its first 20 followed by "...".
                        opt.add("          §6- §a" + options + " " + ((mc.getString("Options." + options).length() >= 20) ?
                                    mc.getString("Options." + options).substring(0, 20) + "..." : mc.getString("Options." + options )));
                    }
                }
            }
            catch (Exception e)
            {
                try
                {
                    org.bukkit.configuration.file.FileConfiguration FC = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
                    if (FC.getConfigurationSection(this.mi.getInternalName() + ".Options") != null)
                    {
                        for (String options : FC.getConfigurationSection(this.mi.getInternalName() + ".Options").getKeys(false))
                        {
                            opt.add("          §6- §a" + options + " " + ((mc.getString("Options." + options).length() >= 20) ?
                                    mc.getString("Options." + options).substring(0, 20) + "..." : mc.getString("Options." + options )));
                        }
                    }
                } catch (Exception e2) {
                    try
                    {
                        Class.forName("io.lumine.utils.config.file.YamlConfiguration");
                        io.lumine.utils.config.file.FileConfiguration FC = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
                        if (FC.getConfigurationSection(this.mi.getInternalName() + ".Options") != null)
                        {
                            for (String options : FC.getConfigurationSection(this.mi.getInternalName() + ".Options").getKeys(false))
                            {
                                opt.add("          §6- §a" + options + " " + ((mc.getString("Options." + options).length() >= 20) ?
                                        mc.getString("Options." + options).substring(0, 20) + "..." : mc.getString("Options." + options )));
                            }
                        }
                    }
                    catch (Exception e3)
                    {
                        // All option lookups failed; only the trace is printed.
                        e3.printStackTrace();
                    }
                }
            }

            opt.add("§a>>Click to edit the Options of the Item<<");

            this.createItem(inv, 7, XMaterial.COMPARATOR,"§6Options: §f", opt);

            if (this.mc.getStringList("Enchantments") != null) {
                for (int i = 0; i < this.mc.getStringList("Enchantments").size(); i++) {
                    ench.add("          §6- §a" + this.mc.getStringList("Enchantments").get(i));
                }
            }

            ench.add("§a>>Click to edit the Enchantments of the Item<<");

            this.createItem(inv, 8, XMaterial.ENCHANTING_TABLE, "§6Enchantments: §f", ench);

            if (mc.getStringList("Hide") != null)
            {
                for (int i = 0; i < mc.getStringList("Hide").size(); i++)
                {
                    hide.add("          §6- §a" + mc.getStringList("Hide").get(i));
                }
            }

            hide.add("§a>>Click to edit the Hide of the Item<<");

            this.createItem(inv, 9, XMaterial.END_PORTAL_FRAME, "§6Hide: §f", hide);
            this.createItem(inv, 10, XMaterial.ANVIL, "§6Durability: §f" + mc.getString("Durability"), "§a>>Click to edit the Durability of the Item<<");

            if(mc.getStringList("PotionEffects") != null)
            {
                for (int i = 0; i < mc.getStringList("PotionEffects").size(); i++)
                {
                    poef.add("          §6- §a" + mc.getStringList("PotionEffects").get(i));
                }
            }

            poef.add("§a>>Click to edit the PotionEffects of the Item<<");

            this.createItem(inv, 11, XMaterial.POTION, "§6PotionEffects: §f", poef);

            if (mc.getStringList("BannerLayers") != null)
            {
                for (int i = 0; i < mc.getStringList("BannerLayers").size(); i++)
                {
                    bl.add("          §6- §a" + mc.getStringList("BannerLayers").get(i));
                }
            }

            bl.add("§a>>Click to edit the BannerLayers of the Item<<");

            // Icon for slot 12 on the legacy branch; chosen the same way as in the core branch.
            ItemStack b = null;

            // use the item itself as the icon when its material matches, otherwise a black banner
            switch(XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())))
            {
                case BLACK_BANNER:
                case BLUE_BANNER:
                case BROWN_BANNER:
                case CYAN_BANNER:
                case GRAY_BANNER:
                case GREEN_BANNER:
                case LIGHT_BLUE_BANNER:
                case LIGHT_GRAY_BANNER:
                case LIME_BANNER:
                case MAGENTA_BANNER:
                case ORANGE_BANNER:
                case PINK_BANNER:
                case PURPLE_BANNER:
                case RED_BANNER:
                case WHITE_BANNER:
                case YELLOW_BANNER:
                    b = MythicMobs.inst().getItemManager().getItemStack(this.mi.getInternalName());
                    break;

                default:
                    b = XMaterial.BLACK_BANNER.parseItem();
            }

            // As in the core branch, SHIELD also shows slot 12, using the black banner chosen
            // above.
            switch (XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())))
            {
                case BLACK_BANNER:
                case BLUE_BANNER:
                case BROWN_BANNER:
                case CYAN_BANNER:
                case GRAY_BANNER:
                case GREEN_BANNER:
                case LIGHT_BLUE_BANNER:
                case LIGHT_GRAY_BANNER:
                case LIME_BANNER:
                case MAGENTA_BANNER:
                case ORANGE_BANNER:
                case PINK_BANNER:
                case PURPLE_BANNER:
                case RED_BANNER:
                case SHIELD:
                case WHITE_BANNER:
                case YELLOW_BANNER:
                    this.createItem(inv, 12, b, "§6BannerLayers: §f", bl);
                    break;

                default:
                    break;
            }
        }

        // Delete and Back are placed for both item types; slots 13–15 stay empty after the clear.
        this.createItem(inv, 16, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the Item<<");
        this.createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the ItemsListGUI<<");
    }

    /**
     * Builds the full Lore list to save after a chat entry: the item's current colour lore list
     * with `str` appended. For lore [A, B] and input "C", it returns [A, B, C]. The append goes
     * into the list object returned by `getColorStringList`. The constructors guarantee that one
     * of the item fields is set, which this method relies on.
     */
    @SuppressWarnings("deprecation")
    private List<String> list(String str)
    {
        List<String> array = null;

        // When both checks ran, the legacy config would win, but the constructors fill only one of
        // the two.
        if(mi5 != null)
        {
            array = this.mc5.getColorStringList("Lore");
        }

        if(mi != null)
        {
            array = this.mc.getColorStringList("Lore");
        }

        array.add(str);

        return array;
    }

	/**
	 * Routes a click by slot and then, for list properties, by click type. Left click usually adds
	 * or edits, while right, middle or drop removes a line through `RemoveLineListGUI`. Each
	 * action first checks which item field is set, so only the matching `Utils` or `Utils5` save
	 * path runs.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		case 0:
			// The inventory is closed so the player can type the new name in chat.
			p.closeInventory();
			new ChatEditor(p, "Type Display name", s -> {
				// Typing "back" in any letter case, for example "BACK", reopens this menu and
				// returns without saving.
				switch(s.toLowerCase()) {
				case "back":
					if(mi5 != null) {
						new MythicMobsItemsGUI(p, page, mi5, f);
					}
					if(mi != null) {
						new MythicMobsItemsGUI(p, page, mi, f);
					}
				return;
				}
				if(mi5 != null) {
					// Any other text is saved as the item's `Display` value through the save
					// helper for its API.
					Utils5.saveMI(p, mi5, page, f, "Display", s);
				}
				if(mi != null) {
					Utils.saveMI(p, mi, page, f, "Display", s);
				}
			});
		break;
		case 1:
			// Slot 1 opens the amount editor for any click type.
			if(mi5 != null) {
				new ItemsAmount(p, mi5, page, f);
			}
			if(mi != null) {
				new ItemsAmount(p, mi, page, f);
			}
		break;
		case 2:
			if(mi5 != null) {
				// The material picker saves the chosen enum name in upper case under `Id`; its
				// cancel callback reopens this menu.
				InventoryEditorUtils.itemfilter(p, " ", value -> Utils5.saveMI(p, mi5, page, f, "Id", value.name().toUpperCase()), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				InventoryEditorUtils.itemfilter(p, " ", value -> Utils.saveMI(p, mi, page, f, "Id", value.name().toUpperCase()), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 3:
			if(mi5 != null) {
				// Data is picked as an integer in an open-ended number editor titled with the
				// item's internal name; the chosen value is saved under `Data`.
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils5.saveMI(p, mi5, page, f, "Data", value), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils.saveMI(p, mi, page, f, "Data", value), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 4:
			if(mi5 != null) {
				// Model uses the same integer editor as Data but saves under `Model`.
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils5.saveMI(p, mi5, page, f, "Model", value), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils.saveMI(p, mi, page, f, "Model", value), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 5:
			// Lore: left click appends one line typed in chat, right, middle or drop opens the
			// line remover, and other click types do nothing.
			switch(click) {
			case LEFT:
				p.closeInventory();
				if(mi5 != null) {
					new ChatEditor(p, "Type lore", s -> {
						switch(s.toLowerCase()) {
						case "back":
							new MythicMobsItemsGUI(p, page, mi5, f);
						return;
						}
						// `list(s)` returns the whole existing lore plus the new line, so the
						// saved `Lore` value is the extended list, not just the typed line.
						Utils5.saveMI(p, mi5, page, f, "Lore", list(s));
					});
				}
				if(mi != null) {
					new ChatEditor(p, "Type lore", s -> {
						switch(s.toLowerCase()) {
						case "back":
							new MythicMobsItemsGUI(p, page, mi, f);
						return;
						}
						Utils.saveMI(p, mi, page, f, "Lore", list(s));
					});
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Lore", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Lore", f);
				}
			break;
			default:
			break;
			}
		break;
		// Attributes are edited in their own GUI on any click type.
		case 6:
			if(mi5 != null) {
				new AttributesGUI(p, mi5, page, f);
			}
			if(mi != null) {
				new AttributesGUI(p, mi, page, f);
			}
		break;
		case 7:
			// Options: left click opens the options editor, right, middle or drop removes a line,
			// and other clicks are ignored.
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					new OptionsGUI(p, page, mi5, f);
				}
				if(mi != null) {
					new OptionsGUI(p, page, mi, f);
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Options", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Options", f);
				}
			break;
			default:
			break;
			}
		break;
		case 8:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Offers every registered enchantment, labelled by `getName`. Slot 51 is the
					// Back button added by the last lambda; any other slot opens the level editor
					// for the picked enchantment (`getT`).
					new InventoryEditor<Enchantment>(p, "", Arrays.asList(Enchantment.values()), value -> value.getName(), XMaterial.ENCHANTING_TABLE, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							new EnchantmentsLevelGUI(p, mi5, page, trigger.getT(), f);
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					// Legacy-item version of the same enchantment picker.
					new InventoryEditor<Enchantment>(p, "", Arrays.asList(Enchantment.values()), value -> value.getName(), XMaterial.ENCHANTING_TABLE, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new EnchantmentsLevelGUI(p, mi, page, trigger.getT(), f);
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				// Removal goes through the shared line-remover GUI keyed by the `Enchantments`
				// list name.
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Enchantments", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Enchantments", f);
				}
			break;
			default:
			break;
			}
		break;
		case 9:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					new HideGUI(p, mi5, page, f);
				}
				if(mi != null) {
					new HideGUI(p, mi, page, f);
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Hide", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Hide", f);
				}
			break;
			default:
			break;
			}
		break;
		// Durability: middle or drop passes null as the `Durability` value to the save helper, and
		// any other click type opens the durability editor.
		case 10:
			switch(click) {
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					Utils5.saveMI(p, mi5, page, f, "Durability", null);
				}
				if(mi != null) {
					Utils.saveMI(p, mi, page, f, "Durability", null);
				}
			break;
			default:
				if(mi5 != null) {
					new DurabilityGUI(p, mi5, page, f);
				}
				if(mi != null) {
					new DurabilityGUI(p, mi, page, f);
				}
			break;
			}
		break;
		case 11:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Potion types are listed with null entries filtered out of
					// `PotionEffectType.values()` before they become icons; slot 51 is again the
					// Back button.
					new InventoryEditor<PotionEffectType>(p, "", Arrays.asList(PotionEffectType.values()).stream().filter(type -> type != null).collect(Collectors.toList()), value -> value.getName(), XMaterial.POTION, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							// Two chained integer prompts: the first gives the duration, and its
							// callback opens the second for the level. Cancelling either one
							// reopens this menu.
							new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, duration -> new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, level -> {
								// Existing entries whose text starts with the chosen icon's
								// display name are removed before the new one is added. For
								// ["SPEED 100 1"] with SPEED, 200 and 2 chosen, the result is
								// ["SPEED 200 2"].
								List<String> list = mi5.getConfig().getStringList("PotionEffects");
								String name = trigger.getItem().getItemMeta().getDisplayName();
								for(int i = 0; i < list.size(); i++) {								
									if(list.get(i).startsWith(name)) {
										list.remove(i);
										// Steps back one index after a removal so the element that
										// shifted into this position is checked too.
										i--;
									}
								}
								// Stored entry format is "<name> <duration> <level>", separated by
								// single spaces.
								list.add(name + " " + duration + " " + level);
								// Saves the whole edited list as the item's `PotionEffects` value.
								Utils5.saveMI(p, mi5, page, f, "PotionEffects", list);	
							}, () -> new MythicMobsItemsGUI(p, page, mi5, f)), () -> new MythicMobsItemsGUI(p, page, mi5, f));
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					// Legacy-item version of the potion picker; the only difference is that the
					// list and the save go through `mi` and `Utils`.
					new InventoryEditor<PotionEffectType>(p, "", Arrays.asList(PotionEffectType.values()).stream().filter(type -> type != null).collect(Collectors.toList()), value -> value.getName(), XMaterial.POTION, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, duration -> new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, level -> {
								List<String> list = mi.getConfig().getStringList("PotionEffects");
								String name = trigger.getItem().getItemMeta().getDisplayName();
								for(int i = 0; i < list.size(); i++) {								
									if(list.get(i).startsWith(name)) {
										list.remove(i);
										i--;
									}
								}
								list.add(name + " " + duration + " " + level);
								Utils.saveMI(p, mi, page, f, "PotionEffects", list);	
							}, () -> new MythicMobsItemsGUI(p, page, mi, f)), () -> new MythicMobsItemsGUI(p, page, mi, f));
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "PotionEffects", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "PotionEffects", f);
				}
			break;
			default:
			break;
			}
		break;
		case 12:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Offers one icon per `DyeColor`; each icon is the banner matched from the
					// colour name plus "_BANNER", so RED gives RED_BANNER. Picking one opens the
					// layer editor with the clicked icon's display name; this call passes no
					// filter.
					new InventoryEditor<DyeColor>(p, "", ArrayUtils.enumList(DyeColor.class), e -> e.name(), color -> XMaterial.matchXMaterial(color.name() + "_BANNER").get().parseItem(), trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							new BannerLayersGUI(p, mi5, page, trigger.getItem().getItemMeta().getDisplayName());
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					// Legacy-item version of the banner colour picker.
					new InventoryEditor<DyeColor>(p, "", ArrayUtils.enumList(DyeColor.class), e -> e.name(), color -> XMaterial.matchXMaterial(color.name() + "_BANNER").get().parseItem(), trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new BannerLayersGUI(p, mi, page, trigger.getItem().getItemMeta().getDisplayName());
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "BannerLayers", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "BannerLayers", f);
				}
			break;
			default:
			break;
			}
		break;
		// Delete for the core item: it finds a working `FileConfiguration` through the same
		// three-step fallback, then asks for confirmation. The chosen configuration object is
		// captured by the confirm lambda, and a failure in `Class.forName` or the reflective
		// lookup moves on to the next fallback.
		case 16:
			if(mi5 != null) {
				try {
					Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
					FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(FileConfiguration.class, mc5, "getFileConfiguration");
					new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							// Setting the internal name's top-level key to null removes the item's
							// whole section from the file configuration.
							fileConfiguration.set(mi5.getInternalName(), null);
							try {
								// A failed save is printed and stops here, before the empty-file
								// check and the reload.
								fileConfiguration.save(Utils5.getMIFile(mi5));
							} catch(Exception e3) {
								e3.printStackTrace();
								return;
							}
							// If the file held only this item, no top-level keys remain after the
							// removal and the file itself is deleted.
							if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
								Utils5.getMIFile(mi5).delete();
							}
							// After the reload finishes, the callback opens the item list without
							// the saved page or filter and confirms the removal in chat.
							Utils5.reloadMM(p, dispatcher -> {
								new MythicMobsItemsListGUI(p);
								p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
							});
						} else {
							// Declining the confirmation reopens this menu unchanged.
							new MythicMobsItemsGUI(p, page, mi5, f);
						}
					});
				} catch (Exception e) {
					try {
						// Second fallback for the core item's delete action: the older
						// `io.lumine.mythic.utils` package, with the same confirm, save, cleanup
						// and reload steps.
						Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
						io.lumine.mythic.utils.config.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(io.lumine.mythic.utils.config.file.FileConfiguration.class, mc5, "getFileConfiguration");
						new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								fileConfiguration.set(mi5.getInternalName(), null);
								try {
									fileConfiguration.save(Utils5.getMIFile(mi5));
								} catch(Exception e3) {
									e3.printStackTrace();
									return;
								}
								if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
									Utils5.getMIFile(mi5).delete();
								}
								Utils5.reloadMM(p, dispatcher -> {
									new MythicMobsItemsListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							} else {
								new MythicMobsItemsGUI(p, page, mi5, f);
							}
						});
					} catch (Exception e1) {
						try {
							// Last fallback for the core item's delete action: Bukkit's
							// `FileConfiguration`, without a `Class.forName` check.
							org.bukkit.configuration.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc5, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									fileConfiguration.set(mi5.getInternalName(), null);
									try {
										fileConfiguration.save(Utils5.getMIFile(mi5));
									} catch(Exception e3) {
										e3.printStackTrace();
										return;
									}
									if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
										Utils5.getMIFile(mi5).delete();
									}
									Utils5.reloadMM(p, dispatcher -> {
										new MythicMobsItemsListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								} else {
									new MythicMobsItemsGUI(p, page, mi5, f);
								}
							});
						} catch (Exception e2) {
							// If every fallback fails, the stack trace is printed and no
							// confirmation screen opens.
							e2.printStackTrace();
						}
					}
				}
			}
			// Delete for the legacy item. It saves to `mc.getFile()` instead of
			// `Utils5.getMIFile`, and reloads through `Utils.reloadMM`.
			if(mi != null) {
				try {
					Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
					// The legacy package is used directly through `mc`; the fallbacks below use
					// reflection.
					io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration fileConfiguration = mc.getFileConfiguration();
					new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							fileConfiguration.set(mi.getInternalName(), null);
							try {
								fileConfiguration.save(mc.getFile());
							} catch(Exception e3) {
								e3.printStackTrace();
								return;
							}
							// Same empty-file cleanup as the core path: when no top-level key is
							// left, `mc.getFile()` is deleted.
							if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
								mc.getFile().delete();
							}
							Utils.reloadMM(p, mobs -> {
								new MythicMobsItemsListGUI(p);
								p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
							});
						} else {
							new MythicMobsItemsGUI(p, page, mi, f);
						}
					});
				} catch (Exception e) {
					try {
						// Second fallback for the legacy delete: Bukkit's `FileConfiguration`,
						// reached through reflection.
						org.bukkit.configuration.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc, "getFileConfiguration");
						new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								fileConfiguration.set(mi.getInternalName(), null);
								try {
									fileConfiguration.save(mc.getFile());
								} catch(Exception e3) {
									e3.printStackTrace();
									return;
								}
								if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
									mc.getFile().delete();
								}
								Utils.reloadMM(p, mobs -> {
									new MythicMobsItemsListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							} else {
								new MythicMobsItemsGUI(p, page, mi, f);
							}
						});
					} catch (Exception e1) {
						try {
							// Third fallback: it checks for `io.lumine.utils` `YamlConfiguration`
							// before using that package's `FileConfiguration`.
							Class.forName("io.lumine.utils.config.file.YamlConfiguration");
							io.lumine.utils.config.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, mc, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									fileConfiguration.set(mi.getInternalName(), null);
									try {
										fileConfiguration.save(mc.getFile());
									} catch(Exception e3) {
										e3.printStackTrace();
										return;
									}
									if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
										mc.getFile().delete();
									}
									Utils.reloadMM(p, mobs -> {
										new MythicMobsItemsListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								} else {
									new MythicMobsItemsGUI(p, page, mi, f);
								}
							});
						} catch (Exception e2) {
							// All legacy lookups failed; only the trace is printed and the menu
							// stays as it is.
							e2.printStackTrace();
						}
					}
				}
			}
			break;
		case 17:
			// Back returns to the item list at the saved page with the saved filter.
			new MythicMobsItemsListGUI(p, page, f);
		break;
		}
	}

}
