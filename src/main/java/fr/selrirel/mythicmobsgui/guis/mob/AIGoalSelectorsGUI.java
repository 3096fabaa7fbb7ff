/*
 * Shows a fixed catalogue of AI goal selector names as buttons in a paged 54-slot inventory.
 * Clicking a name adds it to a mob's goal selector list and saves the mob. Each constructor sets
 * only one of the two mob references, and list and click branch on whichever is non-null, saving
 * through Utils or Utils5 to match. The names patrol and gotolocation first open a LocationEditor,
 * whose callback builds the entry from the chosen locations. The bottom row is the control row:
 * slot 45 goes back a page, slot 53 goes forward, and slot 49 returns to MythicMobsMobsGUI.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class AIGoalSelectorsGUI
        extends GUI {
    /**
     * One-based page number; page n shows catalogue entries (n-1)*45 through n*45-1.
     */
    private int page;
    /**
     * page2 and f are only stored here so they can be passed back to MythicMobsMobsGUI and saveMM.
     */
    private int page2;
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    /**
     * The order of this catalogue decides the order of the buttons in the grid.
     */
    private List<String> aig = new ArrayList<String>();
    private Filter<?> f;

    /**
     * setItems has to run before openInventory so the player sees a filled inventory; mm5 stays
     * null on this path.
     */
    public AIGoalSelectorsGUI(Player player, MythicMob mm, int page2, Filter<?> f) {
        super(player, 54, "");
        this.mm = mm;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        this.aig.add("clear");
        this.aig.add("reset");
        this.aig.add("breakdoors");
        this.aig.add("eatgrass");
        this.aig.add("float");
        this.aig.add("swim");
        this.aig.add("lookatplayers");
        this.aig.add("opendoors");
        this.aig.add("opendoor");
        this.aig.add("closedoors");
        this.aig.add("restrictopendoor");
        this.aig.add("randomlookaround");
        this.aig.add("lookaround");
        this.aig.add("avoidarrows");
        this.aig.add("avoidcreepers");
        this.aig.add("avoidskeletons");
        this.aig.add("avoidzombies");
        this.aig.add("fleesun");
        this.aig.add("meleeattack");
        this.aig.add("movetowardstarget");
        this.aig.add("randomstroll");
        this.aig.add("restrictsun");
        this.aig.add("fleeplayers");
        this.aig.add("runfromplayers");
        this.aig.add("runfromgolems");
        this.aig.add("runfromvillages");
        this.aig.add("spiderattack");
        this.aig.add("leapattarget");
        this.aig.add("moveindoors");
        this.aig.add("movethroughvillage");
        this.aig.add("movetowardsrestriction");
        this.aig.add("patrol");
        this.aig.add("gotolocation");
        this.aig.add("gotoowner");
        this.aig.add("gotoparent");
        this.aig.add("arrowattack");
        this.aig.add("skeletonbowattack");
        this.setItems();
        player.openInventory(this.inv);
    }

    /**
     * Same catalogue as the other constructor; mm stays null here, so later checks pick the Utils5
     * path.
     */
    public AIGoalSelectorsGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5, int page2, Filter<?> f) {
        super(player, 54, "");
        this.mm5 = mm5;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        this.aig.add("clear");
        this.aig.add("reset");
        this.aig.add("breakdoors");
        this.aig.add("eatgrass");
        this.aig.add("float");
        this.aig.add("swim");
        this.aig.add("lookatplayers");
        this.aig.add("opendoors");
        this.aig.add("opendoor");
        this.aig.add("closedoors");
        this.aig.add("restrictopendoor");
        this.aig.add("randomlookaround");
        this.aig.add("lookaround");
        this.aig.add("avoidarrows");
        this.aig.add("avoidcreepers");
        this.aig.add("avoidskeletons");
        this.aig.add("avoidzombies");
        this.aig.add("fleesun");
        this.aig.add("meleeattack");
        this.aig.add("movetowardstarget");
        this.aig.add("randomstroll");
        this.aig.add("restrictsun");
        this.aig.add("fleeplayers");
        this.aig.add("runfromplayers");
        this.aig.add("runfromgolems");
        this.aig.add("runfromvillages");
        this.aig.add("spiderattack");
        this.aig.add("leapattarget");
        this.aig.add("moveindoors");
        this.aig.add("movethroughvillage");
        this.aig.add("movetowardsrestriction");
        this.aig.add("patrol");
        this.aig.add("gotolocation");
        this.aig.add("gotoowner");
        this.aig.add("gotoparent");
        this.aig.add("arrowattack");
        this.aig.add("skeletonbowattack");
        this.setItems();
        player.openInventory(this.inv);
    }

    @Override
    protected void setItems() {
        int j;
        this.inv.clear();
        // Draws the grid only when the page's first index falls inside the catalogue; page 1
        // always starts at index 0.
        if (this.aig.size() > (this.page - 1) * 45) {
            j = 0;
            for (int i = (this.page - 1) * 45; i < this.aig.size(); ++i) {
                this.addItem(this.inv, XMaterial.ZOMBIE_HEAD.parseItem(), this.aig.get(i));
                // The counter stops the grid at 45 buttons so it never reaches the control row;
                // with 37 names, the loop ends at the end of the list first.
                if (++j != 45) continue;
                break;
            }
        }
        // Fills slots 45–53 with the blank filler, then puts Back on 49; the paging slots 45 and
        // 53 also show filler.
        j = 45;
        while (j < 54) {
            this.createItem(this.inv, j, this.blank);
            ++j;
        }
        this.createItem(this.inv, 49, XMaterial.BARRIER, "Back");
    }

    /**
     * Resolves the mob's goal selector list and appends "<index> <name>", where index is the list
     * size before the add; for example, a list of 2 entries gets "2 meleeattack".
     */
    private List<String> list(String aiGS) {
        List<String> AIs = null;
        if (this.mm5 != null) {
            AIs = this.mm5.getAIGoalSelectors();
        }
        // Checked after mm5, so mm's list is used if both references are set.
        if (this.mm != null) {
            AIs = this.mm.getAIGoalSelectors();
        }
        AIs.add(String.valueOf(String.valueOf(new StringBuilder(String.valueOf(AIs.size())).append(" ").append(aiGS))));
        return AIs;
    }

    // Appends a goal that takes block coordinates; patrol keeps every point, gotolocation only the first.
    private List<String> list(String aiGS, List<Location> loc) {
        switch (aiGS) {
            case "patrol": {
                List<String> AIs = null;
                if (this.mm5 != null) {
                    AIs = this.mm5.getAIGoalSelectors();
                }
                if (this.mm != null) {
                    AIs = this.mm.getAIGoalSelectors();
                }
                // Each point becomes "x,y,z;" from block coordinates; for example, (10,64,-3) and
                // (12,64,0) give "10,64,-3;12,64,0;", which is stored as "3 patrol
                // 10,64,-3;12,64,0;" when the list already held 3 entries.
                String ps = "";
                int i = 0;
                while (i < loc.size()) {
                    ps = String.valueOf(ps) + loc.get(i).getBlockX() + "," + loc.get(i).getBlockY() + "," + loc.get(i).getBlockZ() + ";";
                    ++i;
                }
                AIs.add(String.valueOf(String.valueOf(new StringBuilder(String.valueOf(AIs.size())).append(" ").append("patrol ").append(ps))));
                return AIs;
            }
            case "gotolocation": {
                List<String> AIs = null;
                if (this.mm5 != null) {
                    AIs = this.mm5.getAIGoalSelectors();
                }
                if (this.mm != null) {
                    AIs = this.mm.getAIGoalSelectors();
                }
                // Reads only loc.get(0), so the callback must supply at least one location; for
                // example, "1 gotolocation 5,70,8".
                AIs.add(String.valueOf(String.valueOf(new StringBuilder(String.valueOf(AIs.size())).append(" ").append("gotolocation ").append(loc.get(0).getBlockX()).append(",").append(loc.get(0).getBlockY()).append(",").append(loc.get(0).getBlockZ()))));
                return AIs;
            }
        }
        // Only patrol and gotolocation are handled here; click calls this overload for those two
        // names alone.
        return null;
    }

    @Override
    public void click(Player player, int slot, ItemStack current, ClickType ct) {
        switch (slot) {
            // Back a page only from page 2 or later; on page 1 the click does nothing.
            case 45: {
                if (this.page != 1) {
                    --this.page;
                    this.setItems();
                    return;
                }
                break;
            }
            // The other control-row slots ignore clicks.
            case 46:
            case 47:
            case 48:
            case 50:
            case 51:
            case 52:
                break;
            // Each branch opens a new menu from the stored page2 and filter.
            case 49: {
                if (this.mm5 != null) {
                    new MythicMobsMobsGUI(player, this.mm5, this.page2, this.f);
                }
                if (this.mm != null) {
                    new MythicMobsMobsGUI(player, this.mm, this.page2, this.f);
                }
                break;
            }
            case 53: {
                // Moves forward only when the catalogue has at least page*45 names; with 37 names
                // this never happens, so everything stays on page 1.
                if (this.aig.size() >= this.page * 45) {
                    ++this.page;
                    this.setItems();
                    return;
                }
                break;
            }
            default: {
                // The display name is captured in a local so the LocationEditor lambdas can use it
                // after this method returns; it hides the aig field inside this block.
                String aig = current.getItemMeta().getDisplayName();
                switch (current.getItemMeta().getDisplayName()) {
                    case "patrol": {
                        if (this.mm5 != null) {
                            // Passes a prompt, an Add Point item, a Save Points item and the item
                            // now in the player's inventory slot 4; the saving callback runs with
                            // the chosen locations.
                            new LocationEditor(player, "Select all points", this.createItem(XMaterial.EMERALD, "§2Add Point"), this.createItem(XMaterial.BARRIER.parseItem(), "§4Save Points"), player.getInventory().getItem(4), l -> Utils5.saveMM(player, this.mm5, this.page2, this.f, "AIGoalSelectors", this.list(aig, l)));
                        }
                        if (this.mm != null) {
                            new LocationEditor(player, "Select all points", this.createItem(XMaterial.EMERALD, "§2Add Point"), this.createItem(XMaterial.BARRIER.parseItem(), "§4Save Points"), player.getInventory().getItem(4), l -> Utils.saveMM(player, this.mm, this.page2, this.f, "AIGoalSelectors", this.list(aig, l)));
                        }
                        return;
                    }
                    case "gotolocation": {
                        if (this.mm5 != null) {
                            // Uses the overload with an extra 1 argument and no save item; the
                            // saved entry uses only the first location.
                            new LocationEditor(player, 1, "Select all points", this.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), l -> Utils5.saveMM(player, this.mm5, this.page2, this.f, "AIGoalSelectors", this.list(aig, l)));
                        }
                        if (this.mm != null) {
                            new LocationEditor(player, 1, "Select all points", this.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), l -> Utils.saveMM(player, this.mm, this.page2, this.f, "AIGoalSelectors", this.list(aig, l)));
                        }
                        return;
                    }
                }
                // Every other name is added and saved right away, with no further input.
                if (this.mm5 != null) {
                    Utils5.saveMM(player, this.mm5, this.page2, this.f, "AIGoalSelectors", this.list(aig));
                }
                if (this.mm != null) {
                    Utils.saveMM(player, this.mm, this.page2, this.f, "AIGoalSelectors", this.list(aig));
                }
                break;
            }
        }
    }
}
