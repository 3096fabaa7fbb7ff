/*
 * Builds an 18-slot chest menu that shows one MythicMobs drop table's settings and routes each
 * clicked slot to an editor. Three constructors each accept a drop-table type from a different
 * MythicMobs package tree, store it in its own field and load a matching config view. setItems and
 * click then test which of dt5, mdt or dt is non-null to pick the config and the save helper.
 * Every child editor gets a callback that builds a new instance with the same page, file and
 * filter, so the player returns to a menu re-read from the file.
 */
package fr.selrirel.mythicmobsgui.guis.droptable;

import fr.selrirel.mythicmobsgui.guis.ConditionsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.ConditionsToggleGUI;
import fr.selrirel.mythicmobsgui.guis.DropsGUI;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.IOLoader;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Slots 0 to 4 hold single values, 5 to 8 hold lists whose lore shows the current entries, 12
 * deletes the table and 14 goes back; all other slots do nothing on click.
 */
public class MythicMobsDropTablesGUI extends GUI
{
    /**
     * Page of the drop-table list this menu was opened from, handed to every child GUI so the way
     * back lands on the same page.
     */
    private int page;
    /**
     * YAML file that holds the table; saves, reloads and deletions all target this file.
     */
    private File file;
    /**
     * Set only by the first constructor; each constructor fills exactly one of mdt, dt and dt5,
     * and the rest of the class branches on which one is non-null.
     */
    private MythicDropTable mdt;
    private DropTable dt;
    /**
     * Table from the io.lumine.mythic.core package tree, read and written through mc5 and Utils5
     * rather than mc and Utils.
     */
    private io.lumine.mythic.core.drops.DropTable dt5;
    /**
     * Loaded only by the mdt constructor, where it is passed to Utils.getConfig; the other
     * constructors leave it null.
     */
    private FileConfiguration fc;
    /**
     * Config view used for the mdt and dt tables, both in setItems and in the bonus-item editors.
     */
    private MythicConfig mc;
    private MythicConfigImpl mc5;
    /**
     * Lore lines for slots 5 to 8, filled by setItems as one line per config entry followed by a
     * click hint.
     */
    private List<String> cond = new ArrayList<>();
    private List<String> tc = new ArrayList<>();
    private List<String> dlvl = new ArrayList<>();
    private List<String> drop = new ArrayList<>();
    /**
     * Filter of the list GUI, passed through unchanged so the list can be reopened with it.
     */
    private Filter<?> f;

    /**
     * Uses Utils.getInternalName for the title because this table type is read through the helper
     * rather than its own getter. All fields must be set before setItems, which reads mc, and the
     * inventory is opened last so the player sees it already filled.
     */
    public MythicMobsDropTablesGUI(Player player, MythicDropTable dt, int page, File file, Filter<?> f){
        super(player, 18, Utils.getInternalName(dt));
        this.mdt = dt;
        this.page = page;
        this.file = file;
        this.f = f;
        // Reads the file from disk at construction, so the menu shows what was last saved rather
        // than the loaded runtime state.
        this.fc = YamlConfiguration.loadConfiguration(file);
        this.mc = Utils.getConfig(dt, file, fc);
        this.setItems();
        player.openInventory(inv);
    }

    /**
     * Same order as the other constructors, but the config comes from Utils.getConfig without a
     * preloaded file configuration.
     */
    public MythicMobsDropTablesGUI(Player player, DropTable dt, int page, File file, Filter<?> f){
        super(player, 18, dt.getInternalName());
        this.dt = dt;
        this.page = page;
        this.file = file;
        this.f = f;
        this.mc = Utils.getConfig(dt, file);
        this.setItems();
        player.openInventory(inv);
    }

    /**
     * Loads the config through Utils5 from the "DropTables" section of the file, keyed by the
     * table's internal name.
     */
    public MythicMobsDropTablesGUI(Player player, io.lumine.mythic.core.drops.DropTable dt, int page, File file, Filter<?> f){
        super(player, 18, dt.getInternalName());
        this.dt5 = dt;
        this.page = page;
        this.file = file;
        this.f = f;
        this.mc5 = Utils5.getMythicConfig(dt.getInternalName(), file, "DropTables");
        this.setItems();
        player.openInventory(inv);
    }

