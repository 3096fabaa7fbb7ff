/*
 * Shows a nine-slot menu for adding conditions to one target, which is a legacy or version-5 drop
 * table, skill, random spawner or spawner. Each constructor stores a single target with the parent
 * page, filter and condition key. It reads the target's current condition list into its, fills the
 * slots and opens the inventory. Every action then checks the target fields in turn and acts on
 * the non-null one. Slot 0 opens ConditionsGUI, slot 1 starts a pattern filter whose result is
 * appended and saved, and slot 8 returns to the target's editing menu.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsPattern;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.utils.patterns.ConditionPattern;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ConditionsSelectorGUI extends GUI
{
	/**
	 * Page of the parent editing menu. It is passed unchanged to every menu opened and every save
	 * helper called from here.
	 */
	private int page;
	private MythicDropTable mdt;
	private DropTable dt;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private io.lumine.mythic.core.drops.DropTable dt5;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner rs5;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	private File file;
	/**
	 * Config key of the string list being edited. The two spawner constructors leave it null
	 * because their list comes from the spawner object.
	 */
	private String ctype;
	/**
	 * Working condition list, read once at construction; savelist appends pattern lines to it and
	 * then saves it.
	 */
	private List<String> its;
	/**
	 * Set only by the MythicDropTable constructor, which loads the file itself and hands the
	 * result to Utils.getConfig.
	 */
	private FileConfiguration fc;
	/**
	 * Filter of the parent menu, passed back whenever a parent or sibling menu is opened.
	 */
	private Filter<?> f;
	
	public ConditionsSelectorGUI(Player p, MythicDropTable mdt, int page, File file, String ctype, Filter<?> f)
	{
		// Nine slots with an empty title; setItems fills only slots 0, 1 and 8.
		super(p, 9, "");
		this.mdt = mdt;
		this.page = page;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		this.fc = YamlConfiguration.loadConfiguration(file);
		this.mc = Utils.getConfig(mdt, file, fc);
		this.its = mc.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, DropTable dt, int page, File file, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.dt = dt;
		this.page = page;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		this.mc = Utils.getConfig(dt, file);
		this.its = mc.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, Skill ms, int page, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.ms = ms;
		this.page = page;
		this.ctype = ctype;
		this.f = f;
		this.mc = ms.getConfig();
		this.its = mc.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	/**
	 * Spawners supply their condition list directly, so neither ctype nor a config object is set
	 * here.
	 */
	public ConditionsSelectorGUI(Player p, MythicSpawner spawner, int page, Filter<?> f)
	{
		super(p, 9, "");
		this.spawner = spawner;
		this.page = page;
		this.f = f;
		this.its = spawner.getConditionList();
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, RandomSpawner rs, int page, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.rs = rs;
		this.page = page;
		this.ctype = ctype;
		this.f = f;
		this.mc = Utils.getRandomSpawnerMythicConfig(rs);
		this.its = mc.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page, Filter<?> f)
	{
		super(p, 9, "");
		this.spawner5 = spawner5;
		this.page = page;
		this.f = f;
		this.its = Utils5.getConditions(spawner5);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, io.lumine.mythic.core.spawning.random.RandomSpawner rs5, int page, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.rs5 = rs5;
		this.page = page;
		this.ctype = ctype;
		this.f = f;
		// Version-5 targets read their config through Utils5 into mc5, while legacy ones use Utils
		// into mc; both fill its the same way.
		this.mc5 = Utils5.getRandomSpawnerMythicConfig(rs5);
		this.its = mc5.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, io.lumine.mythic.core.drops.DropTable dt5, int page, File file, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.dt5 = dt5;
		this.page = page;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		// The drop table config is found by internal name within the given file, with the type
		// name "DropTables" passed to Utils5.
		this.mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
		this.its = mc5.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	public ConditionsSelectorGUI(Player p, io.lumine.mythic.api.skills.Skill ms5, int page, String ctype, Filter<?> f)
	{
		super(p, 9, "");
		this.ms5 = ms5;
		this.page = page;
		this.ctype = ctype;
		this.f = f;
		this.mc5 = Utils5.getSkillMythicConfig(ms5);
		this.its = mc5.getStringList(ctype);
		this.setItems();
		p.openInventory(this.inv);
	}
	
	@Override
	protected void setItems() 
	{
		// These slot numbers must stay in step with the cases handled in click.
		this.createItem(this.inv, 0, XMaterial.ENCHANTED_BOOK, "§6MythicMobs Conditions");
		this.createItem(this.inv, 1, XMaterial.STRUCTURE_VOID, "§6Pattern Conditions");
		this.createItem(this.inv, 8, XMaterial.BARRIER, "Back");
	}
	
	/**
	 * Runs as the pattern filter's result callback. It appends the pattern's lines to its and
	 * saves through the helper that matches the target that is set.
	 */
	private void savelist(Player player, ConditionPattern pattern)
	{
		   // The raw Collection cast lets getPattern's result be added to the String list without
		   // a compile-time element check. Lines are appended after the existing ones, and
		   // duplicates are kept.
		   this.its.addAll((Collection) pattern.getPattern());
			if(this.dt5 != null)
			{
				Utils5.saveDT(player, dt5, this.page, this.file, this.f, this.ctype, its);
			}
			if(this.ms5 != null)
			{
				Utils5.saveMS(player, ms5, this.page, this.f, this.ctype, its);
			}
			if(this.rs5 != null)
			{
				Utils5.saveRS(player, rs5, this.page, this.f, this.ctype, its);
			}
			if(this.spawner5 != null)
			{
				// Spawners hold conditions in a field named conditions. It is overwritten by
				// reflection with the merged list, then the spawner is saved and its menu is
				// reopened on the parent page.
				JavaReflectionUtils.setField(spawner5, its, "conditions");
				Utils5.saveMythicSpawner(spawner5);
				new MythicMobsMythicSpawnersGUI(player, spawner5, page, f);
			}
			if(this.rs != null)
			{
				// Legacy random spawners are saved by name, together with the config read at
				// construction.
				Utils.saveRS(player, rs.name, page, mc, f, ctype, its);
			}
			if(this.ms != null)
			{
				Utils.saveMS(player, ms, page, f, ctype, its);
			}
			if(this.mdt != null)
			{
				Utils.saveMDT(player, mdt, page, file, f, ctype, its);
			}
			if(this.dt != null)
			{
				Utils.saveDT(player, dt, page, file, f, ctype, its);
			}
			if(this.spawner != null)
			{
				JavaReflectionUtils.setField(spawner, its, "conditions");
				Utils.saveMythicSpawner(spawner);
				new MythicMobsMythicSpawnersGUI(player, spawner, page, f);
			}
	}
	
	/**
	 * Reopens the editing menu of whichever target is set, on the parent page. Slot 8 uses it, and
	 * it also serves as the pattern filter's back action.
	 */
	private void back(Player p)
	{
		if(dt5 != null) new MythicMobsDropTablesGUI(p, dt5, page, file, f);
		if(ms5 != null) new MythicMobsSkillsGUI(p, ms5, page, f);
		if(rs5 != null) new MythicMobsRandomSpawnersGUI(p, rs5, page, f);
		if(spawner5 != null) new MythicMobsMythicSpawnersGUI(p, spawner5, page, f);
		if(rs != null) new MythicMobsRandomSpawnersGUI(p, rs, page, f);
		if(ms != null) new MythicMobsSkillsGUI(p, ms, page, f);
		if(mdt != null) new MythicMobsDropTablesGUI(p, mdt, page, file, f);
		if(dt != null) new MythicMobsDropTablesGUI(p, dt, page, file, f);
		if(spawner != null) new MythicMobsMythicSpawnersGUI(p, spawner, page, f);
	}

	@Override
	public void click(Player p, int slot, ItemStack is, ClickType ct) 
	{
		switch(slot)
		{
		// Opens the MythicMobs condition list for the same target, passing page, file, key and
		// filter along.
		case 0:
			if(dt5 != null) new ConditionsGUI(p, dt5, page, file, ctype, f);
			if(ms5 != null) new ConditionsGUI(p, ms5, page, ctype, f);
			if(rs5 != null) new ConditionsGUI(p, rs5, page, ctype, f);
			if(spawner5 != null) new ConditionsGUI(p, spawner5, page, f);
			if(rs != null) new ConditionsGUI(p, rs, page, ctype, f);
			if(ms != null) new ConditionsGUI(p, ms, page, ctype, f);
			if(mdt != null) new ConditionsGUI(p, mdt, page, file, ctype, f);
			if(dt != null) new ConditionsGUI(p, dt, page, file, ctype, f);
			if(spawner != null) new ConditionsGUI(p, spawner, page, f);
			break;
		case 1:
			// The first callback receives the chosen ConditionPattern and merges it via savelist.
			// The second returns to the editing menu through back.
			FilterUtilsPattern.conditionfilter(p, "", pattern -> this.savelist(p, pattern), () -> this.back(p));
			break;
		case 8:
			this.back(p);
			break;
		}
	}
}
