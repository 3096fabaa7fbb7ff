/*
 * Shows a fixed catalogue of AI target selector names as buttons in a paged 54-slot inventory.
 * Clicking a name appends it, numbered by its position, to the mob's target selector list and
 * saves the mob. Each constructor sets only one of two mob types, which decides whether saving
 * goes through Utils or Utils5. Paging, the 45-name grid and the Back button in slot 49 work as in
 * the goal selector menu.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class AITargetSelectorsGUI
        extends GUI {
    /**
     * One-based page number; page n shows entries (n-1)*45 through n*45-1.
     */
    private int page;
    /**
     * Kept only so it can be passed back to MythicMobsMobsGUI and saveMM.
     */
    private int page2;
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    /**
     * Buttons appear in the order of this catalogue, including the mixed-case faction names, which
     * are saved exactly as written.
     */
    private List<String> ait = new ArrayList<String>();
    private Filter<?> f;

    /**
     * Only mm is set here, so mm5 stays null; the inventory is filled before it is opened.
     */
    public AITargetSelectorsGUI(Player player, MythicMob mythicMob, int page2, Filter<?> f) {
        super(player, 54, "");
        this.mm = mythicMob;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        this.ait.add("clear");
        this.ait.add("attacker");
        this.ait.add("hurtbytarget");
        this.ait.add("monsters");
        this.ait.add("players");
        this.ait.add("villagers");
        this.ait.add("golems");
        this.ait.add("OtherFaction");
        this.ait.add("OtherFactionMonsters");
        this.ait.add("OtherFactionVillagers");
        this.ait.add("SpecificFaction");
        this.ait.add("SpecificFactionMonsters");
        this.ait.add("ownerattacker");
        this.ait.add("ownertarget");
        this.setItems();
        player.openInventory(this.inv);
    }

    /**
     * Mirror of the other constructor: only mm5 is set, so the Utils5 save path is taken.
     */
    public AITargetSelectorsGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mythicMob, int page2, Filter<?> f) {
        super(player, 54, "");
        this.mm5 = mythicMob;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        this.ait.add("clear");
        this.ait.add("attacker");
        this.ait.add("hurtbytarget");
        this.ait.add("monsters");
        this.ait.add("players");
        this.ait.add("villagers");
        this.ait.add("golems");
        this.ait.add("OtherFaction");
        this.ait.add("OtherFactionMonsters");
        this.ait.add("OtherFactionVillagers");
        this.ait.add("SpecificFaction");
        this.ait.add("SpecificFactionMonsters");
        this.ait.add("ownerattacker");
        this.ait.add("ownertarget");
        this.setItems();
        player.openInventory(this.inv);
    }

    @Override
    protected void setItems() {
        int j;
        this.inv.clear();
        // Draws the grid only when the page's first index falls inside the catalogue; the counter
        // below stops it at 45 buttons.
        if (this.ait.size() > (this.page - 1) * 45) {
            j = 0;
            for (int i = (this.page - 1) * 45; i < this.ait.size(); ++i) {
                this.addItem(this.inv, XMaterial.SKELETON_SKULL.parseItem(), this.ait.get(i));
                if (++j != 45) continue;
                break;
            }
        }
        // Slots 45–53 get blank filler and then slot 49 gets Back, so the grid never overlaps the
        // controls.
        j = 45;
        while (j < 54) {
            this.createItem(this.inv, j, this.blank);
            ++j;
        }
        this.createItem(this.inv, 49, XMaterial.BARRIER, "Back");
    }

    /**
     * Appends "<index> <name>", where index is the list size before the add; for example, a mob
     * with 1 target selector gets "1 players". If both mob references are set, mm's list wins
     * because it is checked last.
     */
    private List<String> list(String aiTS) {
        List<String> AIs = null;
        if (this.mm5 != null) {
            AIs = this.mm5.getAITargetSelectors();
        }
        if (this.mm != null) {
            AIs = this.mm.getAITargetSelectors();
        }
        AIs.add(String.valueOf(String.valueOf(new StringBuilder(String.valueOf(AIs.size())).append(" ").append(aiTS))));
        return AIs;
    }

    @Override
    public void click(Player player, int slot, ItemStack current, ClickType ct) {
        switch (slot) {
            // Back a page only when past page 1.
            case 45: {
                if (this.page != 1) {
                    --this.page;
                    this.setItems();
                    return;
                }
                break;
            }
            case 46:
            case 47:
            case 48:
            case 50:
            case 51:
            case 52:
                break;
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
                // Moves forward only when the catalogue has at least page*45 names; with 14 names
                // the menu stays on page 1.
                if (this.ait.size() >= this.page * 45) {
                    ++this.page;
                    this.setItems();
                    return;
                }
                break;
            }
            default: {
                // Any other slot is taken as a catalogue button, and its display name is saved as
                // the selector.
                if (this.mm5 != null) {
                    Utils5.saveMM(player, this.mm5, this.page2, this.f, "AITargetSelectors", this.list(current.getItemMeta().getDisplayName()));
                }
                if (this.mm != null) {
                    Utils.saveMM(player, this.mm, this.page2, this.f, "AITargetSelectors", this.list(current.getItemMeta().getDisplayName()));
                }
                break;
            }
        }
    }
}
