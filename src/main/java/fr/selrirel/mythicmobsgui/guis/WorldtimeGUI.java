/*
 * Lets a player pick a worldtime range for a drop table, skill, random spawner or spawner in two
 * steps, using clock items numbered 0 to 24000 shown 45 per page. An instance built with a null
 * time treats the clicked number as the start and opens a fresh instance carrying it. That second
 * instance turns the next click into a worldtime condition from start to end and saves it. Legacy
 * and MythicMobs 5 variants of each target sit in separate fields; every click branch checks them
 * all, so only the one set by the constructor acts.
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class WorldtimeGUI extends GUI {

	/**
	 * page is this screen's own 1-based page; page2 is only handed on to the save helpers and
	 * spawner screens.
	 */
	private int page, page2;
	private MythicDropTable mdt;
	private DropTable dt;
	private io.lumine.mythic.core.drops.DropTable cdt;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner crs;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill cskill;
	private MythicSpawner s;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner cs;
	private File file;
	/**
	 * Start of the range: null on the first step, then the display name of the clicked clock.
	 */
	private String time;
	/**
	 * Holds 0 through 24000, which is 24001 values: 533 full pages of 45 and a last page with 16.
	 */
	private List<Integer> worldTimes = new ArrayList<>();
	private MythicConfig config;
	private MythicConfigImpl coreConfig;
	/**
	 * Config key whose string list receives the condition; the spawner constructors leave it unset
	 * because spawner conditions are read from the spawner object.
	 */
	private String ctype;
	private FileConfiguration fc;
	private Filter<?> f;
	
	public WorldtimeGUI(Player p, MythicDropTable mdt, int page2, File file, String time, String ctype, Filter<?> f) {
		// 54 slots: indexes 0 to 44 hold clock values and the bottom row 45 to 53 holds
		// navigation.
		super(p, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		// Loads the file through Bukkit's YamlConfiguration and wraps it into a MythicConfig via
		// Utils.getConfig.
		fc = YamlConfiguration.loadConfiguration(file);
		config = Utils.getConfig(mdt, file, fc);
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, DropTable dt, int page2, File file, String time, String ctype, Filter<?> f) {
		super(p, 54, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.file = file;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		// Loads the file by reflection through the legacy MythicMobs YamlConfiguration; if any
		// step throws, the trace is printed and config stays null.
		try {
			Class<?> clazz = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			Method load = clazz.getDeclaredMethod("loadConfiguration", File.class);
			config = new MythicConfig(dt.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) load.invoke(clazz.newInstance(), file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, Skill sk, int page2, String time, String ctype, Filter<?> f) {
		super(p, 54, sk.getInternalName());
		this.skill = sk;
		this.page2 = page2;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		config = Utils.getSkillMythicConfig(skill);
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, RandomSpawner rs, int page2, String time, String ctype, Filter<?> f) {
		super(p, 54, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		config = Utils.getRandomSpawnerMythicConfig(rs);
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, MythicSpawner s, int page2, String time, Filter<?> f) {
		super(p, 54, s.getInternalName());
		this.s = s;
		this.page2 = page2;
		this.time = time;
		this.f = f;
		page = 1;
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner cs, int page2, String time, Filter<?> f) {
		super(p, 54, cs.getInternalName());
		this.cs = cs;
		this.page2 = page2;
		this.time = time;
		this.f = f;
		page = 1;
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, io.lumine.mythic.core.drops.DropTable cdt, int page2, File file, String time, String ctype, Filter<?> f) {
		super(p, 54, cdt.getInternalName());
		this.cdt = cdt;
		this.page2 = page2;
		this.file = file;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		coreConfig = Utils5.getMythicConfig(cdt.getInternalName(), file, "DropTables");
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, io.lumine.mythic.api.skills.Skill sk, int page2, String time, String ctype, Filter<?> f) {
		super(p, 54, sk.getInternalName());
		this.cskill = sk;
		this.page2 = page2;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		coreConfig = Utils5.getSkillMythicConfig(cskill);
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	public WorldtimeGUI(Player p, io.lumine.mythic.core.spawning.random.RandomSpawner crs, int page2, String time, String ctype, Filter<?> f) {
		super(p, 54, crs.getName());
		this.crs = crs;
		this.page2 = page2;
		this.time = time;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		coreConfig = Utils5.getRandomSpawnerMythicConfig(crs);
		for(int i = 0 ; i < 24001 ; i ++) {
			worldTimes.add(i);
		}
		setItems();
		p.openInventory(inv);
	}
	
	
	@Override
	protected void setItems() {
		// Clearing first means a page change redraws without items left over from the previous
		// page.
		inv.clear();
		// Page p starts at index (p-1)*45, so page 2 shows values 45 to 89; the loop stops after
		// 45 items or at the end of the list.
		if(worldTimes.size() > (page-1)*45) {
			int s = 0;
			for(int i = (page-1)*45 ; i < worldTimes.size() ; i ++) {
				addItem(inv, XMaterial.CLOCK.parseItem(), worldTimes.get(i).toString());
				s++;
				if(s == 45) {
					break;
				}
			}
			// The bottom row is filled with blank items before itemPage is called with the current
			// page number.
			for(int i = 45 ; i < 54 ; i ++) {
				createItem(inv, i, blank);
			}
			itemPage(inv, page);
		}
	}

	@Override
	public void click(Player player, int slot, ItemStack current, ClickType type) {
		switch(slot) {
		case 45 :
			if(page != 1) {
				page--;
				setItems();
			}
			break;
		// Bottom-row filler slots do nothing.
		case 46 :
		case 47 :
		case 48 :
		case 49 :
		case 50 :
		case 51 :
		case 52 :
			break;
		case 53 :
			// Moves forward only while values remain beyond this page: at page 533, 24001 > 23985,
			// so page 534 opens; on page 534, 24001 > 24030 fails.
			if(worldTimes.size() > (page)*45) {
				page++;
				setItems();
			}
			break;
		default :
			// Second step: time holds the start and the clicked clock supplies the end.
			if(time != null) {
				List<String> conditions = new ArrayList<>(); 
				try {
					// Throws when MythicMobs 5 is not present
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					// On MythicMobs 5 a spawner's conditions come from the spawner itself; other
					// targets read the ctype list from coreConfig.
					if(cs != null) {
						conditions =  (List<String>) cs.getConditionList();
					}else {
						conditions = (List<String>) coreConfig.getStringList(ctype);
					}
				} catch (Exception e) {
					if(s != null) {
						conditions =  (List<String>) s.getConditionList();
					}else {
						conditions = (List<String>) config.getStringList(ctype);
					}
				}	
				// Removes every existing entry that starts with worldtime, so the new one replaces
				// any earlier range; i-- revisits the index after each removal.
				for(int i = 0 ; i < conditions.size() ; i ++) {
					if(conditions.get(i).startsWith("worldtime")) {
						conditions.remove(i--);
					}
				}
				// For a start of 1000 and a clicked clock named 13000, this adds
				// worldtime{t=1000to13000}.
				conditions.add("worldtime{t=" + time + "to" + current.getItemMeta().getDisplayName() + "}");
				if(cdt != null) {
					Utils5.saveDT(player, cdt, page2, file, f, ctype, conditions);
				}
				if(cskill != null) {
					Utils5.saveMS(player, cskill, page2, f, ctype, conditions);
				}
				if(crs != null) {
					Utils5.saveRS(player, crs, page2, f, ctype, conditions);
				}
				if(cs != null) {
					// The list is written into the spawner's conditions field by reflection, and
					// only then is the spawner saved and its GUI reopened.
					JavaReflectionUtils.setField(cs, conditions, "conditions");
					Utils5.saveMythicSpawner(cs);
					new MythicMobsMythicSpawnersGUI(player, cs, page2, f);
				}
				if(rs != null) {
					Utils.saveRS(player, rs.name, page2, config, f, ctype, conditions);
				}
				if(skill != null) {
					Utils.saveMS(player, skill, page2, f, ctype, conditions);
				}
				if(mdt != null) {
					Utils.saveMDT(player, mdt, page2, file, f, ctype, conditions);
				}
				if(dt != null) {
					Utils.saveDT(player, dt, page2, file, f, ctype, conditions);
				}
				if(s != null) {
					JavaReflectionUtils.setField(s, conditions, "conditions");
					Utils.saveMythicSpawner(s);
					new MythicMobsMythicSpawnersGUI(player, s, page2, f);
				}
			}else {
				// First step: the clicked number becomes the start time of a new instance for the
				// same target, which opens at page 1.
				if(cdt != null) {
					new WorldtimeGUI(player, cdt, page2, file, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(cskill != null) {
					new WorldtimeGUI(player, cskill, page2, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(crs != null) {
					new WorldtimeGUI(player, crs, page2, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(cs != null) {
					new WorldtimeGUI(player, cs, page2, current.getItemMeta().getDisplayName(), f);
				}
				if(rs != null) {
					new WorldtimeGUI(player, rs, page2, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(skill != null) {
					new WorldtimeGUI(player, skill, page2, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(mdt != null) {
					new WorldtimeGUI(player, mdt, page2, file, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(dt != null) {
					new WorldtimeGUI(player, dt, page2, file, current.getItemMeta().getDisplayName(), ctype, f);
				}
				if(s != null) {
					new WorldtimeGUI(player, s, page2, current.getItemMeta().getDisplayName(), f);
				}
			}
			break;
		}
	}

}
