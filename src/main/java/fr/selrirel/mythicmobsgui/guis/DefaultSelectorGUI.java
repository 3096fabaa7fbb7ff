/*
 * Shows a 27-slot hub menu that counts the loaded MythicMobs mobs, items, drop tables, skills,
 * spawners and random spawners, and opens the matching list screen when one is clicked. The
 * constructor fills the inventory through setItems before opening it. Both setItems and click look
 * for classes at run time to choose between the older io.lumine.xikage API and the newer
 * MythicBukkit API.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesListGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsListGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersListGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsSpawnersListGUI;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DefaultSelectorGUI extends GUI {

    /**
     * Fills the menu titled "MythicMobsGUI" before opening it, so the player is shown the finished
     * contents.
     */
    public DefaultSelectorGUI(Player p) {
        super(p, 27, "MythicMobsGUI");
        setItems();
        p.openInventory(inv);
    }

    @Override
    public void setItems() {
        // Every slot first gets a black glass pane named with a single space.
        for (int i = 0; i < inv.getSize(); i++) createItem(inv, i, XMaterial.BLACK_STAINED_GLASS_PANE, " ");
        // i*2 runs 0, 2, ..., 26, so only even slots get `blank`; slot 26 is overwritten again
        // below by the RandomSpawners button.
        for (int i = 0; i < 14; i++) createItem(inv, i*2, blank);

        // Any exception thrown while counting, not just a missing class, also sends the whole
        // block to the MythicBukkit fallback.
        try {
            // Old MythicMobs (4.x) API; falls back to the MythicBukkit (5.x) API when absent
            Class.forName("io.lumine.xikage.mythicmobs.MythicMobs");

            createItem(inv, 9, XMaterial.ZOMBIE_SPAWN_EGG, "MythicMobs", "§6Total of MythicMobs:§a " + MythicMobs.inst().getMobManager().getMobTypes().size());
            createItem(inv, 11, XMaterial.GOLDEN_SWORD, "MythicItems", "§6Total of MythicItems:§a " + MythicMobs.inst().getItemManager().getItems().size());
            createItem(inv, 13, XMaterial.CHEST, "MythicDropTables", "§6Total of MythicDropTables:§a " + MythicMobs.inst().getDropManager().getDropTables().size());
            createItem(inv, 15, XMaterial.ENCHANTED_BOOK, "MythicSkills", "§6Total of MythicSkills:§a " + MythicMobs.inst().getSkillManager().getSkills().size());
            createItem(inv, 17, XMaterial.SPAWNER, "MythicSpawners", "§6Total of MythicSpawners:§a " + MythicMobs.inst().getSpawnerManager().getSpawners().size());
            createItem(inv, 26, XMaterial.SPAWNER, "RandomSpawners", "§6Total of RandomSpawners:§a " + Utils.getRandomspawnerList().size());
        } catch (Exception ex) {
            createItem(inv, 9, XMaterial.ZOMBIE_SPAWN_EGG, "MythicMobs", "§6Total of MythicMobs:§a " + MythicBukkit.inst().getMobManager().getMobTypes().size());
            createItem(inv, 11, XMaterial.GOLDEN_SWORD, "MythicItems", "§6Total of MythicItems:§a " + MythicBukkit.inst().getItemManager().getItems().size());
            createItem(inv, 13, XMaterial.CHEST, "MythicDropTables", "§6Total of MythicDropTables:§a " + MythicBukkit.inst().getDropManager().getDropTables().size());
            // In this branch the skill count and the random spawner count come from Utils5 helpers
            // rather than from plugin managers.
            createItem(inv, 15, XMaterial.ENCHANTED_BOOK, "MythicSkills", "§6Total of MythicSkills:§a " + Utils5.getMetaSkill5List().size());
            createItem(inv, 17, XMaterial.SPAWNER, "MythicSpawners", "§6Total of MythicSpawners:§a " + MythicBukkit.inst().getSpawnerManager().getSpawners().size());
            createItem(inv, 26, XMaterial.SPAWNER, "RandomSpawners", "§6Total of RandomSpawners:§a " + Utils5.getRandomspawnerList().size());
        }
    }

    @Override
    public void click(Player p, int slot, ItemStack clickedItem, ClickType click) {
        // Each category button except the mob button opens its list screen at page 1; clicks on
        // any other slot do nothing.
        switch (slot) {
            // Checks for the newer MythicBukkit class first, the reverse of setItems, and uses
            // Utils5 when it exists, otherwise Utils.
            case 9:
                try {
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    Utils5.mmListGUI(p);
                } catch (Exception ex) {
                    Utils.mmListGUI(p);
                }
                break;
            case 11:
                new MythicMobsItemsListGUI(p, 1);
                break;
            case 13:
                new MythicMobsDropTablesListGUI(p, 1);
                break;
            case 15:
                new MythicMobsSkillsListGUI(p, 1);
                break;
            case 17:
                new MythicMobsSpawnersListGUI(p, 1);
                break;
            case 26:
                new MythicMobsRandomSpawnersListGUI(p, 1);
                break;
            default:
                break;
        }
    }
}
