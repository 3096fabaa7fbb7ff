/*
 * Shows the 361 whole yaw angles from -180 to 180 as a paged inventory of 45 per page. Clicking an
 * angle replaces any existing yaw condition with that angle and saves it to whichever target the
 * GUI was opened for. Each constructor records a single target (a drop table, skill, random
 * spawner or spawner, in legacy or MythicBukkit form) plus its config. It then fills the degree
 * list, draws the page and opens the inventory. In click, the MythicBukkit class check picks which
 * API reads the current condition list, and the non-null target field picks the save routine.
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

public class YawGUI extends GUI {
	
	/**
	 * page is this GUI's own degree page; page2 is the caller's page, only passed on to the save
	 * routines and the spawner GUI.
	 */
	private int page, page2;
	
	/**
	 * Each constructor sets exactly one of these target fields and leaves the rest null; click
	 * saves through every non-null one.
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
	 * Filled with -180..180 inclusive by every constructor, so it always holds 361 entries.
	 */
	private List<Integer> degrees = new ArrayList<>();
	/**
	 * mc or mc5 holds the config whose string list under the key ctype is edited; neither is set
	 * by the spawner constructors.
	 */
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	private String ctype;
	private FileConfiguration fc;
	private Filter<?> f;

	public YawGUI(Player player, MythicDropTable mdt, int page2, File file, String ctype, Filter<?> f) {
		super(player, 6*9, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		// fc is read from the file here and handed to Utils.getConfig to build mc.
		fc = YamlConfiguration.loadConfiguration(file);
		mc = Utils.getConfig(mdt, file, fc);

		// Inclusive upper bound: 361 values, which needs 9 pages, with page 9 holding only 180.
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	public YawGUI(Player player, DropTable dt, int page2, File file, String ctype, Filter<?> f) {
		super(player, 6*9, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		// Loads the file through the legacy MythicMobs YamlConfiguration by reflection; if that
		// fails the trace is printed and mc stays null.
		try {
			Class<?> c = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			mc = new MythicConfig(dt.getInternalName(), file,
					(io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) c.getDeclaredMethod("loadConfiguration", File.class).invoke(c.newInstance(), file));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	public YawGUI(Player player, Skill ms, int page2, String ctype, Filter<?> f) {
		super(player, 6*9, ms.getInternalName());
		this.ms = ms;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		mc = Utils.getSkillMythicConfig(ms);
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	public YawGUI(Player player, RandomSpawner rs, int page2, String ctype, Filter<?> f) {
		super(player, 6*9, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		mc = Utils.getRandomSpawnerMythicConfig(rs);
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Spawner targets keep no config or ctype; their conditions are read from and written to the
	 * spawner object itself.
	 */
	public YawGUI(Player player, MythicSpawner spawner, int page2, Filter<?> f) {
		super(player, 6*9, spawner.getInternalName());
		this.spawner = spawner;
		this.page2 = page2;
		this.f = f;
		page = 1;
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public YawGUI(Player player, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page2, Filter<?> f) {
		super(player, 6*9, spawner5.getInternalName());
		this.spawner5 = spawner5;
		this.page2 = page2;
		this.f = f;
		page = 1;
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	public YawGUI(Player player, io.lumine.mythic.core.drops.DropTable dt5, int page2, File file, String ctype, Filter<?> f) {
		super(player, 6*9, dt5.getInternalName());
		this.dt5 = dt5;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		// The config is read from the "DropTables" section of the given file.
		mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public YawGUI(Player player, io.lumine.mythic.api.skills.Skill ms5, int page2, String ctype, Filter<?> f) {
		super(player, 6*9, ms5.getInternalName());
		this.ms5 = ms5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		mc5 = Utils5.getSkillMythicConfig(ms5);
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}
	
	public YawGUI(Player player, io.lumine.mythic.core.spawning.random.RandomSpawner rs5, int page2, String ctype, Filter<?> f) {
		super(player, 6*9, rs5.getName());
		this.rs5 = rs5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		
		mc5 = Utils5.getRandomSpawnerMythicConfig(rs5);
		
		for (int i = -180; i < 180 + 1; i++) {
			degrees.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Redraws from scratch. Degree slots come from page, e.g. page 2 covers indices 45..89, which
	 * are -135..-91.
	 */
	protected void setItems() {
		inv.clear();
		if(degrees.size() > (page-1)*45) {
			int i = 0;
			for(int index = (page - 1)*45; index < degrees.size(); index++) {
				addItem(inv, XMaterial.EXPERIENCE_BOTTLE.parseItem(), degrees.get(index).toString());
				i++;
				if(i == 45) break;
			}
		}
		// The bottom row is blanked before itemPage, so anything itemPage places there sits on top
		// of the filler.
		for (int i = 45; i < 6*9; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page, degrees, "§6Current Page: §a" + page, "§6Number of Degrees can be selected: §a" + degrees.size());
	}

	public void click(Player player, int i, ItemStack item, ClickType type) {
		switch (i) {
		case 45:
			if(page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			break;
		case 50:
			break;
		case 51:
			break;
		case 52:
			break;
		case 53:
			// Moves on only while entries remain past this page: on page 8, 361 > 360 allows page
			// 9; on page 9, 361 > 405 stops it.
			if(degrees.size() > page*45) {
				page++;
				setItems();
			}
			break;
		// Any other slot is a degree; the angle is taken from the clicked item's display name, not
		// from the slot index.
		default:
			List<String> list = new ArrayList<>();
			List list2;
			try {
				// If the MythicBukkit class is present the MythicBukkit target is read. Any
				// exception inside this try, not only a missing class, sends control to the legacy
				// branch.
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if(spawner5 != null) {
					list2 = spawner5.getConditionList();
				}else {
					list2 =  mc5.getStringList(ctype);
				}
			} catch (Exception e1) {
				if(spawner != null) {
					list2 = spawner.getConditionList();
				}else {
					list2 =  mc.getStringList(ctype);
				}
			}
			// Drops every existing yaw entry. The index is stepped back after each removal so that
			// the element shifted into that slot is also checked, e.g. two yaw entries in a row
			// are both removed.
			for(int index = 0; index < list2.size(); index++) {
				if(((String) list2.get(index)).startsWith("yaw")) {
					list2.remove(index--);
				}
			}
			// A click on "-90" appends "yaw{y=-90}", so the list ends with exactly one yaw
			// condition.
			list2.add("yaw{y=" + item.getItemMeta().getDisplayName() + "}");
			if(dt5 != null) {
				Utils5.saveDT(player, dt5, page2, file, f, ctype, list2);
			}
			if(ms5 != null) {
				Utils5.saveMS(player, ms5, page2, f, ctype, list2);
			}
			if(rs5 != null) {
				Utils5.saveRS(player, rs5, page2, f, ctype, list2);
			}
			if(spawner5 != null) {
				// Spawners get the list written into their "conditions" field by reflection before
				// they are saved, and then the spawner GUI is reopened.
				JavaReflectionUtils.setField(spawner5, list2, "conditions");
				Utils5.saveMythicSpawner(spawner5);
				new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f);
			}
			if(rs != null) {
				Utils.saveRS(player, rs.name, page2, mc, f, ctype, list2);
			}
			if(ms != null) {
				Utils.saveMS(player, ms, page2, f, ctype, list2);
			}
			if(mdt != null) {
				Utils.saveMDT(player, mdt, page2, file, f, ctype, list2);
			}
			if(dt != null) {
				Utils.saveDT(player, dt, page2, file, f, ctype, list2);
			}
			if(spawner != null) {
				JavaReflectionUtils.setField(spawner, list2, "conditions");
				Utils.saveMythicSpawner(spawner);
				new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
			}
			break;
		}
	}
}
