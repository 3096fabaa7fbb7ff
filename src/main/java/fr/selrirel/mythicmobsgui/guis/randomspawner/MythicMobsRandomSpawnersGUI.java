/*
 * Builds an 18-slot chest menu for viewing and editing one MythicMobs random spawner. It works
 * with either the newer io.lumine.mythic API (newRs/newMc) or the legacy io.lumine.xikage API
 * (rs/mc); each constructor sets only one pair, and setItems, click and back branch on which
 * spawner field is non-null. setItems shows each setting as a labelled item. click maps a slot to
 * a sub-editor (InventoryEditor, InfiniteInventoryEditor, ToggleEditor or a conditions GUI), and
 * that editor's callback writes the value through Utils.saveRS, Utils5.saveRS or straight into the
 * config. Multi-select editors share a per-click list that is seeded from the comma-separated
 * config value and joined back on confirm. Slot 16 removes the spawner from its file and reloads;
 * slot 17 returns to the list page.
 */
package fr.selrirel.mythicmobsgui.guis.randomspawner;

import fr.selrirel.mythicmobsgui.guis.ConditionsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.ConditionsToggleGUI;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.mythic.core.config.IOLoader;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.mythic.core.spawning.random.RandomSpawnerAction;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The menu is laid out with slots 0 to 10 for the spawner's settings, 16 for Delete and 17 for
 * Back. inv and createItem come from GUI.
 */
public class MythicMobsRandomSpawnersGUI extends GUI {

    /**
     * Legacy spawner, set only by the two xikage constructors. A non-null value selects the legacy
     * branches in setItems, click and back.
     */
    private RandomSpawner rs;
    /**
     * Newer-API spawner, set only by the two io.lumine.mythic.core constructors. Because an
     * instance gets only one of rs and newRs, code that tests both runs just one branch.
     */
    private io.lumine.mythic.core.spawning.random.RandomSpawner newRs;
    /**
     * Legacy config section paired with rs. Type, UseWorldScaling, Conditions, Worlds, Biomes,
     * Reason and PointType are read from it, and the legacy Worlds, Biomes and Reason editors
     * write to it directly.
     */
    private MythicConfig mc;
    /**
     * Newer config section paired with newRs. It is read for display and passed to Utils5.saveRS
     * so that the save targets the same section.
     */
    private MythicConfigImpl newMc;
    /**
     * Page of the spawner list this menu was opened from. It is handed to every save, to back and
     * to slot 17, so the player returns to the same list page.
     */
    private int page;
    /**
     * Lore for the Conditions item. setItems appends one formatted line per condition and then the
     * click hint.
     */
    private List<String> cond = new ArrayList<>();
    /**
     * List filter passed along unchanged to saves, sub-menus and the list GUI, so the list reopens
     * with the same filter.
     */
    private Filter<?> f;

    /**
     * Legacy constructor with a config that is already known. The fields are assigned before
     * setItems because setItems reads rs and mc. The inventory opens only after it has been
     * filled, so the player sees the finished menu.
     */
    public MythicMobsRandomSpawnersGUI (Player p, RandomSpawner rs, int page, MythicConfig mc, Filter<?> f){
        super(p, 18, Utils.getName(rs));
        this.rs = rs;
        this.mc = mc;
        this.f = f;
        this.page = page;
        setItems();
        p.openInventory(inv);
    }

    /**
     * Looks up the legacy config through Utils.getRandomSpawnerMythicConfig. back and the
     * delete-cancel path use this constructor, so the menu reopens with the config fetched again.
     */
    public MythicMobsRandomSpawnersGUI (Player p, RandomSpawner rs, int page, Filter<?> f){
        this(p, rs, page, Utils.getRandomSpawnerMythicConfig(rs), f);
    }

    /**
     * Newer-API constructor. The title comes from rs.getName(), and only newRs and newMc are set,
     * which makes setItems take the newer branch.
     */
    public MythicMobsRandomSpawnersGUI (Player p, io.lumine.mythic.core.spawning.random.RandomSpawner rs, int page, MythicConfigImpl newMc, Filter<?> f){
        super(p, 18, rs.getName());
        this.newRs = rs;
        this.newMc = newMc;
        this.f = f;
        this.page = page;
        setItems();
        p.openInventory(inv);
    }

    /**
     * Newer-API convenience constructor that fetches the config through
     * Utils5.getRandomSpawnerMythicConfig. back and the delete-cancel path use it.
     */
    public MythicMobsRandomSpawnersGUI (Player p, io.lumine.mythic.core.spawning.random.RandomSpawner rs, int page,Filter<?> f){
        this(p, rs, page, Utils5.getRandomSpawnerMythicConfig(rs), f);
    }

