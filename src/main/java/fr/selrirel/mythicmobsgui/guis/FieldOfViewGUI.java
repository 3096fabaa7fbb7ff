/*
 * Shows a paged 54-slot inventory of the whole numbers 0 through 360 and uses two picks from it to
 * build a field-of-view condition for a MythicMobs drop table, skill, random spawner or spawner,
 * on either the legacy or the newer API. Each constructor stores exactly one target object, plus
 * the config its conditions are read from where it has one, fills the inventory and opens it. The
 * first click on a number reopens this GUI with that number as the angle. The second click, taken
 * as the radius, replaces any fieldofview entry in the condition list and passes the list to the
 * save helper for the stored target.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class FieldOfViewGUI extends GUI {
    /**
     * Current page of this inventory, starting at 1; each page holds 45 numbers.
     */
    private int page;
    /**
     * Never read here; it is only passed on unchanged to the save helpers and to the spawner GUI.
     */
    private int page2;
    private MythicDropTable mdt;
    private DropTable dt;
    private io.lumine.mythic.core.drops.DropTable dt5;
    private RandomSpawner rs;
    private io.lumine.mythic.core.spawning.random.RandomSpawner rs5;
    private Skill ms;
    private io.lumine.mythic.api.skills.Skill ms5;
    private MythicSpawner spawner;
    private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
    private File file;
    /**
     * Null during the first pick; after that it holds the chosen angle text, which switches click
     * handling to the saving path.
     */
    private String angle;
    /**
     * Config key whose string list holds the conditions; it is read from the config and used again
     * when saving.
     */
    private String ctype;
    /**
     * Filled by each constructor with 0 to 360 inclusive, so it has 361 entries; the same list
     * serves for both angle and radius.
     */
    private List<Integer> angles = new ArrayList<>();
    private MythicConfig mc;
    private MythicConfigImpl mc5;
    private FileConfiguration fc;
    private Filter<?> f;

    public FieldOfViewGUI(Player player, MythicDropTable mdt, int page2, File file, String angle, String ctype, Filter<?> f) {
        super(player, 54, Utils.getInternalName(mdt));
        this.mdt = mdt;
        this.page2 = page2;
        this.file = file;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        // Legacy drop table path: the file is parsed as Bukkit YAML and the MythicMobs config is
        // built from it.
        this.fc = YamlConfiguration.loadConfiguration(file);
        mc = Utils.getConfig(mdt, file, fc);
        // 361 iterations, so 360 itself can be picked.
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, DropTable dt, int page2, File file, String angle, String ctype, Filter<?> f) {
        super(player, 54, dt.getInternalName());
        this.dt = dt;
        this.page2 = page2;
        this.file = file;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        try {
            // The legacy MythicMobs YamlConfiguration is loaded by name and its loadConfiguration
            // is called reflectively; if any step throws, the stack trace is printed and mc stays
            // null.
            Class c = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
            mc = new MythicConfig(dt.getInternalName(), file, ((io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) c.getDeclaredMethod("loadConfiguration", File.class)
                    .invoke(c.newInstance(), file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, Skill ms, int page2, File file, String angle, String ctype, Filter<?> f) {
        super(player, 54, ms.getInternalName());
        this.ms = ms;
        this.page2 = page2;
        this.file = file;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        // The skill supplies its own config, so the file argument is only stored.
        mc = ms.getConfig();
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, RandomSpawner rs, int page2, String angle, String ctype, Filter<?> f) {
        super(player, 54, rs.name);
        this.rs = rs;
        this.page2 = page2;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        // The random spawner's config is looked up through Utils instead of being loaded from a
        // file.
        mc = Utils.getRandomSpawnerMythicConfig(rs);
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, MythicSpawner spawner, int page2, String angle, Filter<?> f) {
        super(player, 54, spawner.getInternalName());
        this.spawner = spawner;
        this.page2 = page2;
        this.angle = angle;
        this.f = f;
        this.page = 1;
        // No config and no ctype are kept here; at save time the conditions are read straight from
        // the spawner.
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page2, String angle, Filter<?> f) {
        super(player, 54, spawner5.getInternalName());
        this.spawner5 = spawner5;
        this.page2 = page2;
        this.angle = angle;
        this.f = f;
        this.page = 1;
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, io.lumine.mythic.api.skills.Skill ms5, int page2, File file, String angle, String ctype, Filter<?> f) {
        super(player, 54, ms5.getInternalName());
        this.ms5 = ms5;
        this.page2 = page2;
        this.file = file;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        // Newer-API targets keep their config in mc5, and the save path reads from mc5 when the
        // MythicBukkit class is present.
        mc5 = Utils5.getSkillMythicConfig(ms5);
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, io.lumine.mythic.core.spawning.random.RandomSpawner rs5, int page2, String angle, String ctype, Filter<?> f) {
        super(player, 54, rs5.getName());
        this.rs5 = rs5;
        this.page2 = page2;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        page = 1;
        mc5 = Utils5.getRandomSpawnerMythicConfig(rs5);
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    public FieldOfViewGUI(Player player, io.lumine.mythic.core.drops.DropTable dt5, int page2, File file, String angle, String ctype, Filter<?> f) {
        super(player, 54, dt5.getInternalName());
        this.dt5 = dt5;
        this.page2 = page2;
        this.file = file;
        this.angle = angle;
        this.ctype = ctype;
        this.f = f;
        page = 1;
        // The drop table config is built from its name, the file and the DropTables section.
        mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
        for (int i = 0; i < 361; ++i) {
            angles.add(i);
        }
        setItems();
        player.openInventory(inv);
    }

    @Override
    protected void setItems() {
        inv.clear();
        // Shows at most 45 numbers starting at index (page - 1) * 45; on page 9 the start index is
        // 360, so only the number 360 is shown.
        if (angles.size() > (page - 1) * 45) {
            int i = 0;
            for (int i1 = (page - 1) * 45; i1 < angles.size(); ++i1) {
                addItem(inv, XMaterial.COMPASS.parseItem(), angles.get(i1).toString());
                if (++i == 45) {
                    break;
                }
            }
        }
        // The bottom row is blanked before itemPage runs, so whatever itemPage places there is not
        // overwritten.
        for (int i = 45; i < 54; ++i) {
            createItem(inv, i, blank);
        }
        itemPage(inv, page);
    }

    @Override
    public void click(Player player, int i, ItemStack stack, ClickType type) {
        // Slot 45 goes back a page, slot 53 goes forward, slots 46 to 52 do nothing, and slots 0
        // to 44 are number picks.
        switch (i) {
            case 45:
                // On page 1 the click is ignored, so the page never drops below 1.
                if (page != 1) {
                    --page;
                    setItems();
                }
                break;
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                break;
            case 53:
                // A next page exists only if numbers remain past this page: on page 8, 361 > 360
                // moves to page 9, and on page 9, 361 > 405 stops.
                if (angles.size() > page * 45) {
                    ++page;
                    setItems();
                }
                break;
            default:
                // The angle is picked first; the second pick is the radius and saves the condition
                if (angle != null) {
                    List conditionList = new ArrayList();
                    try {
                        // Fails on the legacy API, which is then handled in the catch block
                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");

                        // Spawners keep their conditions on the object itself, while every other
                        // target reads them from its config under ctype.
                        if (spawner5 != null) {
                            conditionList = spawner5.getConditionList();
                        } else {
                            conditionList = mc5.getStringList(ctype);
                        }
                    } catch (Exception e) {
                        if (spawner != null) {
                            conditionList = spawner.getConditionList();
                        } else {
                            conditionList = mc.getStringList(ctype);
                        }
                    }

                    // Stepping the index back after a removal keeps the next entry from being
                    // skipped, so two fieldofview entries in a row are both removed and only one
                    // remains after the add below.
                    for (int i1 = 0; i1 < conditionList.size(); i1++) {
                        if (((String) conditionList.get(i1)).startsWith("fieldofview")) {
                            conditionList.remove(i1--);
                        }
                    }

                    // The clicked display name is the radius; with angle 90 and radius 10 the
                    // entry is fieldofview{a=90;r=10}.
                    conditionList.add("fieldofview{a=" + angle + ";r=" + stack.getItemMeta().getDisplayName() + "}");
                    // Each constructor sets exactly one target field, so only one of these save
                    // branches runs.
                    if (dt5 != null) {
                        Utils5.saveDT(player, dt5, page2, file, f, ctype, conditionList);
                    }
                    if (ms5 != null) {
                        Utils5.saveMS(player, ms5, page2, f, ctype, conditionList);
                    }
                    if (rs5 != null) {
                        Utils5.saveRS(player, rs5, page2, f, ctype, conditionList);
                    }
                    if (spawner5 != null) {
                        // The list is written into the spawner's conditions field by reflection,
                        // the spawner is saved, and then the spawner GUI is opened again.
                        JavaReflectionUtils.setField(spawner5, conditionList, "conditions");
                        Utils5.saveMythicSpawner(spawner5);
                        new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f);
                    }
                    if (rs != null) {
                        Utils.saveRS(player, rs.name, page2, mc, f, ctype, conditionList);
                    }
                    if (ms != null) {
                        Utils.saveMS(player, ms, page2, f, ctype, conditionList);
                    }
                    if (mdt != null) {
                        Utils.saveMDT(player, mdt, page2, file, f, ctype, conditionList);
                    }
                    if (dt != null) {
                        Utils.saveDT(player, dt, page2, file, f, ctype, conditionList);
                    }
                    if (spawner != null) {
                        JavaReflectionUtils.setField(spawner, conditionList, "conditions");
                        Utils.saveMythicSpawner(spawner);
                        new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
                    }
                } else {
                    // First pick: the clicked display name becomes the angle of a fresh GUI for
                    // the same target, which then asks for the radius.
                    if (dt5 != null) {
                        new FieldOfViewGUI(player, dt5, page2, file, stack.getItemMeta().getDisplayName(), ctype, f);
                    }
                    if (ms5 != null) {
                        new FieldOfViewGUI(player, ms5, page2, file, stack.getItemMeta().getDisplayName(), ctype, f);
                    }
                    if (rs5 != null) {
                        new FieldOfViewGUI(player, rs5, page2, stack.getItemMeta().getDisplayName(), ctype, f);
                    }
                    if (spawner5 != null) {
                        new FieldOfViewGUI(player, spawner5, page2, stack.getItemMeta().getDisplayName(), f);
                    }
                    if (rs != null)
                        new FieldOfViewGUI(player, rs, page2, stack.getItemMeta().getDisplayName(), ctype, f);
                    if (ms != null)
                        new FieldOfViewGUI(player, ms, page2, file, stack.getItemMeta().getDisplayName(), ctype, f);
                    if (mdt != null)
                        new FieldOfViewGUI(player, mdt, page2, file, stack.getItemMeta().getDisplayName(), ctype, f);
                    if (dt != null)
                        new FieldOfViewGUI(player, dt, page2, file, stack.getItemMeta().getDisplayName(), ctype, f);
                    if (spawner != null)
                        new FieldOfViewGUI(player, spawner, page2, stack.getItemMeta().getDisplayName(), f);
                }
                break;
        }
    }
}
