/*
 * Lets a player pick a MythicMobs drop table from a paged 54-slot list and appends the chosen
 * table's internal name to a drops list, either a mob's "Drops" key or a key in another drop
 * table's config. The constructor used sets the target: two take objects from the newer
 * io.lumine.mythic API and three from the older io.lumine.xikage API. Each constructor loads the
 * full table list, sorts it, calls setItems and opens the inventory. setItems and click share the
 * page and drops fields and pass page2, filter and file on to the Utils or Utils5 save methods.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.NaturalOrderComparator;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DropTableGUI extends GUI {

    /**
     * page is this screen's current list page and starts at 1 in every constructor; page2 is the
     * page number the caller passed in, which is only forwarded to the save methods.
     */
    private int page, page2;
    private File file;
    private MythicConfig mc;
    private MythicConfigImpl mc5;

    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    private MythicDropTable mdt;
    private DropTable dt;
    private io.lumine.mythic.core.drops.DropTable dt5;
    /**
     * type names the config key whose string list receives the chosen table when the target is a
     * drop table rather than a mob.
     */
    private String type;
    /**
     * Every loaded table in sorted order; a list slot maps to index (page - 1) * 45 + slot.
     */
    private List<?> drops;

    private Filter<?> filter;

    /**
     * The target is a mob from the newer API; a non-null mm5 later makes click write to that mob's
     * "Drops" list.
     */
    public DropTableGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mythicMob, int page, Filter<?> f) {
        super(p, 54, "DropTables List");
        this.mm5 = mythicMob;
        this.page2 = page;
        this.filter = f;
        this.page = 1;
        drops = Utils5.getDT5List();
        // The sort key is chosen from the type of the first element only; an empty list or a
        // different element type keeps the order returned by Utils5.
        if (!drops.isEmpty() && drops.get(0) instanceof io.lumine.mythic.core.drops.DropTable)
            drops.sort(new NaturalOrderComparator<>(io.lumine.mythic.core.drops.DropTable::getInternalName));
        setItems();
        p.openInventory(inv);
    }

    public DropTableGUI(Player p, io.lumine.mythic.core.drops.DropTable droptable5, int page, File file, String type, Filter<?>f) {
        super(p, 54, "DropTables List");
        this.dt5 = droptable5;
        this.file = file;
        this.type = type;
        this.filter = f;
        // Loads the target table's config under "DropTables" from file; click appends to mc5's
        // string list at key type.
        mc5 = Utils5.getMythicConfig(droptable5.getInternalName(), file, "DropTables");
        this.page2 = page;
        this.page = 1;
        drops = Utils5.getDT5List();
        if (!drops.isEmpty() && drops.get(0) instanceof io.lumine.mythic.core.drops.DropTable)
            drops.sort(new NaturalOrderComparator<>(io.lumine.mythic.core.drops.DropTable::getInternalName));
        setItems();
        p.openInventory(inv);
    }

    /**
     * The target is a mob from the older API; a non-null mm sends selections to its "Drops" list.
     */
    public DropTableGUI(Player p, MythicMob droptable, int page, Filter<?> f) {
        super(p, 54, "DropTables List");
        this.mm = droptable;
        this.page2 = page;
        this.page = 1;
        this.filter = f;
        drops = (List<?>) MythicMobs.inst().getDropManager().getDropTables().stream().collect(Collectors.toList());
        // MythicDropTable is checked before DropTable, and its names are read through
        // Utils::getInternalName.
        if (!drops.isEmpty() && drops.get(0) instanceof MythicDropTable)
            drops.sort(new NaturalOrderComparator<>(Utils::getInternalName));
        else if (!drops.isEmpty() && drops.get(0) instanceof DropTable)
            drops.sort(new NaturalOrderComparator<>(DropTable::getInternalName));
        setItems();
        p.openInventory(inv);
    }

    public DropTableGUI(Player p, MythicDropTable droptable, int page, File file, String type, Filter<?> f) {
        super(p, 54, "DropTables List");
        this.mdt = droptable;
        this.file = file;
        this.type = type;
        this.filter = f;
        // Reads file with Bukkit's YamlConfiguration and passes it to Utils.getConfig to build mc
        // for the MythicDropTable target.
        mc = Utils.getConfig(droptable, file, YamlConfiguration.loadConfiguration(file));
        this.page2 = page;
        this.page = 1;
        drops = (List<?>) MythicMobs.inst().getDropManager().getDropTables().stream().collect(Collectors.toList());
        if (!drops.isEmpty() && drops.get(0) instanceof MythicDropTable)
            drops.sort(new NaturalOrderComparator<>(Utils::getInternalName));
        else if (!drops.isEmpty() && drops.get(0) instanceof DropTable)
            drops.sort(new NaturalOrderComparator<>(DropTable::getInternalName));
        setItems();
        p.openInventory(inv);
    }

    public DropTableGUI(Player p, DropTable droptable, int page, File file, String type, Filter<?> f) {
        super(p, 54, "DropTables List");
        this.dt = droptable;
        this.file = file;
        this.type = type;
        this.filter = f;
        try {
            // Loads the file with the older API's own YamlConfiguration class by reflection,
            // calling loadConfiguration(File) on a new instance; if any step throws, the trace is
            // printed and mc stays null.
            Class<?> clazz = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
            mc = new MythicConfig(droptable.getInternalName(), file, (FileConfiguration)
                    clazz.getDeclaredMethod("loadConfiguration",File.class).invoke(
                            clazz.newInstance(),file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.page2 = page;
        this.page = 1;
        drops = (List<?>) MythicMobs.inst().getDropManager().getDropTables().stream().collect(Collectors.toList());
        if (!drops.isEmpty() && drops.get(0) instanceof MythicDropTable)
            drops.sort(new NaturalOrderComparator<>(Utils::getInternalName));
        else if (!drops.isEmpty() && drops.get(0) instanceof DropTable)
            drops.sort(new NaturalOrderComparator<>(DropTable::getInternalName));
        setItems();
        p.openInventory(inv);
    }

    @Override
    protected void setItems() {
        inv.clear();

        // Lists entries only when this page has any: page 2 starts at index 45 and stops after 45
        // tables, at index 89, or at the end of the list.
        if (drops.size() > (page - 1) * 45) {
            int count = 0;
            for (int i = (page - 1) * 45; i < drops.size(); i++) {
                try {
                    // Finding MythicBukkit selects the newer DropTable cast; if the class is
                    // missing, or the cast or lore building throws, the entry is shown through the
                    // older types instead.
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    io.lumine.mythic.core.drops.DropTable droptable5 = (io.lumine.mythic.core.drops.DropTable) drops.get(i);
                    addItem(inv, XMaterial.CHEST, droptable5.getInternalName(), Utils5.droptableItemOnListGUI(droptable5));
                } catch (Exception e) {
                    if (drops.get(i) instanceof MythicDropTable) {
                        MythicDropTable droptable = (MythicDropTable) drops.get(i);
                        addItem(inv, XMaterial.CHEST, Utils.getInternalName(droptable), Utils.droptableItemOnListGUI(droptable));
                    } else {
                        DropTable droptable = (DropTable) drops.get(i);
                        addItem(inv, XMaterial.CHEST, droptable.getInternalName(), Utils.droptableItemOnListGUI(droptable));
                    }
                }

                count++;
                if (count == 45)
                    break;
            }
        }
        // Slots 45 to 53 are the control row; they are set to blank after the listing, and
        // itemPage then receives the list, the page and two lore lines.
        for (int i = 45; i < 54; i++)
            createItem(inv, i, blank);
        itemPage(inv, page, drops,
                "§6Current Page: §a" + page,
                "§6Number of Droptables can be selected: §a" + drops.size());
    }

    @Override
    public void click(Player p, int slot, ItemStack clickedItem, ClickType click) {
        switch (slot) {
            case 45:
                // Previous page; ignored on page 1.
                if (page != 1) {
                    page--;
                    setItems();
                }
                break;
            // Slots 46 to 52 ignore clicks.
            case 46:
            case 47:
            case 48:
            case 49:
                break;
            case 50:
            case 51:
            case 52:
                break;
            case 53:
                // Advances only while entries remain past this page: with 100 tables on page 2,
                // 100 > 90, so page 3 shows indexes 90 to 99; on page 3, 100 > 135 fails and the
                // page stays.
                if (drops.size() > page * 45) {
                    page++;
                    setItems();
                }
                break;
            default:
                // Any other slot is a listed table: slot 3 on page 2 selects index 48.
                try {
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    io.lumine.mythic.core.drops.DropTable droptable5 = (io.lumine.mythic.core.drops.DropTable) drops.get((page - 1) * 45 + slot);
                    // A null mm5 means the screen was opened for a drop table, so the name is
                    // added to mc5's list at key type and saved against dt5; otherwise it is added
                    // to the mob's "Drops" list.
                    if (mm5 == null) {
                        if (droptable5 != null) {
                            List<String> list = mc5.getStringList(type);
                            list.add(droptable5.getInternalName());
                            Utils5.saveDTDrops(p, dt5, page2, type, file, filter, type, list);
                        }
                    } else {
                        List<String> list = mm5.getConfig().getStringList("Drops");
                        list.add(droptable5.getInternalName());
                        Utils5.saveMMDrops(p, mm5, page2, filter, "Drops", list);
                    }
                } catch (Exception e) {
                    if (drops.get((page - 1) * 45 + slot) instanceof MythicDropTable) {
                        MythicDropTable droptable = (MythicDropTable) drops.get((page - 1) * 45 + slot);
                        try {
                            // If the table's class declares no field named file, the lookup throws
                            // and the click only prints the trace without saving.
                            Field field = droptable.getClass().getDeclaredField("file");
                            field.setAccessible(true);
                            // A null mm means a drop table target, so the name goes into mc's list
                            // at key type and is saved with mdt and page2.
                            if (mm == null) {
                                if (droptable != null) {
                                    List<String> list = mc.getStringList(type);
                                    list.add(Utils.getInternalName(droptable));
                                    Utils.saveMDTDrops(p, mdt, page2, type, file, filter, type, list);
                                }
                            } else {
                                List<String> list = mm.getConfig().getStringList("Drops");
                                list.add(Utils.getInternalName(droptable));
                                Utils.saveMMDrops(p, mm, page2, filter, "Drops", list);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    } else {
                        DropTable droptable = (DropTable) drops.get((page - 1) * 45 + slot);
                        // For a plain DropTable a mob target is checked first; otherwise the name
                        // is appended to mc's list at type and saved against dt.
                        if (mm != null) {
                            List<String> list = mm.getConfig().getStringList("Drops");
                            list.add(droptable.getInternalName());
                            Utils.saveMMDrops(p, mm, page2, filter, "Drops", list);
                        }else if (droptable != null) {
                            List<String> list = mc.getStringList(type);
                            list.add(droptable.getInternalName());
                            Utils.saveDTDrops(p, dt, page2, type, file, filter, type, list);
                        }
                    }
                }
                break;
        }
    }
}
