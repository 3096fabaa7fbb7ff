/*
 * Lists a target's condition lines in a paged 54-slot menu, one brick item per line, and lets a
 * click toggle a line's trailing true/false flag. Each constructor stores one target, the parent
 * page (page2) and the condition key, reads the lines, starts at page 1, draws and opens. setItems
 * puts up to 45 lines of the current page in slots 0–44 and navigation in the bottom row. In
 * click, slots 45 and 53 change page. A content slot re-reads the list, finds the first line
 * starting with the clicked item's name and rewrites its flag. It then moves that line to the end
 * and saves through the target's helper.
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

public class ConditionsToggleGUI extends GUI
{
	/**
	 * Page of this list, starting at 1; each page holds 45 lines.
	 */
	private int page;
	/**
	 * Page of the parent editing menu. It is passed to the save helpers and to the spawner menu
	 * when that menu reopens.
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
	 * Lines drawn by setItems, read once at construction; click reads the list again before
	 * editing.
	 */
	private List<String> line;
	private MythicConfigImpl mc5;
	private MythicConfig mc;
	private FileConfiguration fc;
	private String ctype;
	private Filter<?> f;
	
	public ConditionsToggleGUI(Player p, MythicDropTable mdt, int page2, File file, String ctype, Filter<?> f) 
	{
		// 54 slots, with slots 0–44 for condition lines and 45–53 as the navigation row; the title
		// is the target's internal name.
		super(p, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		fc = YamlConfiguration.loadConfiguration(file);
		mc = Utils.getConfig(mdt, file, fc);
		if(mc.getStringList(ctype) != null)
		{
			line = mc.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, DropTable dt, int page2, File file, String ctype, Filter<?> f) 
	{
		super(p, 54, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		mc = Utils.getConfig(dt, file);
		if(mc.getStringList(ctype) != null)
		{
			line = mc.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, RandomSpawner rs, int page2, String ctype, Filter<?> f) 
	{
		super(p, 54, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		mc = Utils.getRandomSpawnerMythicConfig(rs);
		if(mc.getStringList(ctype) != null)
		{
			line = mc.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, Skill ms, int page2, String ctype, Filter<?> f)
	{
		super(p, 54, ms.getInternalName());
		this.ms = ms;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc = Utils.getSkillMythicConfig(ms);
		if(mc.getStringList(ctype) != null)
		{
			line = mc.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, MythicSpawner spawner, int page2, Filter<?> f)
	{
		super(p, 54, spawner.getInternalName());
		this.spawner = spawner;
		this.page2 = page2;
		this.f = f;
		this.page = 1;
		// Spawners supply their conditions directly, so no config key or config object is set in
		// this constructor.
		this.line = spawner.getConditionList();
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page2, Filter<?> f)
	{
		super(p, 54, spawner5.getInternalName());
		this.spawner5 = spawner5;
		this.page2 = page2;
		this.f = f;
		this.page = 1;
		this.line = spawner5.getConditionList();
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, io.lumine.mythic.core.drops.DropTable dt5, int page2, File file, String ctype, Filter<?> f) 
	{
		super(p, 54, dt5.getInternalName());
		this.dt5 = dt5;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		page = 1;
		mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
		if(mc5.getStringList(ctype) != null)
		{
			line = mc5.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, io.lumine.mythic.core.spawning.random.RandomSpawner rs5, int page2, String ctype, Filter<?> f) 
	{
		super(p, 54, rs5.getName());
		this.rs5 = rs5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		page = 1;	
		mc5 = Utils5.getRandomSpawnerMythicConfig(rs5);
		if(mc5.getStringList(ctype) != null)
		{
			line = mc5.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsToggleGUI(Player p, io.lumine.mythic.api.skills.Skill ms5, int page2, String ctype, Filter<?> f)
	{
		super(p, 54, ms5.getInternalName());
		this.ms5 = ms5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc5 = Utils5.getSkillMythicConfig(ms5);
		if(mc5.getStringList(ctype) != null)
		{
			line = mc5.getStringList(ctype);
		}
		this.setItems();
		p.openInventory(this.inv);
	}

	@Override
	protected void setItems() 
	{
		// Clearing first removes the previous page's items, so the new page's lines take the freed
		// slots.
		this.inv.clear();
		if(this.line.size() > (page - 1) * 45)
		{
			int line2 = 0;
			for(int i = (this.page - 1) * 45; i < this.line.size(); i++)
			{
				this.addItem(this.inv, XMaterial.BRICK.parseItem(), line.get(i));
				line2++;
				// Caps a page at 45 entries; with 100 lines, page 2 shows indices 45 to 89.
				if(line2 == 45)
				{
					break;
				}
			}
		}
		
		// Fills the navigation row with the blank item. itemPage then receives the page number,
		// the list and lore lines giving the page and the line count.
		for(int i = 45; i < 54; i++) 
		{
			this.createItem(this.inv, i, blank);
		}
		this.itemPage(this.inv, page, line, "§6Current Page: §a" + page, "§6Number of lines can be selected: §a" + line.size());
	}

	@Override
	public void click(Player p, int slot, ItemStack is, ClickType ct)
	{
		switch(slot)
		{
		case 45:
			// Previous page; on page 1 nothing changes.
			if(page != 1)
			{
				page--;
				this.setItems();
			}
			break;
		case 53:
			// Advances only while lines remain past this page. With 100 lines, page 2 moves on
			// because 100 > 90; page 3 stays because 100 ≤ 135.
			if(this.line.size() > (page * 45))
			{
				page++;
				this.setItems();
			}
			break;
		// Remaining navigation-row slots do nothing when clicked.
		case 46:
		case 47:
		case 48: 
		case 50:
		case 51:
		case 52:
			break;
		default:
			// Any other slot is treated as a clicked line. The list is taken fresh from the target
			// or its config rather than from line.
			List<String> conditionList = new ArrayList<>();
			// MythicMobs 5 API present: use the new objects, otherwise fall back to the legacy ones
			try
			{
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if(spawner5 != null)
				{
					conditionList = spawner5.getConditionList();
				}
				else
				{
					conditionList = this.mc5.getStringList(this.ctype);
				}
			}
			catch (Exception e)
			{
				if(spawner != null)
				{
					conditionList = spawner.getConditionList();
				}
				else
				{
					conditionList = this.mc.getStringList(this.ctype);
				}
			}
			// Scans for the first line whose text starts with the clicked item's display name,
			// ignoring case. The three flag cases below cover every line, so the first match is
			// always rewritten and the method returns.
			String string = "";
			for(int index = 0; index < conditionList.size(); index++)
			{
				if(conditionList.get(index).toLowerCase().startsWith(is.getItemMeta().getDisplayName().toLowerCase()))
				{
					// A line without a flag gets " true" appended, so "x" becomes "x true". The
					// old entry is removed and the new one added at the end, which moves the line
					// to the bottom of the list.
					if(!conditionList.get(index).endsWith("true") && !conditionList.get(index).endsWith("false"))
					{
						string = conditionList.get(index);
						conditionList.remove(index);
						conditionList.add(string + " true");
						// Saves through whichever target is set, passing page2 so that the parent
						// menu's page is used. Only the spawner branches reopen their menu here.
						if(this.dt5 != null)
						{
							Utils5.saveDT(p, dt5, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.ms5 != null)
						{
							Utils5.saveMS(p, ms5, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.rs5 != null)
						{
							Utils5.saveRS(p, rs5, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.spawner5 != null)
						{
							// Spawners receive the edited list through their conditions field by
							// reflection, then are saved and their menu reopens on page2.
							JavaReflectionUtils.setField(spawner5, conditionList, "conditions");
							Utils5.saveMythicSpawner(spawner5);
							new MythicMobsMythicSpawnersGUI(p, spawner5, page2, f);
						}
						if(this.rs != null)
						{
							Utils.saveRS(p, rs.name, this.page2, this.mc, this.f, this.ctype, conditionList);
						}
						if(this.ms != null)
						{
							Utils.saveMS(p, ms, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.mdt != null)
						{
							Utils.saveMDT(p, mdt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.dt != null)
						{
							Utils.saveDT(p, dt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.spawner != null)
						{
							JavaReflectionUtils.setField(spawner, conditionList, "conditions");
							Utils.saveMythicSpawner(spawner);
							new MythicMobsMythicSpawnersGUI(p, spawner, page2, f);
						}
						// Returning ends the scan, so only one line is toggled per click.
						return;
					}
					else if(conditionList.get(index).endsWith("true"))
					{
						string = conditionList.get(index);
						conditionList.remove(index);
						conditionList.add(string.replace(" true", "") + " false");
						if(this.dt5 != null)
						{
							Utils5.saveDT(p, dt5, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.ms5 != null)
						{
							Utils5.saveMS(p, ms5, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.rs5 != null)
						{
							Utils5.saveRS(p, rs5.getName(), this.page2, this.mc5, this.f, this.ctype, conditionList);
						}
						if(this.spawner5 != null)
						{
							JavaReflectionUtils.setField(spawner5, conditionList, "conditions");
							Utils5.saveMythicSpawner(spawner5);
							new MythicMobsMythicSpawnersGUI(p, spawner5, page2, f);
						}
						if(this.rs != null)
						{
							Utils.saveRS(p, rs.name, this.page2, this.mc, this.f, this.ctype, conditionList);
						}
						if(this.ms != null)
						{
							Utils.saveMS(p, ms, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.mdt != null)
						{
							Utils.saveMDT(p, mdt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.dt != null)
						{
							Utils.saveDT(p, dt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.spawner != null)
						{
							JavaReflectionUtils.setField(spawner, conditionList, "conditions");
							Utils.saveMythicSpawner(spawner);
							new MythicMobsMythicSpawnersGUI(p, spawner, page2, f);
						}
						return;
					}
					else if(conditionList.get(index).endsWith("false"))
					{
						string = conditionList.get(index);
						conditionList.remove(index);
						conditionList.add(string.replace(" false", "") + " true");
						if(this.dt5 != null)
						{
							Utils5.saveDT(p, dt5, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.ms5 != null)
						{
							Utils5.saveMS(p, ms5, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.rs5 != null)
						{
							Utils5.saveRS(p, rs5.getName(), this.page2, this.mc5, this.f, this.ctype, conditionList);
						}
						if(this.spawner5 != null)
						{
							JavaReflectionUtils.setField(spawner5, conditionList, "conditions");
							Utils5.saveMythicSpawner(spawner5);
							new MythicMobsMythicSpawnersGUI(p, spawner5, page2, f);
						}
						if(this.rs != null)
						{
							Utils.saveRS(p, rs.name, this.page2, this.mc, this.f, this.ctype, conditionList);
						}
						if(this.ms != null)
						{
							Utils.saveMS(p, ms, this.page2, this.f, this.ctype, conditionList);
						}
						if(this.mdt != null)
						{
							Utils.saveMDT(p, mdt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.dt != null)
						{
							Utils.saveDT(p, dt, this.page2, this.file, this.f, this.ctype, conditionList);
						}
						if(this.spawner != null)
						{
							JavaReflectionUtils.setField(spawner, conditionList, "conditions");
							Utils.saveMythicSpawner(spawner);
							new MythicMobsMythicSpawnersGUI(p, spawner, page2, f);
						}
						return;
					}
				}
			}
		}
	}
}