    @Override
    protected void setItems() {
        if (newRs != null) {
            // The label shows the enum constant name of the spawner's action, which matches what
            // slot 0 saves.
            createItem(inv, 0, XMaterial.ARROW, "§6Action: §f" + newRs.getAction().name(), "§a>>Click to edit the Action of the RandomSpawner<<");
            // Type is read as a raw string. The slot 1 editor saves several internal names joined
            // by commas, for example "A,B".
            String type = newMc.getString("Type");
            if (type != null) {
                ItemStack mmItem = null;
                // The newer mob manager returns an Optional, so existence is tested with
                // isPresent(). For a known mob, the icon is built by XMatMM5.mmItem.
                if (!MythicBukkit.inst().getMobManager().getMythicMob(type).isPresent())
                    createItem(inv, 1, XMaterial.SHEEP_SPAWN_EGG, "§6Type: §fnull", "§a>>Click to edit the Type of the RandomSpawner<<");
                else
                    mmItem = XMatMM5.mmItem(MythicBukkit.inst().getMobManager().getMythicMob(type).get());
                createItem(inv, 1, mmItem, "§6Type: §f" + newMc.getString("Type"), "§a>>Click to edit the Type of the RandomSpawner<<");
            } else {
                // With no Type key, slot 1 shows a sheep spawn egg labelled null.
                createItem(inv, 1, XMaterial.SHEEP_SPAWN_EGG, "§6Type: §fnull", "§a>>Click to edit the Type of the RandomSpawner<<");
            }
            // Level, Chance and Priority are read from the newer spawner's getters rather than
            // from newMc.
            createItem(inv, 2, XMaterial.EXPERIENCE_BOTTLE, "§6Level: §f" + newRs.getLevel(), "§a>>Click to edit the Level of the RandomSpawner<<");
            createItem(inv, 3, XMaterial.FEATHER, "§6Chance: §f" + newRs.getChance(), "§a>>Click to edit the Chance of the RandomSpawner<<");
            createItem(inv, 4, XMaterial.END_PORTAL_FRAME, "§6Priority: §f" + newRs.getPriority(), "§a>>Click to edit the Priority of the RandomSpawner<<");
            // UseWorldScaling is shown as a string here; slot 5 reads the same key with getBoolean
            // to flip it.
            createItem(inv, 5, XMaterial.GRASS_BLOCK, "§6UseWorldScaling: §f" + newMc.getString("UseWorldScaling"), "§a>>Click to edit the UseWorldScaling of the RandomSpawner<<");
            // Each condition becomes an indented dash line, so a condition x turns into "
            // §6- §ax". getStringList is called again on each pass of the loop.
            if (newMc.getStringList("Conditions")!=null)
                for (int i=0; i<newMc.getStringList("Conditions").size(); i++)
                    cond.add("          §6- §a" + newMc.getStringList("Conditions").get(i));
            // The click hint is appended after the condition lines, so it sits at the bottom of
            // the lore.
            cond.add("§a>>Click to edit the Conditions of the RandomSpawner<<");
            createItem(inv, 6, XMaterial.BRICK, "§6Conditions: §f", cond);
            // Worlds, Biomes and Reason are shown as the raw comma-joined strings that slots 7, 8
            // and 9 save.
            createItem(inv, 7, XMaterial.DIRT, "§6Worlds: §f" + newMc.getString("Worlds"), "§a>>Click to edit the Worlds of the RandomSpawner<<");
            createItem(inv, 8, XMaterial.PODZOL, "§6Biomes: §f" + newMc.getString("Biomes"), "§a>>Click to edit the Biomes of the RandomSpawner<<");
            createItem(inv, 9, XMaterial.DIAMOND_SWORD, "§6Reason: §f" + newMc.getString("Reason"), "§a>>Click to edit the Reason of the RandomSpawner<<");
            createItem(inv, 10, XMaterial.REDSTONE, "§6PointType: §f" + newMc.getString("PointType"), "§a>>Click to edit the PointType of the RandomSpawner<<");
        }
        // Legacy branch with the same slot layout. The legacy mob manager returns the mob or null
        // instead of an Optional, and level, chance and priority are read through Utils helpers.
        if (rs != null) {
            createItem(inv, 0, XMaterial.ARROW, "§6Action: §f" + rs.getAction().name(), "§a>>Click to edit the Action of the RandomSpawner<<");
            String type = mc.getString("Type");
            if (type != null) {
                ItemStack mmItem = null;
                // A null result means no mob with that internal name is loaded in the legacy
                // manager.
                if (MythicMobs.inst().getMobManager().getMythicMob(type) == null)
                    createItem(inv, 1, XMaterial.SHEEP_SPAWN_EGG, "§6Type: §fnull", "§a>>Click to edit the Type of the RandomSpawner<<");
                else
                    mmItem = XMatMM.mmItem(MythicMobs.inst().getMobManager().getMythicMob(type));
                createItem(inv, 1, mmItem, "§6Type: §f" + mc.getString("Type"), "§a>>Click to edit the Type of the RandomSpawner<<");
            } else {
                createItem(inv, 1, XMaterial.SHEEP_SPAWN_EGG, "§6Type: §fnull", "§a>>Click to edit the Type of the RandomSpawner<<");
            }
            // Utils.getLevel, getChance and getPriority read the values from the legacy spawner
            // object.
            createItem(inv, 2, XMaterial.EXPERIENCE_BOTTLE, "§6Level: §f" + Utils.getLevel(rs), "§a>>Click to edit the Level of the RandomSpawner<<");
            createItem(inv, 3, XMaterial.FEATHER, "§6Chance: §f" + Utils.getChance(rs), "§a>>Click to edit the Chance of the RandomSpawner<<");
            createItem(inv, 4, XMaterial.END_PORTAL_FRAME, "§6Priority: §f" + Utils.getPriority(rs), "§a>>Click to edit the Priority of the RandomSpawner<<");
            createItem(inv, 5, XMaterial.GRASS_BLOCK, "§6UseWorldScaling: §f" + mc.getString("UseWorldScaling"), "§a>>Click to edit the UseWorldScaling of the RandomSpawner<<");
            // Same condition formatting as the newer branch, read from mc.
            if (mc.getStringList("Conditions")!=null)
                for (int i=0; i<mc.getStringList("Conditions").size(); i++)
                    cond.add("          §6- §a" + mc.getStringList("Conditions").get(i));
            cond.add("§a>>Click to edit the Conditions of the RandomSpawner<<");
            createItem(inv, 6, XMaterial.BRICK, "§6Conditions: §f", cond);
            createItem(inv, 7, XMaterial.DIRT, "§6Worlds: §f" + mc.getString("Worlds"), "§a>>Click to edit the Worlds of the RandomSpawner<<");
            createItem(inv, 8, XMaterial.PODZOL, "§6Biomes: §f" + mc.getString("Biomes"), "§a>>Click to edit the Biomes of the RandomSpawner<<");
            createItem(inv, 9, XMaterial.DIAMOND_SWORD, "§6Reason: §f" + mc.getString("Reason"), "§a>>Click to edit the Reason of the RandomSpawner<<");
            createItem(inv, 10, XMaterial.REDSTONE, "§6PointType: §f" + mc.getString("PointType"), "§a>>Click to edit the PointType of the RandomSpawner<<");
        }
        // Delete and Back are added for both API paths.
        createItem(inv, 16, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the RandomSpawner<<");
        createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the RandomSpawnersListGUI<<");
    }

    /**
     * Reopens this menu for the same spawner through the constructor that looks up the config
     * again. Every sub-editor's slot 51 Back button and the numeric editors' back callbacks lead
     * here.
     */
    private void back(Player p){
        if (rs != null)
            new MythicMobsRandomSpawnersGUI(p, rs, page, f);
        if (newRs != null)
            new MythicMobsRandomSpawnersGUI(p, newRs, page, f);
    }

    @Override
    public void click(Player p, int slot, ItemStack i, ClickType click) {
        // A fresh list is made on each click and captured by the editor callbacks. Each selection
        // session therefore starts from the config's current value and not from an earlier
        // session.
        List<String> list = new ArrayList<>();
        switch (slot){
            case 0:
                if ( newRs != null ){
                    // The options are all RandomSpawnerAction constants, labelled by name. The
                    // setup lambda adds a Back button at slot 51. Any other slot is treated as
                    // picking trigger.getT().
                    new InventoryEditor<RandomSpawnerAction>(p, "", ArrayUtils.enumList(RandomSpawnerAction.class), RandomSpawnerAction::name, XMaterial.ARROW, trigger -> {
                        switch (trigger.getSlot()){
                            case 51:
                                back(p);
                                break;
                            default:
                                // The chosen constant's name is stored under Action through
                                // Utils5.saveRS, addressed by the spawner name and newMc.
                                Utils5.saveRS(p, newRs.getName(), page, newMc, f, "Action", trigger.getT().name());
                                break;
                        }
                    }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                }
                if ( rs != null ){
                    // Same action picker for the legacy enum, saving through Utils.saveRS with the
                    // legacy spawner name and mc.
                    new InventoryEditor<io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerAction>(p, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerAction.class), io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerAction::name, XMaterial.ARROW, trigger -> {
                        switch (trigger.getSlot()){
                            case 51:
                                back(p);
                                break;
                            default:
                                Utils.saveRS(p, Utils.getName(rs), page, mc, f, "Action", trigger.getT().name());
                                break;
                        }
                    }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                }
                break;

            case 1:
                if ( newRs != null ){
                    // Seeds the selection from Type split on commas, so "A,B" gives [A, B]. When
                    // Type is absent, the list starts empty.
                    String s = newMc.getString("Type");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                    // The options are all loaded mobs sorted by internal name. The item factory
                    // makes each mob's icon and marks it when its internal name is already in the
                    // list.
                    new InventoryEditor<MythicMob>(p, "", ArrayUtils.sortList(Utils5.getMM5List(), MythicMob::getInternalName), MythicMob::getInternalName, mob -> {
                        ItemStack item = XMatMM5.mmItem(mob);
                        if (list.contains(mob.getInternalName())){
                            // The Durability enchantment combined with HIDE_ENCHANTS gives a glint
                            // without visible enchant text. getItemMeta returns a copy in Bukkit,
                            // so the meta must be set back for the flag to stick.
                            item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            ItemMeta meta = item.getItemMeta();
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            item.setItemMeta(meta);
                        }
                        return item;
                    }, trigger -> {
                        switch (trigger.getSlot()){
                            case 51:
                                back(p);
                                break;
                            // Slot 49 confirms the selection. The entries are joined with a
                            // trailing comma, which is then cut off, so [A, B] gives "A,B," and
                            // then "A,B". An empty list leaves "" and stores null under Type.
                            case 49:
                                String mm = "";
                                for (String name : list){
                                    mm = mm + name + ",";
                                }
                                if (mm.length() == 0){
                                    if (newRs != null)
                                        Utils5.saveRS(p, newRs, page, f, "Type", null);
                                }else {
                                    // Drops the final comma; the string is non-empty here, so
                                    // length - 1 is at least 0.
                                    mm = mm.substring(0, mm.length() - 1);
                                    if (newRs != null)
                                        Utils5.saveRS(p, newRs, page, f, "Type", mm);
                                }
                                break;
                            default:
                                // Any other slot toggles a mob. The clicked item's display name is
                                // the value compared with and stored in the list.
                                ItemStack mmItem = trigger.getItem();
                                String internalName = mmItem.getItemMeta().getDisplayName();
                                // If the name is already selected, the glint is removed along with
                                // the entry. The second check removes an entry that carries a
                                // trailing comma. Otherwise the name is added with a glint, so
                                // clicking A twice adds A and then removes it.
                                if (list.contains(internalName)){
                                    mmItem.removeEnchantment(Enchantment.DURABILITY);
                                    list.remove(internalName);
                                    break;
                                }
                                if (list.contains(internalName + ",")){
                                    mmItem.removeEnchantment(Enchantment.DURABILITY);
                                    list.remove(internalName + ",");
                                    break;
                                }
                                // Marks the newly selected item with the same hidden-enchant glint
                                // the item factory uses.
                                mmItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                ItemMeta meta = mmItem.getItemMeta();
                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                mmItem.setItemMeta(meta);
                                list.add(internalName);
                                break;
                        }
                    }, editor -> {
                        // Slots 49 and 51 are the control buttons. The trigger switch handles them
                        // before its default toggle branch, so they never count as selections.
                        editor.addinteractableSlot(49, XMaterial.EMERALD, "Validates Mobs Selected", "");
                        editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                    });
                }
                if ( rs != null ){
                    // Legacy Type editor, seeded the same way from mc.
                    String s = mc.getString("Type");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                    // Legacy options come from Utils.getMMList, sorted by internal name, with
                    // icons from XMatMM.mmItem.
                    new InventoryEditor<io.lumine.xikage.mythicmobs.mobs.MythicMob>(p, "", ArrayUtils.sortList(Utils.getMMList(), io.lumine.xikage.mythicmobs.mobs.MythicMob::getInternalName), io.lumine.xikage.mythicmobs.mobs.MythicMob::getInternalName, mob -> {
                        ItemStack item = XMatMM.mmItem(mob);
                        if (list.contains(mob.getInternalName())){
                            item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            ItemMeta meta = item.getItemMeta();
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            item.setItemMeta(meta);
                        }
                        return item;
                    }, trigger -> {
                        switch (trigger.getSlot()){
                            case 51:
                                back(p);
                                break;
                            // The legacy confirm uses the same join and trailing-comma cut, then
                            // saves through Utils.saveRS with mc. An empty selection stores null.
                            case 49:
                                String mm = "";
                                for (String name : list){
                                    mm = mm + name + ",";
                                }
                                if (mm.length() == 0){
                                    if (rs != null)
                                        Utils.saveRS(p, Utils.getName(rs), page, mc, f, "Type", null);
                                }else {
                                    mm = mm.substring(0, mm.length() - 1);
                                    if (rs != null)
                                        Utils.saveRS(p, Utils.getName(rs), page, mc, f, "Type", mm);
                                }
                                break;
                            default:
                                // The toggle works as in the newer branch, using the display name
                                // of the clicked legacy mob item.
                                ItemStack mmItem = trigger.getItem();
                                String internalName = mmItem.getItemMeta().getDisplayName();
                                if (list.contains(internalName)){
                                    mmItem.removeEnchantment(Enchantment.DURABILITY);
                                    list.remove(internalName);
                                    break;
                                }
                                if (list.contains(internalName + ",")){
                                    mmItem.removeEnchantment(Enchantment.DURABILITY);
                                    list.remove(internalName + ",");
                                    break;
                                }
                                mmItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                                ItemMeta meta = mmItem.getItemMeta();
                                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                mmItem.setItemMeta(meta);
                                list.add(internalName);
                                break;
                        }
                    }, editor -> {
                        editor.addinteractableSlot(49, XMaterial.EMERALD, "Validates Mobs Selected", "");
                        editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                    });
                }
                break;

            case 2:
                if ( newRs != null ) {
                    // Integer input editor for Level. Its callback receives the entered value and
                    // saves it under Level; the runnable returns to this menu through back.
                    new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.EXPERIENCE_BOTTLE, level -> {
                        Utils5.saveRS(p, newRs.getName(), page, newMc, f, "Level", level);
                    }, () -> {
                        back(p);
                    });
                }
                if ( rs != null ) {
                    // Legacy Level editor, saving through Utils.saveRS with mc.
                    new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.EXPERIENCE_BOTTLE, level -> {
                        Utils.saveRS(p, Utils.getName(rs), page, mc, f, "Level", level);
                    }, () -> {
                        back(p);
                    });
                }
                break;

            case 3:
                if ( newRs != null ) {
                    // Float editor for Chance. The icon lambda ignores its argument and returns a
                    // feather. this.f names the filter field explicitly, because f is also the
                    // parameter name of that icon lambda. 0.01d is passed as the editor's numeric
                    // argument.
                    new InfiniteInventoryEditor<Float>(Float.class, p, "", f -> XMaterial.FEATHER.parseItem(), chance -> {
                        Utils5.saveRS(p, newRs.getName(), page, newMc, this.f, "Chance", chance);
                    }, 0.01d, () -> {
                        back(p);
                    });
                }
                if ( rs != null ) {
                    // Legacy Chance editor with the same icon lambda and argument.
                    new InfiniteInventoryEditor<Float>(Float.class, p, "", f -> XMaterial.FEATHER.parseItem(), chance -> {
                        Utils.saveRS(p, Utils.getName(rs), page, mc, this.f, "Chance", chance);
                    }, 0.01d, () -> {
                        back(p);
                    });
                }
                break;

            case 4:
                if ( newRs != null ) {
                    // Integer editor for Priority, built like the Level editor.
                    new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.END_PORTAL_FRAME, priority -> {
                        Utils5.saveRS(p, newRs.getName(), page, newMc, f, "Priority", priority);
                    }, () -> {
                        back(p);
                    });
                }
                if ( rs != null ) {
                    // Legacy Priority editor, saving through Utils.saveRS.
                    new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.END_PORTAL_FRAME, priority -> {
                        Utils.saveRS(p, Utils.getName(rs), page, mc, f, "Priority", priority);
                    }, () -> {
                        back(p);
                    });
                }
                break;

