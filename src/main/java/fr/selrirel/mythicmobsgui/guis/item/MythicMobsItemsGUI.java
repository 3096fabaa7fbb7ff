package fr.selrirel.mythicmobsgui.guis.item;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMaterial;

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

/**
 * Editor screen for a single MythicMobs item: an 18-slot inventory titled with the item's internal
 * name. Slots 0 to 12 show config fields, 16 deletes and 17 goes back. It supports two API
 * generations: mi and mc for the io.lumine.xikage.mythicmobs classes, and mi5 and mc5 for the
 * io.lumine.mythic classes.
 */
public class MythicMobsItemsGUI extends GUI
{
    private int page;
    private MythicItem mi;
    private io.lumine.mythic.core.items.MythicItem mi5;
    private MythicConfig mc;
    private io.lumine.mythic.api.config.MythicConfig mc5;

    private List<String> lore = new ArrayList<String>();
    private List<String> opt = new ArrayList<String>();
    private List<String> att = new ArrayList<String>();
    private List<String> ench = new ArrayList<String>();
    private List<String> hide = new ArrayList<String>();
    private List<String> poef = new ArrayList<String>();
    private List<String> bl = new ArrayList<String>();

    private Filter<?> f;
    private static int[] $SWITCH_TABLE$fr$selrirel$mythicmobsgui$utils$XMaterial;
    private static int[] $SWITCH_TABLE$org$bukkit$event$inventory$ClickType;

    /**
     * Legacy constructor. Only mi and mc are set, so setItems runs just its legacy branch. Fields
     * are assigned before setItems because it reads them, and the inventory opens only after it
     * has been filled.
     */
    public MythicMobsItemsGUI(Player player, int page, MythicItem mi, Filter<?> f)
    {
        super(player, 18, mi.getInternalName());
        this.mi = mi;
        this.mc = mi.getConfig();
        this.page = page;
        this.f = f;
        this.setItems();

        player.openInventory(inv);
    }

