/*
 * Lets a player pick a pitch from -90 to 90 and store it as a single pitch{p=...} condition on a
 * drop table, skill, random spawner or mythic spawner. Each constructor fills one target field
 * from either the older xikage types or the newer io.lumine.mythic types. Where needed it also
 * loads the config holding the list named by ctype, and it always fills pitches with the same 181
 * values. setItems shows up to 45 pitches per page in a 54-slot inventory, with the bottom row
 * kept for navigation. click either turns the page or, for a pitch item, rewrites the condition
 * list and passes it to the save helper for the target.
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

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class PitchGUI extends GUI {
	/**
	 * page is this menu's own page, starting at 1; page2 belongs to the calling screen and is only
	 * passed on to the save helpers and the spawner screen.
	 */
	private int page, page2;
	private MythicDropTable mdt;
	private DropTable dt;
	private io.lumine.mythic.core.drops.DropTable coreDropTable;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner coreRandomSpawner;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill mythicSkill;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner coreSpawner;
	private File file;
	/**
	 * Filled with -90 through 90 by every constructor, 181 entries, so there are five pages: page
	 * 1 holds -90 to -46 and page 5 holds only 90.
	 */
	private List<Integer> pitches = new ArrayList<Integer>();
	private MythicConfig mobConfig;
	private MythicConfigImpl mythicConfig;
	/**
	 * Config key whose string list is edited; the two spawner constructors leave it unset because
	 * spawner clicks use the spawner's own condition list.
	 */
	private String ctype;
	private FileConfiguration fc;
	private Filter<?> filter;

	public PitchGUI(Player player, MythicDropTable mdt, int page2, File file, String ctype, Filter<?> filter) {
		super(player, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		// fc is loaded with Bukkit's YamlConfiguration and handed to Utils.getConfig together with
		// the file.
		fc = YamlConfiguration.loadConfiguration(file);
		mobConfig = Utils.getConfig(mdt, file,fc);
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, DropTable dt, int page2, File file, String ctype, Filter<?> filter) {
		super(player, 54, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		try {
			// Loads the file through the older MythicMobs YamlConfiguration, found by reflection
			// and called as loadConfiguration(File). If any step throws, the stack trace is
			// printed and mobConfig stays null.
			Class<?> clazz = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			mobConfig = new MythicConfig(dt.getInternalName(), file,
					(io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) clazz
							.getDeclaredMethod("loadConfiguration", new Class[] { File.class })
							.invoke(clazz.newInstance(), new Object[] { file }));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, Skill skill, int page2, String ctype, Filter<?> filter) {
		super(player, 54, skill.getInternalName());
		this.skill = skill;
		this.page2 = page2;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		mobConfig = Utils.getSkillMythicConfig(skill);
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, RandomSpawner rs, int page2, String ctype, Filter<?> filter) {
		super(player, 54, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		mobConfig = Utils.getRandomSpawnerMythicConfig(rs);
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, MythicSpawner spawner, int page2, Filter<?> filter) {
		super(player, 54, spawner.getInternalName());
		this.spawner = spawner;
		this.page2 = page2;
		this.filter = filter;
		page = 1;
		// Spawner constructors load no config; clicks read and write the spawner's condition list
		// instead.
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, int page2,
			Filter<?> filter) {
		super(player, 54, spawner.getInternalName());
		this.coreSpawner = spawner;
		this.page2 = page2;
		this.filter = filter;
		page = 1;
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, io.lumine.mythic.core.drops.DropTable dt, int page2, File file, String ctype,
			Filter<?> filter) {
		super(player, 54, dt.getInternalName());
		this.coreDropTable = dt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		mythicConfig = Utils5.getMythicConfig(dt.getInternalName(), file, "DropTables");
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, io.lumine.mythic.api.skills.Skill skill, int page2, String ctype, Filter<?> filter) {
		super(player, 54, skill.getInternalName());
		this.mythicSkill = skill;
		this.page2 = page2;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		mythicConfig = Utils5.getSkillMythicConfig(skill);
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	public PitchGUI(Player player, io.lumine.mythic.core.spawning.random.RandomSpawner rs, int page2, String ctype,
			Filter<?> filter) {
		super(player, 54, rs.getName());
		this.coreRandomSpawner = rs;
		this.page2 = page2;
		this.ctype = ctype;
		this.filter = filter;
		page = 1;
		mythicConfig = Utils5.getRandomSpawnerMythicConfig(rs);
		for (int i = -90; i < 91; i++) {
			pitches.add(i);
		}
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// A page starts at index (page - 1) * 45, so page 5 starts at 180, just below 181, and
		// adds only 90. The counter i stops the loop after 45 items.
		if (pitches.size() > (page - 1) * 45) {
			int i = 0;
			for (int j = (page - 1) * 45; j < pitches.size(); j++) {
				addItem(inv, XMaterial.EXPERIENCE_BOTTLE.parseItem(), pitches.get(j).toString());
				i++;
				if (i == 45) {
					break;
				}
			}
		}
		// Fills the bottom row with blank items so no pitch lands there; click treats 45 and 53 as
		// previous and next and ignores 46 to 52.
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page, pitches, ChatColor.GOLD + "Current Page: " + ChatColor.GREEN + page,
				ChatColor.GOLD + "Number of Pitch can be selected: " + ChatColor.GREEN + pitches.size());
	}

	@Override
	public void click(Player player, int slot, ItemStack itemStack, ClickType cc) {
		switch (slot) {
		case 45: {
			// Goes back only when above page 1; the return redraws the page in place.
			if (page != 1) {
				page--;
				setItems();
				return;
			}
			break;
		}
		case 53: {
			// Goes forward only while values remain past this page: on page 4, 181 > 180 opens
			// page 5; on page 5, 181 > 225 fails.
			if (pitches.size() > (page * 45)) {
				page++;
				setItems();
				return;
			}
			break;
		}
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52: {
			break;
		}
		// Slots 0 to 44 hold pitch items whose display name is the pitch number.
		default: {
			List<String> ls = new ArrayList<String>();
			try {
				// Uses api sources when MythicBukkit can be loaded and older ones otherwise; a
				// spawner's condition list takes the place of the config list.
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if (coreSpawner != null) {
					ls = coreSpawner.getConditionList();
				} else {
					ls = mythicConfig.getStringList(ctype);
				}
			} catch (Exception exception) {
				if (spawner != null) {
					ls = spawner.getConditionList();
				} else {
					ls = mobConfig.getStringList(ctype);
				}
			}
			// Drops every entry starting with pitch, so only the new one remains afterwards.
			// remove(i--) steps back so the entry shifted into i is checked next: [pitch{p=10},
			// day, pitch{p=5}] becomes [day].
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).startsWith("pitch")) {
					ls.remove(i--);
				}
			}
			// Clicking the item named 30 appends pitch{p=30}.
			ls.add("pitch{p=" + itemStack.getItemMeta().getDisplayName() + "}");
			// Only the target set by the constructor is non-null, so one branch runs.
			if (coreDropTable != null) {
				Utils5.saveDT(player, coreDropTable, page2, file, filter, ctype, ls);
			}
			if (mythicSkill != null) {
				Utils5.saveMS(player, mythicSkill, page2, filter, ctype, ls);
			}
			if (coreRandomSpawner != null) {
				Utils5.saveRS(player, coreRandomSpawner, page2, filter, ctype, ls);
			}
			if (coreSpawner != null) {
				// Spawner conditions are written into the field named conditions by reflection;
				// the spawner is then saved and its screen reopened.
				JavaReflectionUtils.setField(coreSpawner, ls, "conditions");
				Utils5.saveMythicSpawner(coreSpawner);
				new MythicMobsMythicSpawnersGUI(player, coreSpawner, page2, filter);
			}
			if (rs != null) {
				Utils.saveRS(player, rs.name, page2, mobConfig, filter, ctype, ls);
			}
			if (skill != null) {
				Utils.saveMS(player, skill, page2, filter, ctype, ls);
			}
			if (mdt != null) {
				Utils.saveMDT(player, mdt, page2, file, filter, ctype, ls);
			}
			if (dt != null) {
				Utils.saveDT(player, dt, page2, file, filter, ctype, ls);
			}
			if (spawner != null) {
				JavaReflectionUtils.setField(spawner, ls, "conditions");
				Utils.saveMythicSpawner(spawner);
				new MythicMobsMythicSpawnersGUI(player, spawner, page2, filter);
			}
			break;
		}
		}
	}
}