            case 5:
                if ( newRs != null ) {
                    // No editor opens here. Each click stores the negation of the current boolean,
                    // so true becomes false, and the save handles the refresh.
                    Utils5.saveRS(p, newRs.getName(), page, newMc, f, "UseWorldScaling", !newMc.getBoolean("UseWorldScaling"));
                }
                if ( rs != null ) {
                    Utils.saveRS(p, Utils.getName(rs), page, mc, f, "UseWorldScaling", !mc.getBoolean("UseWorldScaling"));
                }
                break;

            case 6:
                // The click type chooses the conditions tool. Each tool gets the spawner, the
                // page, the config key "Conditions" and the filter.
                switch (click){
                    case LEFT:
                        if ( rs != null )
                            new ConditionsSelectorGUI(p, rs, page, "Conditions", f);
                        if ( newRs != null )
                            new ConditionsSelectorGUI(p, newRs, page, "Conditions", f);
                        break;
                    // A right click opens ConditionsToggleGUI.
                    case RIGHT:
                        if ( rs != null )
                            new ConditionsToggleGUI(p, rs, page, "Conditions", f);
                        if ( newRs != null )
                            new ConditionsToggleGUI(p, newRs, page, "Conditions", f);
                        break;
                    // Middle click and drop both open RemoveLineListGUI. Any other click type is
                    // ignored.
                    case MIDDLE:
                    case DROP:
                        if ( rs != null )
                            new RemoveLineListGUI(p, rs, page, "Conditions", f);
                        if ( newRs != null )
                            new RemoveLineListGUI(p, newRs, page, "Conditions", f);
                        break;
                    default:
                        break;
                }
                break;

