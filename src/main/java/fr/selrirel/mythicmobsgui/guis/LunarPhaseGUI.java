/*
 * Offers a 54-slot chest menu of lunar phases 0 to 8 and stores the choice as a lunarphase
 * condition on one MythicMobs object. Each constructor accepts one target kind from the legacy
 * xikage API or the MythicMobs 5 API and keeps it in a dedicated field. Where needed it loads the
 * config holding the condition list, then fills the choices and opens the menu. Clicking a phase
 * reads the current condition list, removes the old lunarphase entries and appends the new one.
 * The list is then saved through the helper for the non-null target. Slot 53 moves forward a page,
 * slot 45 moves back, and slots 46 to 52 are ignored.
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

public class LunarPhaseGUI
        extends GUI {
    /**
     * Current menu page, starting at 1; page p lists choices from index (p-1)*45.
     */
    private int page;
    /**
     * Caller's page number, only forwarded to the save helpers and the spawner menu.
     */
    private int page2;
    /**
     * One field per supported target kind follows; exactly one is set per constructor, and click
     * saves through the non-null one.
     */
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
     * Selectable phases; every constructor fills it with the integers 0 to 8.
     */
    private List<Integer> choices = new ArrayList<Integer>();
    /**
     * Legacy config whose ctype list click reads; the spawner constructors leave it null and use
     * the spawner's own conditions instead.
     */
    private MythicConfig mc;
    /**
     * MythicMobs 5 config, set by that API's drop table, skill and random spawner constructors.
     */
    private MythicConfigImpl mc5;
    /**
     * Key of the condition list in the config, used by getStringList and by the save helpers; the
     * spawner constructors leave it null.
     */
    private String ctype;
    /**
     * YAML of file, set only by the MythicDropTable constructor to build mc.
     */
    private FileConfiguration fc;
    /**
     * Filter forwarded unchanged to the save helpers and the spawner menu.
     */
    private Filter<?> f;

    /**
     * Legacy MythicDropTable target; mc is built from the YAML freshly loaded from file.
     */
    public LunarPhaseGUI(Player p, MythicDropTable dt, int page2, File file, String ctype, Filter<?> f) {
        super(p, 54, Utils.getInternalName(dt));
        this.mdt = dt;
        this.page2 = page2;
        this.file = file;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.fc = YamlConfiguration.loadConfiguration(file);
        this.mc = Utils.getConfig(dt, file, this.fc);
        // The choices are filled before setItems, which lays out one item per entry; the inventory
        // is only opened afterwards, so it shows populated.
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    public LunarPhaseGUI(Player p, DropTable dt, int page2, File file, String ctype, Filter<?> f) {
        super(p, 54, dt.getInternalName());
        this.dt = dt;
        this.page2 = page2;
        this.file = file;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        // The legacy YAML class is loaded by name and its loadConfiguration is invoked with file
        // on a new instance; the result becomes a MythicConfig keyed by the table's internal name.
        try {
            Class<?> c = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
            this.mc = new MythicConfig(dt.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration)c.getDeclaredMethod("loadConfiguration", File.class).invoke(c.newInstance(), file));
        }
        catch (Exception e) {
            // A reflective failure only prints its trace, leaving mc null while the menu still
            // opens.
            e.printStackTrace();
        }
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * Legacy skill target, config taken from Utils.getSkillMythicConfig.
     */
    public LunarPhaseGUI(Player p, Skill skill, int page2, String ctype, Filter<?> f) {
        super(p, 54, skill.getInternalName());
        this.ms = skill;
        this.page2 = page2;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.mc = Utils.getSkillMythicConfig(skill);
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * Legacy random spawner, title read from its public name field.
     */
    public LunarPhaseGUI(Player p, RandomSpawner spawner, int page2, String ctype, Filter<?> f) {
        super(p, 54, spawner.name);
        this.rs = spawner;
        this.page2 = page2;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.mc = Utils.getRandomSpawnerMythicConfig(spawner);
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * Legacy placed spawner; no config or ctype is needed, because click works on the spawner's
     * condition list directly.
     */
    public LunarPhaseGUI(Player p, MythicSpawner spawner, int page2, Filter<?> f) {
        super(p, 54, spawner.getInternalName());
        this.spawner = spawner;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * MythicMobs 5 placed spawner, the same flow through spawner5.
     */
    public LunarPhaseGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, int page2, Filter<?> f) {
        super(p, 54, spawner.getInternalName());
        this.spawner5 = spawner;
        this.page2 = page2;
        this.f = f;
        this.page = 1;
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * MythicMobs 5 drop table, its config found by internal name in file under "DropTables".
     */
    public LunarPhaseGUI(Player p, io.lumine.mythic.core.drops.DropTable dt, int page2, File file, String ctype, Filter<?> f) {
        super(p, 54, dt.getInternalName());
        this.dt5 = dt;
        this.page2 = page2;
        this.file = file;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.mc5 = Utils5.getMythicConfig(dt.getInternalName(), file, "DropTables");
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * MythicMobs 5 skill, config from Utils5.getSkillMythicConfig.
     */
    public LunarPhaseGUI(Player p, io.lumine.mythic.api.skills.Skill skill, int page2, String ctype, Filter<?> f) {
        super(p, 54, skill.getInternalName());
        this.ms5 = skill;
        this.page2 = page2;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.mc5 = Utils5.getSkillMythicConfig(skill);
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    /**
     * MythicMobs 5 random spawner, titled with getName().
     */
    public LunarPhaseGUI(Player p, io.lumine.mythic.core.spawning.random.RandomSpawner spawner, int page2, String ctype, Filter<?> f) {
        super(p, 54, spawner.getName());
        this.rs5 = spawner;
        this.page2 = page2;
        this.ctype = ctype;
        this.f = f;
        this.page = 1;
        this.mc5 = Utils5.getRandomSpawnerMythicConfig(spawner);
        for (int i = 0; i < 9; ++i) {
            this.choices.add(i);
        }
        this.setItems();
        p.openInventory(this.inv);
    }

    @Override
    protected void setItems() {
        // Clearing first means slots the new page leaves empty hold nothing from the page before.
        this.inv.clear();
        // Slots 0 to 44 take up to 45 choices from index (page-1)*45; with 9 choices, page 1 shows
        // bottles labelled "0" to "8" and the loop ends at the list end with y at 9.
        if (this.choices.size() > (this.page - 1) * 45) {
            int y = 0;
            for (int i = (this.page - 1) * 45; i < this.choices.size(); ++i) {
                this.addItem(this.inv, XMaterial.EXPERIENCE_BOTTLE.parseItem(), this.choices.get(i).toString());
                if (++y != 45) continue;
                break;
            }
        }
        // Slots 45 to 53 get the blank item, then itemPage receives the page, the choices and a
        // text with the choice count.
        for (int i2 = 45; i2 < 54; ++i2) {
            this.createItem(this.inv, i2, this.blank);
        }
        this.itemPage(this.inv, this.page, this.choices, "\u00a76Number of LunarPhase can be selected: \u00a7a" + this.choices.size());
    }

    @Override
    public void click(Player p, int i, ItemStack it, ClickType type) {
        switch (i) {
            case 53: {
                // Moves forward only if choices exist beyond this page; 9 > 45 is false, so the
                // page stays 1.
                if (this.choices.size() > this.page * 45) {
                    ++this.page;
                    this.setItems();
                    return;
                }
                return;
            }
            case 46: 
            case 47: 
            case 48: 
            case 49: 
            case 50: 
            case 51: 
            case 52: {
                return;
            }
            case 45: {
                // Moves back one page, stopping at page 1.
                if (this.page != 1) {
                    --this.page;
                    this.setItems();
                    return;
                }
                return;
            }
            // Every other slot is treated as a phase pick from the clicked item.
            default: {
                List<String> conditionList = new ArrayList<String>();
                // Any exception thrown here, not only a missing class, makes the read fall back to
                // the legacy spawner or mc.
                try {
                    // MythicMobs 5 API present; otherwise fall back to the legacy API
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    conditionList = this.spawner5 != null ? this.spawner5.getConditionList() : this.mc5.getStringList(this.ctype);
                }
                catch (Exception e) {
                    conditionList = this.spawner != null ? this.spawner.getConditionList() : this.mc.getStringList(this.ctype);
                }
                // Drops every entry starting with "lunarphase"; the u1-- after a removal makes the
                // loop check the element that shifted into the same index, so [lunarphase{p=1},
                // lunarphase{p=4}, x] becomes [x]. The match is case-sensitive.
                for (int u1 = 0; u1 < conditionList.size(); ++u1) {
                    if (!conditionList.get(u1).startsWith("lunarphase")) continue;
                    conditionList.remove(u1--);
                }
                // The clicked item's display name is used as the phase, so the item labelled "4"
                // appends lunarphase{p=4}.
                conditionList.add("lunarphase{p=" + it.getItemMeta().getDisplayName() + "}");
                // Each non-null target is saved; with one target field set per constructor,
                // normally just one branch runs.
                if (this.dt5 != null) {
                    Utils5.saveDT(p, this.dt5, this.page2, this.file, this.f, this.ctype, conditionList);
                }
                if (this.ms5 != null) {
                    Utils5.saveMS(p, this.ms5, this.page2, this.f, this.ctype, conditionList);
                }
                if (this.rs5 != null) {
                    Utils5.saveRS(p, this.rs5, this.page2, this.f, this.ctype, conditionList);
                }
                // The list is written into the spawner's conditions field by reflection, then the
                // spawner is saved and its menu reopened with page2 and the filter.
                if (this.spawner5 != null) {
                    JavaReflectionUtils.setField(this.spawner5, conditionList, "conditions");
                    Utils5.saveMythicSpawner(this.spawner5);
                    new MythicMobsMythicSpawnersGUI(p, this.spawner5, this.page2, this.f);
                }
                if (this.rs != null) {
                    Utils.saveRS(p, this.rs.name, this.page2, this.mc, this.f, this.ctype, conditionList);
                }
                if (this.ms != null) {
                    Utils.saveMS(p, this.ms, this.page2, this.f, this.ctype, conditionList);
                }
                if (this.mdt != null) {
                    Utils.saveMDT(p, this.mdt, this.page2, this.file, this.f, this.ctype, conditionList);
                }
                if (this.dt != null) {
                    Utils.saveDT(p, this.dt, this.page2, this.file, this.f, this.ctype, conditionList);
                }
                // Legacy spawner path, mirroring the spawner5 branch.
                if (this.spawner == null) break;
                JavaReflectionUtils.setField(this.spawner, conditionList, "conditions");
                Utils.saveMythicSpawner(this.spawner);
                new MythicMobsMythicSpawnersGUI(p, this.spawner, this.page2, this.f);
            }
        }
    }
}