    /**
     * Constructor for the io.lumine.mythic item type. Only mi5 and mc5 are set, so setItems runs
     * just its mi5 branch. The order of steps is the same as in the legacy constructor.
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

    @Override
    protected void setItems()
    {
        // Clearing first means slots filled by an earlier build don't stay behind when a section
        // is now skipped, such as slot 12.
        inv.clear();

        if(mi5 != null)
        {
            // Only this branch runs the display name through MessageUtils.applyColor; the legacy
            // branch shows it as stored.
            this.createItem(inv, 0, XMaterial.NAME_TAG, "§6DisplayName: §f" + MessageUtils.applyColor(this.mi5.getDisplayName()), "§a>>Click to edit the DisplayName of the Item<<");
            this.createItem(inv, 1, XMaterial.BOOK,   "§6Amount: §f" + this.mi5.getAmount(),                    "§a>>Click to edit the Amount of the Item<<");
            this.createItem(inv, 2, MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName()),  "§6Material: §f" + this.mi5.getMaterialName(),     "§a>>Click to edit the Material of the Item<<");
            this.createItem(inv, 3, XMaterial.COMMAND_BLOCK, "§6Data: §f" + Utils5.getMaterialData(this.mi5), "§a>>Click to edit the Data of the Item<<");
            this.createItem(inv, 4, XMaterial.DIAMOND_SWORD,   "§6Model: §f" + Utils5.getMaterialData(this.mi5),                   "§a>>Click to edit the Model of the Item<<");

            if (this.mc5.getColorStringList("Lore") != null)
            {
                // Lines are indented so they read as sub-entries under the icon's title.
                for (int i = 0; i < this.mc5.getColorStringList("Lore").size(); i++)
                {
                    lore.add("          §6- §a" + this.mc5.getColorStringList("Lore").get(i));
                }
            }

            lore.add("§a>>Click to edit the Lore of the Item<<");

            this.createItem(inv, 5, XMaterial.WRITTEN_BOOK, "§6Lore:", lore);

            // Three ways of reading the raw file config, tried in turn. Class.forName throws when
            // that package is not on the classpath, which jumps to the next catch. The order is
            // the io.lumine.mythic.bukkit.utils class, then io.lumine.mythic.utils, then Bukkit's
            // own FileConfiguration.
            try {
                Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
                FileConfiguration FC = JavaReflectionUtils.getMethod(FileConfiguration.class, mc5, "getFileConfiguration");
                // The file config is addressed with the internal name as a prefix, while mc5 takes
                // paths relative to the item. That is why the same key appears as
                // "<name>.Attributes" here and as "Attributes." in mc5.getString.
                if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes") != null) {
                    // getKeys(false) returns only direct children, so each attribute group gets a
                    // header line followed by its own keys, two levels deep.
                    for (String attrib : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes").getKeys(false)) {
                        att.add("  §6- §a" + attrib + ":");
                        for (String attrib2 : FC.getConfigurationSection(this.mi5.getInternalName() + ".Attributes." + attrib).getKeys(false)) {
                            att.add("          §6- §a" + attrib2 + ": " + mc5.getString("Attributes." + attrib + "." + attrib2));
                        }
                    }
                }
                if (FC.getConfigurationSection(this.mi5.getInternalName() + ".Options") != null) {
                    for (String options : FC.getConfigurationSection(this.mi5.getInternalName() + ".Options").getKeys(false)) {
                        // Option values of 20 or more characters are cut to their first 20 and
                        // "..." is appended. A 25-character value shows 20 characters plus "...".
                        // A value of exactly 20 also gets "...", while a 19-character value is
                        // shown whole.
                        opt.add("          §6- §a" + options + " " + ((mc5.getString("Options." + options).length() >= 20) ?
                                mc5.getString("Options." + options).substring(0, 20) + "..." : mc5.getString("Options." + options )));
                    }
                }
            }
            catch (Exception e)
            {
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
                        // If every variant fails, the trace is printed and the screen still opens;
                        // Attributes and Options then show only their footer lines.
                        e3.printStackTrace();
                    }
                }
            }

            att.add("§a>>Click to edit the Attributes of the Item<<");

            this.createItem(inv, 6, XMaterial.ENCHANTED_BOOK, "§6Attributes: §f", att);

            opt.add("§a>>Click to edit the Options of the Item<<");

            this.createItem(inv, 7, XMaterial.COMPARATOR,"§6Options: §f", opt);

            // Each list is looked up again for every index. Any non-null list, even an empty one,
            // just adds nothing before the footer.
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
            // Durability is a single value, so it uses the one-line lore form instead of a list.
            this.createItem(inv, 10, XMaterial.ANVIL, "§6Durability: §f" + mc5.getString("Durability"), "§a>>Click to edit the Durability of the Item<<");

            if(mc5.getStringList("PotionEffects") != null) {
                for (int i = 0; i < mc5.getStringList("PotionEffects").size(); i++) {
                    poef.add("          §6- §a" + mc5.getStringList("PotionEffects").get(i));
                }
            }

            poef.add("§a>>Click to edit the PotionEffects of the Item<<");

            this.createItem(inv, 11, XMaterial.POTION, "§6PotionEffects: §f", poef);

            if (mc5.getStringList("BannerLayers") != null)
            {
                for (int i = 0; i < mc5.getStringList("BannerLayers").size(); i++)
                {
                    bl.add("          §6- §a" + mc5.getStringList("BannerLayers").get(i));
                }
            }

            bl.add("§a>>Click to edit the BannerLayers of the Item<<");

            ItemStack b = null;

            // use the item itself as the icon when its material matches, otherwise a black banner
            switch($SWITCH_TABLE$fr$selrirel$mythicmobsgui$utils$XMaterial()[XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName())).ordinal()])
            {
                case 108:
                case 128:
                case 165:
                case 339:
                case 560:
                case 575:
                case 688:
                case 703:
                case 722:
                case 741:
                case 882:
                case 926:
                case 1048:
                case 1095:
                case 1411:
                case 1442:
                    b = MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName());
                    break;

                default:
                    b = XMaterial.BLACK_BANNER.parseItem();
            }

            // Slot 12 is filled only for materials listed in this switch. For anything else the
            // slot stays empty, and b plus the BannerLayers lines go unused.
            switch ($SWITCH_TABLE$fr$selrirel$mythicmobsgui$utils$XMaterial()[XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(this.mi5.getInternalName())).ordinal()])
            {
                case 108:
                case 128:
                case 165:
                case 339:
                case 560:
                case 575:
                case 688:
                case 703:
                case 722:
                case 741:
                case 882:
                case 926:
                case 1048:
                case 1095:
                case 1155:
                case 1411:
                case 1442:
                    this.createItem(inv, 12, b, "§6BannerLayers: §f", bl);
                    break;

                default:
                    break;
            }
        }

        if(mi != null)
        {
            // Same layout as the mi5 branch, reading the legacy config.
            this.createItem(inv, 0, XMaterial.NAME_TAG, "§6DisplayName: §f" + this.mi.getDisplayName(), "§a>>Click to edit the DisplayName of the Item<<");
            this.createItem(inv, 1, XMaterial.BOOK,   "§6Amount: §f" + this.mi.getAmount(),                    "§a>>Click to edit the Amount of the Item<<");
            // The legacy plugin's item manager builds the icon, so the Material slot shows the
            // item as it would really be given.
            this.createItem(inv, 2, MythicMobs.inst().getItemManager().getItemStack(this.mi.getInternalName()),  "§6Material: §f" + this.mi.getMaterialName(),     "§a>>Click to edit the Material of the Item<<");
            this.createItem(inv, 3, XMaterial.COMMAND_BLOCK, "§6Data: §f" + this.mi.getMaterialData(), "§a>>Click to edit the Data of the Item<<");
            this.createItem(inv, 4, XMaterial.DIAMOND_SWORD,   "§6Model: §f" + this.mi.getMaterialData(),                   "§a>>Click to edit the Model of the Item<<");

            if (this.mc.getColorStringList("Lore") != null)
            {
                for (int i = 0; i < this.mc.getColorStringList("Lore").size(); i++)
                {
                    lore.add("          §6- §a" + this.mc.getColorStringList("Lore").get(i));
                }
            }

            lore.add("§a>>Click to edit the Lore of the Item<<");

            this.createItem(inv, 5, XMaterial.WRITTEN_BOOK, "§6Lore:", lore);

            // The legacy branch reads Attributes and Options in two separate fallback chains, so a
            // failure in one doesn't keep the other from being shown. The order here is the xikage
            // utils class, then Bukkit's FileConfiguration, then io.lumine.utils.
            try
            {
                Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
                // Once the probe succeeds, the call is made directly; the later variants go
                // through reflection because mc is not declared to return those types.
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
                        // YamlConfiguration is probed, but FileConfiguration from the same package
                        // is what gets used, so both are expected to be present together.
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
                        e3.printStackTrace();
                    }
                }
            }

            att.add("§a>>Click to edit the Attributes of the Item<<");

            this.createItem(inv, 6, XMaterial.ENCHANTED_BOOK, "§6Attributes: §f", att);

            try
            {
                Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
                io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration FC = this.mc.getFileConfiguration();
                if (FC.getConfigurationSection(this.mi.getInternalName() + ".Options") != null)
                {
                    for (String options : FC.getConfigurationSection(this.mi.getInternalName() + ".Options").getKeys(false))
                    {
                        // Same 20-character cut as in the mi5 branch: 20 or more characters become
                        // the first 20 plus "...".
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

            ItemStack b = null;

            // use the item itself as the icon when its material matches, otherwise a black banner
            switch($SWITCH_TABLE$fr$selrirel$mythicmobsgui$utils$XMaterial()[XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())).ordinal()])
            {
                case 108:
                case 128:
                case 165:
                case 339:
                case 560:
                case 575:
                case 688:
                case 703:
                case 722:
                case 741:
                case 882:
                case 926:
                case 1048:
                case 1095:
                case 1411:
                case 1442:
                    b = MythicMobs.inst().getItemManager().getItemStack(this.mi.getInternalName());
                    break;

                default:
                    b = XMaterial.BLACK_BANNER.parseItem();
            }

            // Slot 12 is shown only for the materials listed here, as in the mi5 branch.
            switch ($SWITCH_TABLE$fr$selrirel$mythicmobsgui$utils$XMaterial()[XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())).ordinal()])
            {
                case 108:
                case 128:
                case 165:
                case 339:
                case 560:
                case 575:
                case 688:
                case 703:
                case 722:
                case 741:
                case 882:
                case 926:
                case 1048:
                case 1095:
                case 1155:
                case 1411:
                case 1442:
                    this.createItem(inv, 12, b, "§6BannerLayers: §f", bl);
                    break;

                default:
                    break;
            }
        }

        // Delete and Back are placed outside both branches, so they appear whatever the API
        // generation.
        this.createItem(inv, 16, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the Item<<");
        this.createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the ItemsListGUI<<");
    }

    @SuppressWarnings("deprecation")
    private List<String> list(String str)
    {
        List<String> array = null;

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

}