            case 7:
                // Seeds the selection from the newer config's Worlds, split on commas.
                if ( newRs != null ) {
                    String s = newMc.getString("Worlds");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // Legacy seed. The outer null check repeats the inner one.
                if ( rs != null && mc.getString("Worlds") != null) {
                    String s = mc.getString("Worlds");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // The options are the worlds currently loaded by the server, labelled by name.
                // Each icon is dirt, with a glint when the world's name is already in the list.
                new InventoryEditor<World>(p, "", Bukkit.getServer().getWorlds(), World::getName, world -> {
                    ItemStack item = XMaterial.DIRT.parseItem();
                    if (list.contains(world.getName())){
                        item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                        ItemMeta meta = item.getItemMeta();
                        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        item.setItemMeta(meta);
                    }
                    return item;
                }, trigger -> {
                    switch (trigger.getSlot()){
                        case 51:
                            back(p);
                            break;
                        // The confirm joins the list as in the Type editor, so [world, nether]
                        // gives "world,nether", and an empty list stores null.
                        case 49:
                            String wd = "";
                            for (String s : list){
                                wd = wd + s + ",";
                            }
                            if (wd.length() == 0){
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Worlds", null);
                                if ( rs != null ) {
                                    // The legacy path writes mc directly and saves the file before
                                    // reloading MythicMobs. It then rebuilds a RandomSpawner from
                                    // the file name, the spawner name and mc, and opens a menu on
                                    // it, passing mc so the config is not looked up again.
                                    mc.set("Worlds", null);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }else {
                                // Drops the trailing comma from the non-empty join.
                                wd = wd.substring(0, wd.length() - 1);
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Worlds", wd);
                                if ( rs != null ) {
                                    // Same write-save-reload-reopen sequence, storing the joined
                                    // worlds.
                                    mc.set("Worlds", wd);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }
                            break;
                        default:
                            // The clicked world item is toggled by its display name, as in the
                            // Type editor.
                            ItemStack world = trigger.getItem();
                            String worldName = world.getItemMeta().getDisplayName();
                            if (list.contains(worldName)){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName);
                                break;
                            }
                            if (list.contains(worldName + ",")){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName + ",");
                                break;
                            }
                            world.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            ItemMeta meta = world.getItemMeta();
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            world.setItemMeta(meta);
                            list.add(worldName);
                            break;
                    }
                }, editor -> {
                    editor.addinteractableSlot(49, XMaterial.EMERALD, "Validates Worlds Selected", "");
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });
                break;

            case 8:
                // Biomes editor. The selection is seeded from the newer config's comma-separated
                // Biomes value.
                if ( newRs != null ) {
                    String s = newMc.getString("Biomes");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // Legacy seed from mc's Biomes.
                if ( rs != null && mc.getString("Biomes") != null) {
                    String s = mc.getString("Biomes");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // The options are every Biome constant, labelled by name, with podzol icons that
                // glint when selected.
                new InventoryEditor<Biome>(p, "", ArrayUtils.enumList(Biome.class), Biome::name, biome -> {
                    ItemStack item = XMaterial.PODZOL.parseItem();
                    if (list.contains(biome.name())){
                        item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                        ItemMeta meta = item.getItemMeta();
                        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        item.setItemMeta(meta);
                    }
                    return item;
                }, trigger -> {
                    switch (trigger.getSlot()){
                        case 51:
                            back(p);
                            break;
                        case 49:
                            // wd collects the biome names with the same join and trailing-comma
                            // cut; an empty selection stores null.
                            String wd = "";
                            for (String s : list){
                                wd = wd + s + ",";
                            }
                            if (wd.length() == 0){
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Biomes", null);
                                if ( rs != null ) {
                                    // Legacy write-save-reload-reopen for Biomes with a null
                                    // value.
                                    mc.set("Biomes", null);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }else {
                                wd = wd.substring(0, wd.length() - 1);
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Biomes", wd);
                                if ( rs != null ) {
                                    // Legacy write-save-reload-reopen for Biomes with the joined
                                    // names.
                                    mc.set("Biomes", wd);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }
                            break;
                        default:
                            // The variable named world holds the clicked biome item; the toggle
                            // works the same as for worlds.
                            ItemStack world = trigger.getItem();
                            String worldName = world.getItemMeta().getDisplayName();
                            if (list.contains(worldName)){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName);
                                break;
                            }
                            if (list.contains(worldName + ",")){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName + ",");
                                break;
                            }
                            world.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            ItemMeta meta = world.getItemMeta();
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            world.setItemMeta(meta);
                            list.add(worldName);
                            break;
                    }
                }, editor -> {
                    editor.addinteractableSlot(49, XMaterial.EMERALD, "Validates Biomes Selected", "");
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });
                break;

            case 9:
                // Reason editor. The selection is seeded from the comma-separated Reason value.
                if ( newRs != null ) {
                    String s = newMc.getString("Reason");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // Legacy seed from mc's Reason.
                if ( rs != null && mc.getString("Reason") != null) {
                    String s = mc.getString("Reason");
                    if (s != null) {
                        String[] parts = s.split(",");
                        for (int j = 0; j<parts.length; j++)
                            list.add(parts[j]);
                    }
                }
                // The options are every CreatureSpawnEvent.SpawnReason constant, with
                // diamond-sword icons that glint when selected.
                new InventoryEditor<CreatureSpawnEvent.SpawnReason>(p, "", ArrayUtils.enumList(CreatureSpawnEvent.SpawnReason.class), CreatureSpawnEvent.SpawnReason::name, reason -> {
                    ItemStack item = XMaterial.DIAMOND_SWORD.parseItem();
                    if (list.contains(reason.name())){
                        item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                        ItemMeta meta = item.getItemMeta();
                        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        item.setItemMeta(meta);
                    }
                    return item;
                }, trigger -> {
                    switch (trigger.getSlot()){
                        case 51:
                            back(p);
                            break;
                        case 49:
                            // Same comma join for the reasons; an empty selection stores null
                            // under Reason.
                            String wd = "";
                            for (String s : list){
                                wd = wd + s + ",";
                            }
                            if (wd.length() == 0){
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Reason", null);
                                if ( rs != null ) {
                                    // Legacy write-save-reload-reopen for Reason with a null
                                    // value.
                                    mc.set("Reason", null);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }else {
                                wd = wd.substring(0, wd.length() - 1);
                                if ( newRs != null )
                                    Utils5.saveRS(p, newRs, page, f, "Reason", wd);
                                if ( rs != null ) {
                                    // Legacy write-save-reload-reopen for Reason with the joined
                                    // names.
                                    mc.set("Reason", wd);
                                    mc.save();
                                    Utils.reloadMM(p);
                                    RandomSpawner random = new RandomSpawner(mc.getFile().getName(), Utils.getName(rs), mc);
                                    new MythicMobsRandomSpawnersGUI(p, random, page, mc, f);
                                }
                            }
                            break;
                        default:
                            // The clicked reason item is toggled by its display name.
                            ItemStack world = trigger.getItem();
                            String worldName = world.getItemMeta().getDisplayName();
                            if (list.contains(worldName)){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName);
                                break;
                            }
                            if (list.contains(worldName + ",")){
                                world.removeEnchantment(Enchantment.DURABILITY);
                                list.remove(worldName + ",");
                                break;
                            }
                            world.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                            ItemMeta meta = world.getItemMeta();
                            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                            world.setItemMeta(meta);
                            list.add(worldName);
                            break;
                    }
                }, editor -> {
                    editor.addinteractableSlot(49, XMaterial.EMERALD, "Validates Reasons Selected", "");
                    editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                });
                break;

            case 10:
                // The newer path offers the library's SpawnPointType constants and saves the
                // chosen name under PointType.
                if ( newRs != null )
                    new InventoryEditor<io.lumine.mythic.core.spawning.random.SpawnPointType>(p, "", ArrayUtils.enumList(io.lumine.mythic.core.spawning.random.SpawnPointType.class), io.lumine.mythic.core.spawning.random.SpawnPointType::name, XMaterial.DIAMOND_SWORD, trigger -> {
                        switch (trigger.getSlot()) {
                            case 51:
                                back(p);
                                break;
                            default:
                                Utils5.saveRS(p, newRs.getName(), page, newMc, f, "PointType", trigger.getT().name());
                                break;
                        }
                    }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                // The legacy path offers the nested SpawnPointType enum declared at the end of
                // this class and saves the chosen name through Utils.saveRS.
                if ( rs != null )
                    new InventoryEditor<SpawnPointType>(p, "", ArrayUtils.enumList(SpawnPointType.class), SpawnPointType::name, XMaterial.DIAMOND_SWORD, trigger -> {
                        switch (trigger.getSlot()) {
                            case 51:
                                back(p);
                                break;
                            default:
                                Utils.saveRS(p, Utils.getName(rs), page, mc, f, "PointType", trigger.getT().name());
                                break;
                        }
                    }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                break;

            case 16:
                if ( newRs != null ) {
                    // Deleting a newer spawner needs the raw file config from an IOLoader for its
                    // file. The type that getCustomConfig returns differs by library build, so
                    // three types are tried in turn. Class.forName throws when a class is absent,
                    // and a failed cast throws as well, which moves to the next attempt.
                    // getCustomConfig is called by reflection because its declared return type
                    // varies.
                    IOLoader file = Utils5.getIOLoader(newMc.getFile(), "RandomSpawns");
                    try {
                        Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
                        FileConfiguration fileC = (FileConfiguration) file.getClass().getDeclaredMethod("getCustomConfig").invoke(file);
                        // Asks for confirmation. On true, the spawner's top-level key is set to
                        // null and the file is saved. If saving fails, the stack trace is printed
                        // and the callback returns without reloading or reopening. On false, this
                        // menu reopens.
                        new ToggleEditor(p, "Delete " + newRs.getName() + " ?", "Delete", toggle -> {
                            if (toggle) {
                                fileC.set(newRs.getName(), null);
                                try {
                                    fileC.save(newMc.getFile());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    return;
                                }

                                // If no keys are left in the file after the removal, the file
                                // itself is deleted.
                                if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                    newMc.getFile().delete();
                                }

                                // The list GUI and the success message come from the reload
                                // callback, so they follow the reload.
                                Utils5.reloadMM(p, bukkitWorld -> {
                                    new MythicMobsRandomSpawnersListGUI(p);
                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + newRs.getName() + ChatColor.GREEN + " was removed successfully!");
                                });
                            } else {
                                new MythicMobsRandomSpawnersGUI(p, newRs, page, f);
                            }
                        });
                    } catch (Exception e) {
                        // Second attempt, using the io.lumine.mythic.utils FileConfiguration type
                        // with the same confirm and delete steps.
                        try {
                            Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
                            io.lumine.mythic.utils.config.file.FileConfiguration fileC = (io.lumine.mythic.utils.config.file.FileConfiguration) file.getClass().getDeclaredMethod("getCustomConfig").invoke(file);
                            new ToggleEditor(p, "Delete " + newRs.getName() + " ?", "Delete", toggle -> {
                                if (toggle) {
                                    fileC.set(newRs.getName(), null);
                                    try {
                                        fileC.save(newMc.getFile());
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        return;
                                    }

                                    if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                        newMc.getFile().delete();
                                    }

                                    Utils5.reloadMM(p, bukkitWorld -> {
                                        new MythicMobsRandomSpawnersListGUI(p);
                                        p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + newRs.getName() + ChatColor.GREEN + " was removed successfully!");
                                    });
                                } else {
                                    new MythicMobsRandomSpawnersGUI(p, newRs, page, f);
                                }
                            });
                        } catch (Exception e1) {
                            // Third attempt, using Bukkit's own FileConfiguration; no
                            // Class.forName guard is used because Bukkit's class is on the server
                            // classpath.
                            try {
                                org.bukkit.configuration.file.FileConfiguration fileC = (org.bukkit.configuration.file.FileConfiguration) file.getClass().getDeclaredMethod("getCustomConfig").invoke(file);
                                new ToggleEditor(p, "Delete " + newRs.getName() + " ?", "Delete", toggle -> {
                                    if (toggle) {
                                        fileC.set(newRs.getName(), null);
                                        try {
                                            fileC.save(newMc.getFile());
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            return;
                                        }

                                        // getKeys(false) lists only the top-level keys, which are
                                        // the spawner names in the file.
                                        if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                            newMc.getFile().delete();
                                        }

                                        Utils5.reloadMM(p, bukkitWorld -> {
                                            new MythicMobsRandomSpawnersListGUI(p);
                                            p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + newRs.getName() + ChatColor.GREEN + " was removed successfully!");
                                        });
                                    } else {
                                        new MythicMobsRandomSpawnersGUI(p, newRs, page, f);
                                    }
                                });
                            } catch (Exception e2) {
                                // When all three attempts fail, only the stack trace is printed;
                                // no confirmation opens and the player stays on this menu.
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                // Deleting a legacy spawner. The first attempt is guarded by a check that the
                // xikage FileConfiguration class exists and calls mc.getFileConfiguration()
                // directly.
                if ( rs != null ) {
                    try {
                        Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
                        io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration fileC = mc.getFileConfiguration();
                        // Same confirm flow: remove the key, save, delete an emptied file, reload,
                        // then show the list and a message. Cancelling reopens this menu.
                        new ToggleEditor(p, "Delete " + Utils.getName(rs) + " ?", "Delete", toggle -> {
                            if (toggle){
                                fileC.set(Utils.getName(rs), null);
                                try {
                                    fileC.save(mc.getFile());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    return;
                                }
                                if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                    mc.getFile().delete();
                                }
                                // The list GUI and the message are deferred to the Utils.reloadMM
                                // callback.
                                Utils.reloadMM(p, mobs -> {
                                    new MythicMobsRandomSpawnersListGUI(p);
                                    p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + Utils.getName(rs) + ChatColor.GREEN + " was removed successfully!");
                                });
                            }
                            else
                                new MythicMobsRandomSpawnersGUI(p, rs, page, f);
                        });
                    } catch (Exception e) {
                        try {
                            // Fallback that calls getFileConfiguration reflectively through
                            // JavaReflectionUtils and expects a Bukkit FileConfiguration.
                            org.bukkit.configuration.file.FileConfiguration fileC = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc, "getFileConfiguration");
                            new ToggleEditor(p, "Delete " + Utils.getName(rs) + " ?", "Delete", toggle -> {
                                if (toggle){
                                    fileC.set(Utils.getName(rs), null);
                                    try {
                                        fileC.save(mc.getFile());
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        return;
                                    }
                                    if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                        mc.getFile().delete();
                                    }
                                    Utils.reloadMM(p, mobs -> {
                                        new MythicMobsRandomSpawnersListGUI(p);
                                        p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + Utils.getName(rs) + ChatColor.GREEN + " was removed successfully!");
                                    });
                                }
                                else
                                    new MythicMobsRandomSpawnersGUI(p, rs, page, f);
                            });
                        } catch (Exception exception) {
                            try {
                                // Last fallback, guarded by the io.lumine.utils YamlConfiguration
                                // class, which fetches the config as io.lumine.utils
                                // FileConfiguration.
                                Class.forName("io.lumine.utils.config.file.YamlConfiguration");
                                io.lumine.utils.config.file.FileConfiguration fileC = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, mc, "getFileConfiguration");
                                new ToggleEditor(p, "Delete " + Utils.getName(rs) + " ?", "Delete", toggle -> {
                                    if (toggle){
                                        fileC.set(Utils.getName(rs), null);
                                        try {
                                            fileC.save(mc.getFile());
                                        } catch (Exception exception1) {
                                            exception1.printStackTrace();
                                            return;
                                        }
                                        // Deletes the file once its last spawner key is gone.
                                        if (fileC.getKeys(false) == null || fileC.getKeys(false).isEmpty()) {
                                            mc.getFile().delete();
                                        }
                                        Utils.reloadMM(p, mobs -> {
                                            new MythicMobsRandomSpawnersListGUI(p);
                                            p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "RandomSpawner " + ChatColor.GOLD + Utils.getName(rs) + ChatColor.GREEN + " was removed successfully!");
                                        });
                                    }
                                    else
                                        new MythicMobsRandomSpawnersGUI(p, rs, page, f);
                                });
                            } catch (Exception ex) {
                                // If every legacy attempt fails, the stack trace is printed and no
                                // confirmation menu opens.
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case 17:
                // Back returns to the spawner list on the saved page with the same filter.
                new MythicMobsRandomSpawnersListGUI(p, page, f);
                break;
        }
    }

    /**
     * Point types offered in slot 10 for legacy spawners; the chosen constant's name is what gets
     * saved under PointType.
     */
    public enum SpawnPointType{
        LAND,
        SEA,
        AIR,
        LAVA,
        GROUND;
    }
}