    @Override
    protected void setItems() {
        // Empties the inventory first so slots from an earlier fill cannot remain.
        inv.clear();
        // Branch for the io.lumine.mythic.core table, reading from mc5; the later branch does the
        // same for mc.
        if(dt5 != null){
            // The value is appended as text, so a missing key shows whatever getString returns
            // next to the label.
            this.createItem(inv, 0, XMaterial.CHEST, "§6TotalItems: §f" + mc5.getString("TotalItems"));
            this.createItem(inv, 1, XMaterial.DIAMOND_AXE, "§6MaxItems: §f" + mc5.getString("MaxItems"));
            this.createItem(inv, 2, XMaterial.WOODEN_AXE, "§6MinItems: §f" + mc5.getString("MinItems"));
            this.createItem(inv, 3, XMaterial.SHORT_GRASS, "§6BonusLuckItems: §f" + mc5.getString("BonusLuckItems"));
            this.createItem(inv, 4, XMaterial.EXPERIENCE_BOTTLE, "§6BonusLevelItems: §f" + mc5.getString("BonusLevelItems"));
            // A null list is skipped, leaving the item with only its click hint.
            if(mc5.getStringList("Conditions") != null){
                // Each entry becomes an indented line; for a Conditions list of two entries the
                // lore has three lines, the two entries in order and then the hint.
                for (int i = 0; i < mc5.getStringList("Conditions").size(); i++)
                    cond.add("          §6- §a" + mc5.getStringList("Conditions").get(i)); }
            // The hint is added after the entries so it is always the last lore line.
            cond.add("§a>>Click to edit the Conditions of the DropTable<<");
            this.createItem(inv, 5, XMaterial.BRICK, "§6Conditions: §f", cond);
            if(mc5.getStringList("TriggerConditions") != null) {
                for (int i = 0; i < mc5.getStringList("TriggerConditions").size(); i++)
                    tc.add("          §6- §a" + mc5.getStringList("TriggerConditions").get(i)); }
            tc.add("§a>>Click to edit the TriggerConditions of the DropTable<<");
            this.createItem(inv, 6, XMaterial.BEACON, "§6TriggerConditions:", tc);
            if(mc5.getStringList("DropsPerLevel") != null) {
                for (int i = 0; i < mc5.getStringList("DropsPerLevel").size(); i++)
                    dlvl.add("          §6- §a" + mc5.getStringList("DropsPerLevel").get(i)); }
            dlvl.add("§a>>Click to edit the DropsPerLevel of the DropTable<<");
            this.createItem(inv, 7, XMaterial.EXPERIENCE_BOTTLE, "§6DropsPerLevel: §a", dlvl);
            if(mc5.getStringList("Drops") != null) {
                for (int i = 0; i < mc5.getStringList("Drops").size(); i++)
                    drop.add("          §6- §a" + mc5.getStringList("Drops").get(i)); }
            drop.add("§a>>Click to edit the Drops of the DropTable<<");
            this.createItem(inv, 8, XMaterial.BLACK_SHULKER_BOX, "§6Drops: §a", drop);

        }
        // mdt and dt share the mc config view, so one branch serves both.
        if(dt != null || mdt != null){
            this.createItem(inv, 0, XMaterial.CHEST, "§6TotalItems: §f" + mc.getString("TotalItems"));
            this.createItem(inv, 1, XMaterial.DIAMOND_AXE, "§6MaxItems: §f" + mc.getString("MaxItems"));
            this.createItem(inv, 2, XMaterial.WOODEN_AXE, "§6MinItems: §f" + mc.getString("MinItems"));
            this.createItem(inv, 3, XMaterial.SHORT_GRASS, "§6BonusLuckItems: §f" + mc.getString("BonusLuckItems"));
            this.createItem(inv, 4, XMaterial.EXPERIENCE_BOTTLE, "§6BonusLevelItems: §f" + mc.getString("BonusLevelItems"));
            if(mc.getStringList("Conditions") != null){
                for (int i = 0; i < mc.getStringList("Conditions").size(); i++)
                    cond.add("          §6- §a" + mc.getStringList("Conditions").get(i)); }
            cond.add("§a>>Click to edit the Conditions of the DropTable<<");
            this.createItem(inv, 5, XMaterial.BRICK, "§6Conditions: §f", cond);
            if(mc.getStringList("TriggerConditions") != null) {
                for (int i = 0; i < mc.getStringList("TriggerConditions").size(); i++)
                    tc.add("          §6- §a" + mc.getStringList("TriggerConditions").get(i)); }
            tc.add("§a>>Click to edit the TriggerConditions of the DropTable<<");
            this.createItem(inv, 6, XMaterial.BEACON, "§6TriggerConditions:", tc);
            if(mc.getStringList("DropsPerLevel") != null) {
                for (int i = 0; i < mc.getStringList("DropsPerLevel").size(); i++)
                    dlvl.add("          §6- §a" + mc.getStringList("DropsPerLevel").get(i)); }
            dlvl.add("§a>>Click to edit the DropsPerLevel of the DropTable<<");
            this.createItem(inv, 7, XMaterial.EXPERIENCE_BOTTLE, "§6DropsPerLevel: §a", dlvl);
            if(mc.getStringList("Drops") != null) {
                for (int i = 0; i < mc.getStringList("Drops").size(); i++)
                    drop.add("          §6- §a" + mc.getStringList("Drops").get(i)); }
            drop.add("§a>>Click to edit the Drops of the DropTable<<");
            this.createItem(inv, 8, XMaterial.BLACK_SHULKER_BOX, "§6Drops: §a", drop);

        }
        // Delete and Back are placed for every table type, outside both branches.
        this.createItem(inv, 12, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the DropTable<<");
        this.createItem(inv, 14, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the DropListGUI<<");
    }

    @Override
    public void click(Player player, int i, ItemStack is, ClickType clickType) {
        switch (i) {
            // Opens an Integer editor whose first callback saves the entered value under
            // "TotalItems" and whose second callback builds a new menu for the same table as the
            // way back.
            case 0 -> {
                if(dt5 != null) {
                    // Utils5.saveDT gets page, file and filter too, so it has what it needs to
                    // bring the player back to this menu.
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.CHEST, l -> Utils5.saveDT(player, dt5, page, file, f, "TotalItems", l), () -> new MythicMobsDropTablesGUI(player, this.dt5, page, file, f)); }
                if(mdt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.CHEST, l -> Utils.saveMDT(player, mdt, page, file, f, "TotalItems", l), () -> new MythicMobsDropTablesGUI(player, this.mdt, page, file, f));
                }
                if(dt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.CHEST, l -> Utils.saveDT(player, dt, page, file, f, "TotalItems", l), () -> new MythicMobsDropTablesGUI(player, this.dt, page, file, f));
                }
            }
            // Same pattern as slot 0, saving the entered number under "MaxItems".
            case 1 -> {
                if(dt5 != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.DIAMOND_AXE, l -> Utils5.saveDT(player, dt5, page, file, f, "MaxItems", l), () -> new MythicMobsDropTablesGUI(player, dt5, page, file, f)); }
                if(mdt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.DIAMOND_AXE, l -> Utils.saveMDT(player, mdt, page, file, f, "MaxItems", l), () -> new MythicMobsDropTablesGUI(player, this.mdt, page, file, f));
                }
                if(dt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.DIAMOND_AXE, l -> Utils.saveDT(player, dt, page, file, f, "MaxItems", l), () -> new MythicMobsDropTablesGUI(player, this.dt, page, file, f));
                }
            }
            // Same pattern as slot 0, saving the entered number under "MinItems".
            case 2 -> {
                if(dt5 != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.WOODEN_AXE, l -> Utils5.saveDT(player, dt5, page, file, f, "MinItems", l), () -> new MythicMobsDropTablesGUI(player, dt5, page, file, f));
                }
                if(mdt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.WOODEN_AXE, l -> Utils.saveMDT(player, mdt, page, file, f, "MinItems", l), () -> new MythicMobsDropTablesGUI(player, this.mdt, page, file, f));
                }
                if(dt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.WOODEN_AXE, l -> Utils.saveDT(player, dt, page, file, f, "MinItems", l), () -> new MythicMobsDropTablesGUI(player, this.dt, page, file, f));
                }
            }
            // BonusLuckItems is stored as a range string built from the entered number and the
            // current TotalItems, e.g. input 2 with TotalItems "5" saves "2to5".
            case 3 -> {
                if(dt5 != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.SHORT_GRASS, i3 -> {
                        // TotalItems is read from the config loaded when this menu was built; if
                        // it is missing, nothing is saved and the player only gets a chat message.
                        if(mc5.getString("TotalItems") != null) {
                            Utils5.saveDT(player, dt5, page, file, f, "BonusLuckItems", i3 + "to" + mc5.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, dt5, page, file, f));


                }
                if(mdt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.SHORT_GRASS, i3 -> {
                        if(mc.getString("TotalItems") != null) {
                            Utils.saveMDT(player, mdt, page, file, f, "BonusLuckItems", i3 + "to" + mc.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, this.mdt, page, file, f));
                }
                if(dt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.SHORT_GRASS, i3 -> {
                        if(mc.getString("TotalItems") != null) {
                            Utils.saveDT(player, dt, page, file, f, "BonusLuckItems", i3 + "to" + mc.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, this.dt, page, file, f));
                }
            }
            // Same range rule as slot 3, stored under BonusLevelItems: input 1 with TotalItems "4"
            // saves "1to4".
            case 4 -> {
                if(dt5 != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i4 -> {
                        if(mc5.getString("TotalItems") != null) {
                            Utils5.saveDT(player, dt5, page, file, f, "BonusLevelItems", i4 + "to" + mc5.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, dt5, page, file, f));
                }
                if(mdt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i4 -> {
                        if(mc.getString("TotalItems") != null) {
                            Utils.saveMDT(player, mdt, page, file, f, "BonusLevelItems", i4 + "to" + mc.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, this.mdt, page, file, f));
                }
                if(dt != null) {
                    new InfiniteInventoryEditor<>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i4 -> {
                        if(mc.getString("TotalItems") != null) {
                            Utils.saveDT(player, dt, page, file, f, "BonusLevelItems", i4 + "to" + mc.getString("TotalItems"));
                        }else{
                            player.sendMessage("TotalItems is null");
                        }
                    }, () -> new MythicMobsDropTablesGUI(player, this.dt, page, file, f));
                }
            }
            // Click type picks the action on Conditions: left opens the selector to add one, right
            // opens the toggle editor, middle or drop opens the line-removal list, and any other
            // click type does nothing.
            case 5 -> {
                switch (clickType) {
                    case LEFT -> {
                        if(dt5 != null){
                            new ConditionsSelectorGUI(player, dt5, page, file, "Conditions", f);}
                        if(mdt != null){
                            new ConditionsSelectorGUI(player, mdt, page, file, "Conditions", f);}
                        if(dt != null){
                            new ConditionsSelectorGUI(player, dt, page, file, "Conditions", f);
                        }

                    }
                    case RIGHT -> {
                        if(dt5 != null){
                            new ConditionsToggleGUI(player, dt5, page, file, "Conditions", f);}
                        if(mdt != null){
                            new ConditionsToggleGUI(player, mdt, page, file, "Conditions", f);}
                        if(dt != null){
                            new ConditionsToggleGUI(player, dt, page, file, "Conditions", f);}
                    }
                    case MIDDLE, DROP -> {
                        if(dt5 != null){
                            // RemoveLineListGUI takes the key before the file, unlike the other
                            // child GUIs.
                            new RemoveLineListGUI(player, dt5, page, "Conditions", file, f);}
                        if(mdt != null){
                            new RemoveLineListGUI(player, mdt, page, "Conditions", file, f);}
                        if(dt != null){
                            new RemoveLineListGUI(player, dt, page, "Conditions", file, f);
                        }
                    }
                }
            }
            // Same click-type mapping as slot 5, applied to the "TriggerConditions" key.
            case 6 ->{
                switch (clickType) {
                    case LEFT -> {
                        if(dt5 != null) {
                            new ConditionsSelectorGUI(player, dt5, page, file, "TriggerConditions", f);
                        }
                        if(mdt != null) {
                            new ConditionsSelectorGUI(player, mdt, page, file, "TriggerConditions", f);
                        }
                        if(dt != null) {
                            new ConditionsSelectorGUI(player, dt, page, file, "TriggerConditions", f);
                        }
                    }
                    case RIGHT -> {
                        if(dt5 != null) {
                            new ConditionsToggleGUI(player, dt5, page, file, "TriggerConditions", f);
                        }
                        if(mdt != null) {
                            new ConditionsToggleGUI(player, mdt, page, file, "TriggerConditions", f);
                        }
                        if(dt != null) {
                            new ConditionsToggleGUI(player, dt, page, file, "TriggerConditions", f);
                        }
                    }
                    case MIDDLE, DROP -> {
                        if(dt5 != null){
                            new RemoveLineListGUI(player, dt5, page, "TriggerConditions", file, f);}
                        if(mdt != null) {
                            new RemoveLineListGUI(player, mdt, page, "TriggerConditions", file, f); }
                        if (dt != null) {
                            new RemoveLineListGUI(player, dt, page, "TriggerConditions", file, f);
                        }
                    }
                }
            }
            // Left click opens DropsGUI on "DropsPerLevel"; right, middle and drop all open the
            // line-removal list.
            case 7 -> {
                switch (clickType) {
                    case LEFT -> {
                        if(dt5 != null) {
                            new DropsGUI(player, dt5, page, file, "DropsPerLevel", f);
                        }
                        if(mdt != null) {
                            new DropsGUI(player, mdt, page, file, "DropsPerLevel", f);
                        }
                        if(dt != null) {
                            new DropsGUI(player, dt, page, file, "DropsPerLevel", f);
                        }
                    }
                    case RIGHT, MIDDLE, DROP -> {
                        if(dt5 != null) {
                            new RemoveLineListGUI(player, dt5, page, "DropsPerLevel", file, f);
                        }
                        if(mdt != null) {
                            new RemoveLineListGUI(player, mdt, page, "DropsPerLevel", file, f);
                        }
                        if(dt != null) {
                            new RemoveLineListGUI(player, dt, page, "DropsPerLevel", file, f);
                        }
                    }
                }
            }
            // Same mapping as slot 7, applied to the "Drops" key.
            case 8 ->{
                switch (clickType) {
                    case LEFT -> {
                        if(dt5 != null) {
                            new DropsGUI(player, dt5, page, file, "Drops", f);
                        }
                        if(mdt != null) {
                            new DropsGUI(player, mdt, page, file, "Drops", f);
                        }
                        if(dt != null) {
                            new DropsGUI(player, dt, page, file, "Drops", f);
                        }
                    }
                    case RIGHT, MIDDLE, DROP -> {
                        if (dt5 != null) {
                            new RemoveLineListGUI(player, dt5, page, "Drops", file, f);
                        }
                        if (mdt != null) {
                            new RemoveLineListGUI(player, mdt, page, "Drops", file, f);
                        }
                        if (dt != null) {
                            new RemoveLineListGUI(player, dt, page, "Drops", file, f);
                        }
                    }
                }
            }
            // Asks for confirmation, then removes the table's section from the file, saves it,
            // deletes the file once it has no top-level keys, and reloads MythicMobs before
            // reopening the list.
            case 12 -> {
                if(dt5 != null){
                    // The IOLoader gives the config object that MythicMobs itself loaded for the
                    // file, fetched through reflection on getCustomConfig.
                    IOLoader ioLoader = Utils5.getIOLoader(file, "DropTables");
                    // The config class lives in a different package depending on the MythicMobs build
                    try{
                        // Class.forName throws if the class is absent; that exception, or a failed
                        // cast or reflective call, drops into the next catch to try another config
                        // type.
                        Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
                        io.lumine.mythic.bukkit.utils.config.file.FileConfiguration config = (io.lumine.mythic.bukkit.utils.config.file.FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
                        // The ToggleEditor callback receives the player's choice; false reopens
                        // this menu unchanged.
                        new ToggleEditor(player, "Delete " + dt5.getInternalName() + " ?", "Delete", (bool) -> {
                            if(bool){
                                // Setting the key to null removes the whole table section from the
                                // config.
                                config.set(dt5.getInternalName(), null);
                                try {
                                    // If saving fails, the return skips the file check, the reload
                                    // and the success message, so nothing reports a deletion that
                                    // did not reach disk.
                                    config.save(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // When the removed table was the last top-level key, the now-empty
                                // file itself is deleted.
                                if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                    file.delete();
                                }
                                // The list GUI and success message are shown only from the reload
                                // callback, after MythicMobs has re-read its files.
                                Utils5.reloadMM(player, (i2) -> {
                                    // Opens the list through its one-argument constructor, without
                                    // the stored page and filter that the Back button passes.
                                    new MythicMobsDropTablesListGUI(player);
                                    player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + dt5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
                                });
                            }else{
                                new MythicMobsDropTablesGUI(player, dt5, page, file, f);
                            }
                        });
                    }catch (Exception exception){
                        // Second attempt with the config class under io.lumine.mythic.utils, using
                        // the same confirm-and-delete sequence.
                        try {
                            Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
                            io.lumine.mythic.utils.config.file.FileConfiguration config = (io.lumine.mythic.utils.config.file.FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
                            new ToggleEditor(player, "Delete " + dt5.getInternalName() + " ?", "Delete", (bool) -> {
                                if(bool){
                                    config.set(dt5.getInternalName(), null);
                                    try {
                                        config.save(file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                        file.delete();
                                    }
                                    Utils5.reloadMM(player, (i2) -> {
                                        new MythicMobsDropTablesListGUI(player);
                                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + dt5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
                                    });
                                }else{
                                    new MythicMobsDropTablesGUI(player, dt5, page, file, f);
                                }
                            });
                        }catch (Exception exception2){
                            // Last attempt casts the result to Bukkit's own FileConfiguration with
                            // no class check first.
                            try {
                                FileConfiguration config = (FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
                                new ToggleEditor(player, "Delete " + dt5.getInternalName() + " ?", "Delete", (bool) -> {
                                    if(bool){
                                        config.set(dt5.getInternalName(), null);
                                        try {
                                            config.save(file);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return;
                                        }
                                        if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                            file.delete();
                                        }
                                        Utils5.reloadMM(player, (i2) -> {
                                            new MythicMobsDropTablesListGUI(player);
                                            player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + dt5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
                                        });
                                    }else{
                                        new MythicMobsDropTablesGUI(player, dt5, page, file, f);
                                    }
                                });
                            }catch (Exception e){
                                // When all three attempts fail, only the stack trace is printed
                                // and no confirmation menu opens.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // For this table type the file is loaded as a plain Bukkit YamlConfiguration at
                // click time, so the deletion works on the current file contents.
                if(mdt != null){
                    YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
                    // Same confirm, remove, save, empty-file check and reload sequence as for dt5,
                    // but through Utils.reloadMM.
                    new ToggleEditor(player, "Delete " + Utils.getInternalName(mdt) + " ?", "Delete", (bool) -> {
                        if(bool){
                            config.set(Utils.getInternalName(mdt), null);
                            try {
                                config.save(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                file.delete();
                            }
                            Utils.reloadMM(player, (i1) -> {
                                new MythicMobsDropTablesListGUI(player);
                                player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + Utils.getInternalName(mdt) + ChatColor.GREEN + " was removed successfully!");
                            });
                        }else{
                            new MythicMobsDropTablesGUI(player, mdt, page, file, f);
                        }
                    });
                }
                // Loads the file through loadConfiguration on the io.lumine.xikage.mythicmobs
                // YamlConfiguration class, found by name and called by reflection.
                if(dt != null){
                    try{
                        Class<?> clazz = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
                        // An instance is created with newInstance and passed to invoke, so the
                        // class needs an accessible no-argument constructor.
                        io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration config = (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file);
                        new ToggleEditor(player, "Delete " + dt.getInternalName() + " ?", "Delete", (bool) -> {
                            if(bool){
                                config.set(dt.getInternalName(), null);
                                try {
                                    config.save(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                    file.delete();
                                }
                                Utils.reloadMM(player, (i1) -> {
                                    new MythicMobsDropTablesListGUI(player);
                                    player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + dt.getInternalName() + ChatColor.GREEN + " was removed successfully!");
                                });
                            }else{
                                new MythicMobsDropTablesGUI(player, dt, page, file, f);
                            }
                        });
                    }catch (Exception e){
                        try {
                            // Falls back to the YamlConfiguration class under io.lumine.utils when
                            // the first lookup or call throws.
                            Class<?> clazz = Class.forName("io.lumine.utils.config.file.YamlConfiguration");
                            io.lumine.utils.config.file.FileConfiguration config = (io.lumine.utils.config.file.FileConfiguration) clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file);
                            new ToggleEditor(player, "Delete " + dt.getInternalName() + " ?", "Delete", (bool) -> {
                                if(bool){
                                    config.set(dt.getInternalName(), null);
                                    try {
                                        config.save(file);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        return;
                                    }
                                    if(config.getKeys(false) == null || config.getKeys(false).isEmpty()){
                                        file.delete();
                                    }
                                    Utils.reloadMM(player, (i1) -> {
                                        new MythicMobsDropTablesListGUI(player);
                                        player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "DropTable " + ChatColor.GOLD + dt.getInternalName() + ChatColor.GREEN + " was removed successfully!");
                                    });
                                }else{
                                    new MythicMobsDropTablesGUI(player, dt, page, file, f);
                                }
                            });
                        }catch (Exception exc){
                            // When both lookups fail, only the stack trace is printed and the menu
                            // stays as it is.
                            exc.printStackTrace();
                        }
                    }
                }
            }
            // Returns to the drop-table list on the page and with the filter this menu was opened
            // with.
            case 14 -> {
                new MythicMobsDropTablesListGUI(player, page, f);
            }
        }
    }
}
