/*
 * Shows a 54-slot inventory where a player picks a banner pattern to append, in a fixed color, to
 * a MythicMobs item's BannerLayers list. Each constructor takes either the legacy or the newer
 * item type and stores it in one of two fields, leaving the other null so only the matching
 * branches run. setItems renders one page of previews, each a banner or shield carrying one extra
 * pattern. click either moves the page field and redraws, or appends "color pattern" to
 * BannerLayers, saves, closes the view and reloads through the helper that matches the item field
 * that is set.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class BannerLayersGUI extends GUI {

    /**
     * One-based page number; page n shows previews from index (n-1)*45 of types.
     */
    private int page;
    /**
     * Passed unchanged to reloadMM after a pattern is saved.
     */
    private int page2;
    /**
     * Must be a DyeColor constant name, since every preview and the saved entry parse it with
     * DyeColor.valueOf, which throws on an unknown name.
     */
    private String color;

    /**
     * Set only by the legacy constructor; null when the newer item type is used.
     */
    private MythicItem mi;
    private io.lumine.mythic.core.items.MythicItem mi5;

    /**
     * Every PatternType constant, sorted by name in the constructor, so a given index always maps
     * to the same pattern across pages.
     */
    private List<PatternType> types;


    /**
     * Opens the menu for a legacy item. Patterns are sorted alphabetically by constant name before
     * the first render, and setItems runs before openInventory so the player never sees an empty
     * view.
     */
    public BannerLayersGUI(Player p, MythicItem mi, int page2, String color) {
        super(p, 9*6, mi.getInternalName());
        this.types = ArrayUtils.enumList(PatternType.class);

        this.mi = mi;
        this.page2 = page2;
        this.color = color;
        page = 1;

        types.sort((PatternType t1, PatternType t2) -> {
            if (t1 != null && t2 != null) {
                return t1.name().compareTo(t2.name());
            } else {
                return 0;
            }
        });

        setItems();
        p.openInventory(inv);
    }

    /**
     * Same setup as the legacy constructor, but stores the item in mi5, so setItems, list and
     * setBanner take their newer-API branches.
     */
    public BannerLayersGUI(Player p, io.lumine.mythic.core.items.MythicItem mi, int page2, String color) {
        super(p, 9*6, mi.getInternalName());
        this.types = ArrayUtils.enumList(PatternType.class);

        this.mi5 = mi;
        this.page2 = page2;
        this.color = color;
        page = 1;

        types.sort((PatternType t1, PatternType t2) -> {
            if (t1 != null && t2 != null) {
                return t1.name().compareTo(t2.name());
            } else {
                return 0;
            }
        });

        setItems();
        p.openInventory(inv);
    }

    @Override
    protected void setItems() {
        // Clearing first keeps previews from a previous page out of slots this page does not fill.
        inv.clear();
        int itemsCount = 0;

        // Start index for the page; with 40 types, page 2 starts at 45, so the test fails and no
        // previews are drawn.
        if (types.size() > ((page -1 ) * (9*5))) {
            for (int x = ((page -1 ) * (9*5)); x < types.size(); x++ ) {

                ItemStack shield = null;
                Banner banner;
                BannerMeta meta;
                BlockStateMeta blockStateMeta;
                String blockStateColor;

                // NEW MYTHICMOBS
                if (mi5 != null) {
                    // The item's material is looked up again for each pattern and decides how the
                    // preview is built.
                    switch (XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName()))) {

                        // banner items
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
                            // For banner items the pattern goes on top of whatever patterns the
                            // item's banner meta already holds.
                            shield = MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName());
                            meta = (BannerMeta) shield.getItemMeta();
                            DyeColor patternColor = DyeColor.valueOf(this.color);
                            // Round-trips the constant through its name, giving the same
                            // PatternType.
                            PatternType type = PatternType.valueOf(types.get(x).name());
                            Pattern pattern = new Pattern(patternColor, type);
                            meta.addPattern(pattern);
                            shield.setItemMeta(meta);
                            break;

                        // item whose block state is a banner
                        case SHIELD:
                            // Shields keep their pattern in a Banner block state, so it is edited
                            // there rather than through BannerMeta.
                            shield = MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName());
                            blockStateMeta = (BlockStateMeta) shield.getItemMeta();
                            banner = (Banner) blockStateMeta.getBlockState();

                            // The base color comes from the item's Options.Color and must be a
                            // DyeColor name; without it the preview falls back to black.
                            blockStateColor = mi5.getConfig().getString("Options.Color");

                            if (blockStateColor != null) {
                                banner.setBaseColor(DyeColor.valueOf(blockStateColor));
                            } else {
                                banner.setBaseColor(DyeColor.BLACK);
                            }

                            DyeColor patternColor2 = DyeColor.valueOf(this.color);
                            PatternType type2 = PatternType.valueOf(types.get(x).name());
                            Pattern pattern2 = new Pattern(patternColor2, type2);
                            banner.addPattern(pattern2);
                            // The changed state is written back into the meta, then the meta into
                            // the stack; skipping setBlockState or setItemMeta would leave the
                            // preview without the new pattern.
                            banner.update();
                            blockStateMeta.setBlockState(banner);
                            shield.setItemMeta(blockStateMeta);
                            break;

                        default:
                            // Items that are neither banner nor shield are previewed on a plain
                            // black banner.
                            shield = XMaterial.BLACK_BANNER.parseItem();
                            meta = (BannerMeta) shield.getItemMeta();
                            DyeColor patternColor3 = DyeColor.valueOf(this.color);
                            PatternType type3 = PatternType.valueOf(types.get(x).name());
                            Pattern pattern3 = new Pattern(patternColor3, type3);
                            meta.addPattern(pattern3);
                            shield.setItemMeta(meta);
                            break;
                    }
                }

                // OLD MYTHICMOBS
                if (mi != null) {
                    // Legacy API branch, building previews the same way as the newer one.
                    switch (XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()))) {

                        // banner items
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
                            shield = MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName());
                            meta = (BannerMeta) shield.getItemMeta();
                            DyeColor patternColor = DyeColor.valueOf(this.color);
                            PatternType type = PatternType.valueOf(types.get(x).name());
                            Pattern pattern = new Pattern(patternColor, type);
                            meta.addPattern(pattern);
                            shield.setItemMeta(meta);
                            break;

                        // item whose block state is a banner
                        case SHIELD:
                            shield = MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName());
                            blockStateMeta = (BlockStateMeta) shield.getItemMeta();
                            banner = (Banner) blockStateMeta.getBlockState();

                            blockStateColor = mi.getConfig().getString("Options.Color");

                            if (blockStateColor != null) {
                                banner.setBaseColor(DyeColor.valueOf(blockStateColor));
                            } else {
                                banner.setBaseColor(DyeColor.BLACK);
                            }

                            DyeColor patternColor2 = DyeColor.valueOf(this.color);
                            PatternType type2 = PatternType.valueOf(types.get(x).name());
                            Pattern pattern2 = new Pattern(patternColor2, type2);
                            banner.addPattern(pattern2);
                            banner.update();
                            blockStateMeta.setBlockState(banner);
                            shield.setItemMeta(blockStateMeta);
                            break;

                        default:
                            shield = XMaterial.BLACK_BANNER.parseItem();
                            meta = (BannerMeta) shield.getItemMeta();
                            DyeColor patternColor3 = DyeColor.valueOf(this.color);
                            PatternType type3 = PatternType.valueOf(types.get(x).name());
                            Pattern pattern3 = new Pattern(patternColor3, type3);
                            meta.addPattern(pattern3);
                            shield.setItemMeta(meta);
                            break;
                    }
                }
                // The pattern's constant name becomes the preview's display name, which click
                // later reads back as the pattern to save.
                addItem(inv, shield, types.get(x).name());
                itemsCount++;
                // Caps a page at 45 previews, the slots above the bottom row.
                if (itemsCount == (9 * 5)) {
                    break;
                }
            }
        }

        // Fills the bottom row, slots 45 to 53, with the blank item before itemPage adds the
        // paging controls.
        for (int i = 45; i < 54; i++) {
            createItem(inv, i, blank);
        }

        // Lore text reports the current page and the total number of patterns.
        itemPage(inv, page, this.types, "§6Current Page: §a" + page, "§6Number of Patterns can be selected: §a" + types.size());
    }

    /**
     * Writes value into the given config section of whichever item is set, saves it, closes the
     * player's view and reloads through the matching helper with page2.
     */
    private void setBanner(Player player, List<?> value, String section) {
        if (mi5 != null) {
            MythicConfigImpl faConfig = (MythicConfigImpl) Utils5.getMIConfig(mi5);
            faConfig.set(section, value);
            faConfig.save();

            player.getOpenInventory().close();
            Utils5.reloadMM(player, mi5, page2);
        }

        if (mi != null) {
            mi.getConfig().set(section, value);
            mi.getConfig().save();

            player.getOpenInventory().close();
            Utils.reloadMM(player, mi, page2);
        }
    }

    /**
     * Builds the new BannerLayers list: the item's existing entries plus one "color pattern"
     * entry, e.g. color RED and pattern STRIPE_TOP give "RED STRIPE_TOP".
     */
    private List<String> list(String patternType) {
        List<String> out = new ArrayList<>();

        if (mi5 != null) {
            out = mi5.getConfig().getStringList("BannerLayers");
        }

        if (mi != null) {
            out = mi.getConfig().getStringList("BannerLayers");
        }

        out.add(this.color + " " + patternType);

        return out;
    }

    @Override
    public void click(Player p, int slot, ItemStack itemStack, ClickType click) {
        switch (slot) {
            case 53:
                // Next page only when patterns remain beyond this page; with 50 types, page 1
                // moves to 2 since 50 > 45, but page 2 stays since 50 is not above 90.
                if (types.size() > (page * (9*5))) {
                    page++;
                    setItems();
                }
                break;
            case 45:
                // Previous page stops at page 1.
                if (page != 1) {
                    page--;
                    setItems();
                }
                break;
            // Remaining bottom-row slots hold blanks and do nothing.
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                break;
            default:
                // Any other slot is a preview, whose display name is taken as the pattern type to
                // append and save.
                setBanner(p, list(itemStack.getItemMeta().getDisplayName()), "BannerLayers");
                break;
        }
    }

}
