/*
 * Shows the main scoreboard's objectives, sorted by name, as compass items in a 54-slot chest, 45
 * per page, with a bottom control row. The objective list is copied once when the menu is built;
 * setItems redraws the current page, and click moves between pages.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Objective;

public class GlobalscoreGUI extends GUI {

    private int page = 1;

    /**
     * Copied into an ArrayList so that it can be sorted; objectives created later do not appear
     * until a new menu is built.
     */
    private List<Objective> objectives = new ArrayList<>(Bukkit.getScoreboardManager().getMainScoreboard().getObjectives());


    public GlobalscoreGUI(Player player, MythicDropTable ddir, int page, File file) {
        super(player, 6 * 9, Utils.getInternalName(ddir));

        objectives.sort((o1, o2) -> o1.getName().compareTo(o2.getName()));

        setItems();
        player.openInventory(inv);
    }





    public GlobalscoreGUI(Player player, DropTable dt, int page, File file) {
        super(player, 6 * 9, dt.getInternalName());

        objectives.sort((o1, o2) -> o1.getName().compareTo(o2.getName()));

        setItems();
        player.openInventory(inv);
    }





    @Override
    protected void setItems() {
        inv.clear();

        // Skips listing when the page would start past the end; page 2 starts at index 45, so with
        // 100 objectives it shows indices 45 to 89.
        if(objectives.size() > ((page - 1) * 45)){

            int i = 0;
            for(int j = ((page - 1) * 45) ; j < objectives.size() ; j++){

                // Items
                addItem(inv, XMaterial.COMPASS.parseItem(), objectives.get(j).getName());


                if(++i == 45) break;
            }
        }

        // Fills the control row, slots 45 to 53, with blanks before itemPage adds the page
        // controls.
        for(int i = 45 ; i < 54; ++i){
            createItem(inv, i, blank);
        }

        // Page up / Page down
        itemPage(inv, page, objectives,
                "§6Current Page: §a" + page,
                "§6Total Objectives: §a" +  objectives.size());
    }


    @Override
    public void click(Player bukkitPlayer, int slot, ItemStack item, ClickType clickType) {

        switch (slot) {

            case 45 -> {  // Previous page
                if (!(page == 1)) {
                    --page;
                    setItems();
                }
            }

            case 53 -> {  // Next page
                // (6*9)-9 is 45 objectives per page; with 90 objectives on page 2, 90 > 90 is
                // false, so the page stays.
                if (objectives.size() > (page * ((6 * 9) - 9))) {
                    ++page;
                    setItems();
                }
            }

        }
    }


}
