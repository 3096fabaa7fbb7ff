/*
 * Builds and drives a 27-slot chest menu that shows one MythicMobs mob's settings and sends each
 * click to an editor that rewrites the mob's config. An instance wraps either a legacy mob (mm
 * with config mc) or a newer-API mob (mm5 with config mc5). Each constructor sets only one of
 * these pairs, and both setItems and click branch on which one is non-null. setItems reads values
 * and raw config sections into lore lists, trying several FileConfiguration classes in turn until
 * one loads. Clicks open sub-menus, chat prompts or number editors whose callbacks save through
 * Utils.saveMM or Utils5.saveMM; their return paths open a fresh instance, carrying the page and
 * filter so Back restores the same list view.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.guis.DropsGUI;
import fr.selrirel.mythicmobsgui.guis.MechanicsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.guis.SkillsDeleteGUI;
import fr.selrirel.mythicmobsgui.guis.SkillsGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.CustomInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.DamageModifiers;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM5;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.utils.config.ConfigurationSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Slot layout: 0 to 16 hold single settings and lists, 17 opens the model menu, and 18 to 20 hold
 * DamageModifiers, LevelModifiers and KillMessages. Slot 21 is the template menu, 25 deletes the
 * mob and 26 goes back; slots 22 to 24 stay empty. click switches on these same raw slot numbers,
 * so moving an item in setItems needs the matching case in click moved too.
 */
public class MythicMobsMobsGUI extends GUI {
	
	/**
	 * List page the player came from; it is never changed here, only handed to every reopened menu
	 * and to the list view on Back.
	 */
	private int page;
	/**
	 * Legacy-API mob; null when the instance was built from a newer-API mob, since each
	 * constructor sets only one of mm and mm5.
	 */
	private MythicMob mm;
	/**
	 * Newer-API mob; null for instances built from a legacy mob.
	 */
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	/**
	 * Config of mm, read for display and to find current values before a save; null when mm5 is in
	 * use.
	 */
	private MythicConfig mc;
	/**
	 * Config of mm5, cast to MythicMobsConfigImpl in the constructor; a config of any other class
	 * makes that constructor throw ClassCastException before the menu opens.
	 */
	private MythicConfigImpl mc5;
	
	/**
	 * Lore lines for each item, filled only in setItems: config entries first, then one click hint
	 * appended last. They start empty with each new instance and are only ever added to, so each
	 * holds the single pass made by the constructor. The LevelModifiers editor in click relies on
	 * the hint being the last element of lms.
	 */
	private List<String> drops = new ArrayList<>(), aig = new ArrayList<>(), ait = new ArrayList<>()
			, equipment = new ArrayList<>(), skills = new ArrayList<>(), opt = new ArrayList<>()
			, boss = new ArrayList<>(), mods = new ArrayList<>(), dis = new ArrayList<>()
			, dms = new ArrayList<>(), lms = new ArrayList<>(), kmsgs = new ArrayList<>();
	
	/**
	 * Internal name of the mob, used as the top-level key of the mob file when reading raw
	 * sections such as name + ".Options" and when deleting the mob.
	 */
	private String name;
	
	/**
	 * Filter of the list menu that opened this one, possibly null; passed on unchanged to every
	 * reopened menu so Back can rebuild the filtered list.
	 */
	private Filter<?> f;

	/**
	 * Legacy-mob constructor: stores the mob, its config, page, filter and name, then fills the
	 * inventory and opens it. setItems must run after mc and name are set, because it reads both.
	 */
	public MythicMobsMobsGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		super(p, 27, mm.getInternalName());
		this.mm = mm;
		this.page = page;
		this.f = f;
		this.mc = mm.getConfig();
		this.name = mm.getInternalName();
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * Newer-API constructor with the same order of steps, but it sets mm5 and mc5, so setItems and
	 * click take their mm5 branches.
	 */
	public MythicMobsMobsGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mm, int page, Filter<?> f) {
		super(p, 27, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		this.mc5 = (MythicConfigImpl) mm.getConfig();
		this.name = mm.getInternalName();
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Fills the inventory from the mob config. The mm5 and mm branches lay out the same slots with
	 * the same icons and differ only in how values are read; slots 17, 25 and 26 are added after
	 * both branches.
	 */
	@Override
	protected void setItems() {
		inv.clear();
		if(mm5 != null) {
			// In the newer API, Health, Damage and Armor come back as optional holders; a null
			// holder shows 0.0, otherwise its get() value is shown.
			createItem(inv, 0, XMaterial.REDSTONE, "§6Health: §f" + (mm5.getHealth() == null ? 0.0 : mm5.getHealth().get()), "§a>>Click to edit the Health of the Mob<<");
			createItem(inv, 1, XMaterial.DIAMOND_SWORD, "§6Damage: §f" + (mm5.getDamage() == null ? 0.0 : mm5.getDamage().get()), "§a>>Click to edit the Damage of the Mob<<");
			createItem(inv, 2, XMaterial.DIAMOND_CHESTPLATE, "§6Armor: §f" + (mm5.getArmor() == null ? 0.0 : mm5.getArmor().get()), "§a>>Click to edit the Armor of the Mob<<");
			// The file configuration class depends on the installed MythicMobs version
			try {
				// Class.forName throws when this package is absent, which jumps to the next
				// candidate; each candidate fetches the file config reflectively through
				// getFileConfiguration and reads the same five raw sections with identical code.
				Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
				// Sections are read from the whole file, addressed as name plus section, while
				// each value is read back through mc5 relative to the mob. For example, Options
				// with key Silent set to true gives the lore line "- Silent true".
				io.lumine.mythic.bukkit.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.mythic.bukkit.utils.config.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
				// getKeys(false) lists only the section's direct children; a missing section is
				// skipped, and its list then ends up holding just the click hint added later.
				if(fc.getConfigurationSection(this.name + ".Disguise") != null)
					for(String s : fc.getConfigurationSection(this.name + ".Disguise").getKeys(false))
						this.dis.add("          §6- §a" + s + " " + this.mc5.getString("Disguise." + s));
				if(fc.getConfigurationSection(this.name + ".Options") != null)
					for(String s : fc.getConfigurationSection(this.name + ".Options").getKeys(false))
						this.opt.add("          §6- §a" + s + " " + this.mc5.getString("Options." + s));
				if(fc.getConfigurationSection(this.name + ".BossBar") != null)
					for(String s : fc.getConfigurationSection(this.name + ".BossBar").getKeys(false))
						this.boss.add("          §6- §a" + s + " " + this.mc5.getString("BossBar." + s));
				if(fc.getConfigurationSection(this.name + ".Modules") != null)
					for(String s : fc.getConfigurationSection(this.name + ".Modules").getKeys(false))
						this.mods.add("          §6- §a" + s + " " + this.mc5.getString("Modules." + s));
				if(fc.getConfigurationSection(this.name + ".LevelModifiers") != null)
					for(String s : fc.getConfigurationSection(this.name + ".LevelModifiers").getKeys(false))
						this.lms.add("          §6- §a" + s + " " + this.mc5.getString("LevelModifiers." + s));
			}
			catch(Exception e) {
				try {
					// Second candidate package for the newer API, tried only when the first lookup
					// threw.
					Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
					io.lumine.mythic.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.mythic.utils.config.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
					if(fc.getConfigurationSection(this.name + ".Disguise") != null)
						for(String s : fc.getConfigurationSection(this.name + ".Disguise").getKeys(false))
							this.dis.add("          §6- §a" + s + " " + this.mc5.getString("Disguise." + s));
					if(fc.getConfigurationSection(this.name + ".Options") != null)
						for(String s : fc.getConfigurationSection(this.name + ".Options").getKeys(false))
							this.opt.add("          §6- §a" + s + " " + this.mc5.getString("Options." + s));
					if(fc.getConfigurationSection(this.name + ".BossBar") != null)
						for(String s : fc.getConfigurationSection(this.name + ".BossBar").getKeys(false))
							this.boss.add("          §6- §a" + s + " " + this.mc5.getString("BossBar." + s));
					if(fc.getConfigurationSection(this.name + ".Modules") != null)
						for(String s : fc.getConfigurationSection(this.name + ".Modules").getKeys(false))
							this.mods.add("          §6- §a" + s + " " + this.mc5.getString("Modules." + s));
					if(fc.getConfigurationSection(this.name + ".LevelModifiers") != null)
						for(String s : fc.getConfigurationSection(this.name + ".LevelModifiers").getKeys(false))
							this.lms.add("          §6- §a" + s + " " + this.mc5.getString("LevelModifiers." + s));
				}
				catch(Exception e2) {
					try {
						// Last candidate: the plain Bukkit FileConfiguration. If this lookup also
						// fails, the stack trace is printed and the Disguise, Options, BossBar,
						// Modules and LevelModifiers items show only their click hints.
						org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
						if(fc.getConfigurationSection(this.name + ".Disguise") != null)
							for(String s : fc.getConfigurationSection(this.name + ".Disguise").getKeys(false))
								this.dis.add("          §6- §a" + s + " " + this.mc5.getString("Disguise." + s));
						if(fc.getConfigurationSection(this.name + ".Options") != null)
							for(String s : fc.getConfigurationSection(this.name + ".Options").getKeys(false))
								this.opt.add("          §6- §a" + s + " " + this.mc5.getString("Options." + s));
						if(fc.getConfigurationSection(this.name + ".BossBar") != null)
							for(String s : fc.getConfigurationSection(this.name + ".BossBar").getKeys(false))
								this.boss.add("          §6- §a" + s + " " + this.mc5.getString("BossBar." + s));
						if(fc.getConfigurationSection(this.name + ".Modules") != null)
							for(String s : fc.getConfigurationSection(this.name + ".Modules").getKeys(false))
								this.mods.add("          §6- §a" + s + " " + this.mc5.getString("Modules." + s));
						if(fc.getConfigurationSection(this.name + ".LevelModifiers") != null)
							for(String s : fc.getConfigurationSection(this.name + ".LevelModifiers").getKeys(false))
								this.lms.add("          §6- §a" + s + " " + this.mc5.getString("LevelModifiers." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			// For every list item, the click hint goes after the entries, so it is always the
			// final lore line.
			this.dis.add("§a>>Click to edit the Disguise of the Mob<<");
			// The newer-API label reads the Disguise key itself, while the legacy branch below
			// prefers Disguise.Type.
			String disguise = mc5.getString("Disguise");
			createItem(inv, 3, XMaterial.TOTEM_OF_UNDYING, "§6Disguise: §f" + disguise, dis);
			
			// The icon and the shown type name come from the XMatMM5 and Utils5 helpers, which
			// take the mob object.
			createItem(inv, 4, XMatMM5.mobItem(mm5), "§6MobType: §f" + Utils5.getEntityType(mm5), "§a>>Click to edit the MobType of the Mob<<");
			if(mm5.getFaction() == null)
				createItem(inv, 5, XMaterial.BLACK_BANNER, "§6Faction: §fnull", "§a>>Click to edit the Faction of the Mob<<");
			else
				createItem(inv, 5, XMaterial.BLACK_BANNER, "§6Faction: §f" + mm5.getFaction(), "§a>>Click to edit the Faction of the Mob<<");
			// HealthBar.Enabled and HealthBar.Offset are read straight from the mob config; case 6
			// in click flips the first and case 7 edits the second.
			createItem(inv, 6, XMaterial.GOLDEN_APPLE, "§6HealthBar: §f" + mc5.getBoolean("HealthBar.Enabled"), "§a>>Click to toggle the HealthBar Statement of the Mob<<");
			createItem(inv, 7, XMaterial.LINGERING_POTION, "§6HealthbarOffset: §f" + mc5.getString("HealthBar.Offset"), "§a>>Click to edit the HealthBarOffSet of the Mob<<");
			// The display name is colour-translated by MessageUtils.applyColor only for showing;
			// when none is set, the text null appears.
			createItem(inv, 8, XMaterial.NAME_TAG, "§6Display Name: §f" + (mm5.getDisplayName() == null ? "null" : MessageUtils.applyColor(mm5.getDisplayName().get())), "§a>>Click to edit the Display Name of the Mob<<");
			
			this.opt.add("§a>>Click to edit the Options of the Mob<<");
			createItem(inv, 9, XMaterial.STRUCTURE_VOID, "§6Options: §f", this.opt);
			this.boss.add("§a>>Click to edit BossBar of the Mob<<");
			createItem(inv, 10, XMaterial.DRAGON_HEAD, "§6BossBar: §f", this.boss);
			
			// Each list getter is called again on every iteration; entries keep their config order
			// and get a fixed indent before the dash.
			if(mc5.getStringList("Equipment") != null)
				for(int i = 0; i < mc5.getStringList("Equipment").size(); i++)
					this.equipment.add("          §6- §a" + mc5.getStringList("Equipment").get(i));
			
			this.equipment.add("§a>>Click to edit the Equipment of the Mob<<");
			createItem(inv, 11, XMaterial.IRON_CHESTPLATE, "§6Equipment: §f", this.equipment);
			
			// The AI selector lists come from the mob object rather than from the raw config.
			if(mm5.getAIGoalSelectors() != null)
				for(int i = 0; i < mm5.getAIGoalSelectors().size(); i++)
					this.aig.add("                  §6- §a" + mm5.getAIGoalSelectors().get(i));
			
			this.aig.add("§a>>Click to edit the AIGoalSelectors of the Mob<<");
			createItem(inv, 12, XMaterial.ZOMBIE_HEAD, "§6AIGoalSelectors: §f", this.aig);
			
			if(mm5.getAITargetSelectors() != null)
				for(int i = 0; i < mm5.getAITargetSelectors().size(); i++)
					this.ait.add("                      §6- §a" + mm5.getAITargetSelectors().get(i));
			
			this.ait.add("§a>>Click to edit the AITargetSelectors of the Mob<<");
			createItem(inv, 13, XMaterial.SKELETON_SKULL, "§6AITargetSelectors: §f", this.ait);
			
			if(mc5.getStringList("Drops") != null)
				for(int i = 0; i < mc5.getStringList("Drops").size(); i++)
					this.drops.add("       §6- §a" + mc5.getStringList("Drops").get(i));
			
			this.drops.add("§a>>Click to edit the Drops of the Mob<<");
			createItem(inv, 14, XMaterial.CHEST, "§6Drops: §f", this.drops);
			
			// Skills is read with getList rather than getStringList, so each entry is shown
			// through string concatenation whatever its type.
			if(mc5.getList("Skills") != null)
				for(int i = 0; i < mc5.getList("Skills").size(); i++)
					this.skills.add("      §6- §a" + mc5.getList("Skills").get(i));
			
			this.skills.add("§a>>Click to edit the Skills of the Mob<<");
			createItem(inv, 15, XMaterial.ENCHANTED_BOOK, "§6Skills: §f", this.skills);
			
			this.mods.add("§a>>Click to edit the Modules of the Mob<<");
			createItem(inv, 16, XMaterial.STRUCTURE_VOID, "§6Modules: §f", this.mods);
			
			// These are the raw "cause value" lines that list() later rewrites when one modifier
			// is edited.
			if(mc5.getStringList("DamageModifiers") != null)
				for(int i = 0; i < mc5.getStringList("DamageModifiers").size(); i++)
					this.dms.add("       §6- §a" + mc5.getStringList("DamageModifiers").get(i));
			
			this.dms.add("§a>>Click to edit the DamageModifiers of the Mob<<");
			// Slot 17 is not filled here; the models item is added after both branches.
			createItem(inv, 18, XMaterial.GOLDEN_SWORD, "§6DamageModifiers: §f", this.dms);
			
			this.lms.add("§a>>Click to edit the LevelModifiers of the Mob<<");
			createItem(inv, 19, XMaterial.EXPERIENCE_BOTTLE, "§6LevelModifiers: §f", this.lms);
			// Shows the same KillMessages list that case 20 in click appends to.
			if(mc5.getStringList("KillMessages") != null)
				for(int i = 0; i < mc5.getStringList("KillMessages").size(); i++)
					this.kmsgs.add("       §6- §a" + mc5.getStringList("KillMessages").get(i));
			
			this.kmsgs.add("§a>>Click to edit the KillMessages of the Mob<<");
			createItem(inv, 20, XMaterial.WITHER_SKELETON_SKULL, "§6KillMessages: §f", this.kmsgs);
			// The template item exists only for newer-API mobs, and case 21 in click also acts
			// only when mm5 is set.
			createItem(inv, 21, XMaterial.MAP, "§6Template");
		}
		// Legacy branch: fills the same slots from mm and mc, but each raw section gets its own
		// three-step lookup. The steps are the legacy xikage FileConfiguration called directly,
		// then a Bukkit FileConfiguration found reflectively, then the io.lumine.utils one.
		if(mm != null) {
			// For legacy mobs, the Utils helpers supply the numeric values.
			createItem(inv, 0, XMaterial.REDSTONE, "§6Health: §f" + Utils.getHealth(mm), "§a>>Click to edit the Health of the Mob<<");
			createItem(inv, 1, XMaterial.DIAMOND_SWORD, "§6Damage: §f" + Utils.getDamage(mm), "§a>>Click to edit the Damage of the Mob<<");
			createItem(inv, 2, XMaterial.DIAMOND_CHESTPLATE, "§6Armor: §f" + Utils.getArmor(mm), "§a>>Click to edit the Armor of the Mob<<");
			try {
				// When the legacy config class is absent, Class.forName throws and the Bukkit
				// lookup in the catch block runs instead.
				Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
				ConfigurationSection cs = mc.getFileConfiguration().getConfigurationSection(this.name + ".Disguise");
				if(cs != null)
					for(String s : cs.getKeys(false))
						this.dis.add("          §6- §a" + s + " " + this.mc.getString("Disguise." + s));
			}
			catch(Exception e) {
				try {
					org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
					org.bukkit.configuration.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Disguise");
					if(cs != null)
						for(String s : cs.getKeys(false))
							this.dis.add("          §6- §a" + s + " " + this.mc.getString("Disguise." + s));
				}
				catch(Exception e2) {
					try {
						// Third candidate, used only when YamlConfiguration of this package loads.
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
						io.lumine.utils.config.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Disguise");
						if(cs != null)
							for(String s : cs.getKeys(false))
								this.dis.add("          §6- §a" + s + " " + this.mc.getString("Disguise." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.dis.add("§a>>Click to edit the Disguise of the Mob<<");
			// Options.Disguise is the fallback, and Disguise.Type overrides it when present. With
			// Options.Disguise: ZOMBIE and no Disguise section the label shows ZOMBIE; with
			// neither key it shows null.
			String disguise = mc.getString("Options.Disguise", null);
			disguise = mc.getString("Disguise.Type", disguise);
			createItem(inv, 3, XMaterial.TOTEM_OF_UNDYING, "§6Disguise: §f" + disguise, this.dis);
			
			createItem(inv, 4, XMatMM.mobItem(mm), "§6MobType: §f" + mm.getEntityType(), "§a>>Click to edit the MobType of the Mob<<");
			if(mm.getFaction() == null)
				createItem(inv, 5, XMaterial.BLACK_BANNER, "§6Faction: §fnull", "§a>>Click to edit the Faction of the Mob<<");
			else
				createItem(inv, 5, XMaterial.BLACK_BANNER, "§6Faction: §f" + mm.getFaction(), "§a>>Click to edit the Faction of the Mob<<");
			createItem(inv, 6, XMaterial.GOLDEN_APPLE, "§6HealthBar: §f" + mc.getBoolean("HealthBar.Enabled"), "§a>>Click to toggle the HealthBar Statement of the Mob<<");
			createItem(inv, 7, XMaterial.LINGERING_POTION, "§6HealthbarOffset: §f" + mc.getString("HealthBar.Offset"), "§a>>Click to edit the HealthBarOffSet of the Mob<<");
			createItem(inv, 8, XMaterial.NAME_TAG, "§6Display Name: §f" + Utils.getDisplayName(mm), "§a>>Click to edit the Display Name of the Mob<<");
			
			// The Options, BossBar, Modules and LevelModifiers blocks below repeat the Disguise
			// lookup chain, each filling its own list before that list's click hint is appended.
			try {
				Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
				ConfigurationSection cs = mc.getFileConfiguration().getConfigurationSection(this.name + ".Options");
				if(cs != null)
					for(String s : cs.getKeys(false))
						this.opt.add("          §6- §a" + s + " " + this.mc.getString("Options." + s));
			}
			catch(Exception e) {
				try {
					org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
					org.bukkit.configuration.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Options");
					if(cs != null)
						for(String s : cs.getKeys(false))
							this.opt.add("          §6- §a" + s + " " + this.mc.getString("Options." + s));
				}
				catch(Exception e2) {
					try {
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
						io.lumine.utils.config.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Options");
						if(cs != null)
							for(String s : cs.getKeys(false))
								this.opt.add("          §6- §a" + s + " " + this.mc.getString("Options." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.opt.add("§a>>Click to edit the Options of the Mob<<");
			createItem(inv, 9, XMaterial.STRUCTURE_VOID, "§6Options: §f", this.opt);
			
			try {
				Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
				ConfigurationSection cs = mc.getFileConfiguration().getConfigurationSection(this.name + ".BossBar");
				if(cs != null)
					for(String s : cs.getKeys(false))
						this.boss.add("          §6- §a" + s + " " + this.mc.getString("BossBar." + s));
			}
			catch(Exception e) {
				try {
					org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
					org.bukkit.configuration.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".BossBar");
					if(cs != null)
						for(String s : cs.getKeys(false))
							this.boss.add("          §6- §a" + s + " " + this.mc.getString("BossBar." + s));
				}
				catch(Exception e2) {
					try {
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
						io.lumine.utils.config.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".BossBar");
						if(cs != null)
							for(String s : cs.getKeys(false))
								this.boss.add("          §6- §a" + s + " " + this.mc.getString("BossBar." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.boss.add("§a>>Click to edit BossBar of the Mob<<");
			createItem(inv, 10, XMaterial.DRAGON_HEAD, "§6BossBar: §f", this.boss);
			
			if(mc.getStringList("Equipment") != null)
				for(int i = 0; i < mc.getStringList("Equipment").size(); i++)
					this.equipment.add("          §6- §a" + mc.getStringList("Equipment").get(i));
			
			this.equipment.add("§a>>Click to edit the Equipment of the Mob<<");
			createItem(inv, 11, XMaterial.IRON_CHESTPLATE, "§6Equipment: §f", this.equipment);
			
			if(mm.getAIGoalSelectors() != null)
				for(int i = 0; i < mm.getAIGoalSelectors().size(); i++)
					this.aig.add("                  §6- §a" + mm.getAIGoalSelectors().get(i));
			
			this.aig.add("§a>>Click to edit the AIGoalSelectors of the Mob<<");
			createItem(inv, 12, XMaterial.ZOMBIE_HEAD, "§6AIGoalSelectors: §f", this.aig);
			
			if(mm.getAITargetSelectors() != null)
				for(int i = 0; i < mm.getAITargetSelectors().size(); i++)
					this.ait.add("                      §6- §a" + mm.getAITargetSelectors().get(i));
			
			this.ait.add("§a>>Click to edit the AITargetSelectors of the Mob<<");
			createItem(inv, 13, XMaterial.SKELETON_SKULL, "§6AITargetSelectors: §f", this.ait);
			
			if(mc.getStringList("Drops") != null)
				for(int i = 0; i < mc.getStringList("Drops").size(); i++)
					this.drops.add("       §6- §a" + mc.getStringList("Drops").get(i));
			
			this.drops.add("§a>>Click to edit the Drops of the Mob<<");
			createItem(inv, 14, XMaterial.CHEST, "§6Drops: §f", this.drops);
			
			if(mc.getList("Skills") != null)
				for(int i = 0; i < mc.getList("Skills").size(); i++)
					this.skills.add("      §6- §a" + mc.getList("Skills").get(i));
			
			this.skills.add("§a>>Click to edit the Skills of the Mob<<");
			createItem(inv, 15, XMaterial.ENCHANTED_BOOK, "§6Skills: §f", this.skills);
			
			try {
				Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
				ConfigurationSection cs = mc.getFileConfiguration().getConfigurationSection(this.name + ".Modules");
				if(cs != null)
					for(String s : cs.getKeys(false))
						this.mods.add("          §6- §a" + s + " " + this.mc.getString("Modules." + s));
			}
			catch(Exception e) {
				try {
					org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
					org.bukkit.configuration.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Modules");
					if(cs != null)
						for(String s : cs.getKeys(false))
							this.mods.add("          §6- §a" + s + " " + this.mc.getString("Modules." + s));
				}
				catch(Exception e2) {
					try {
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
						io.lumine.utils.config.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".Modules");
						if(cs != null)
							for(String s : cs.getKeys(false))
								this.mods.add("          §6- §a" + s + " " + this.mc.getString("Modules." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.mods.add("§a>>Click to edit the Modules of the Mob<<");
			createItem(inv, 16, XMaterial.STRUCTURE_VOID, "§6Modules: §f", this.mods);
			
			if(mc.getStringList("DamageModifiers") != null)
				for(int i = 0; i < mc.getStringList("DamageModifiers").size(); i++)
					this.dms.add("       §6- §a" + mc.getStringList("DamageModifiers").get(i));
			
			this.dms.add("§a>>Click to edit the DamageModifiers of the Mob<<");
			createItem(inv, 18, XMaterial.GOLDEN_SWORD, "§6DamageModifiers: §f", this.dms);
			
			try {
				Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
				ConfigurationSection cs = mc.getFileConfiguration().getConfigurationSection(this.name + ".LevelModifiers");
				if(cs != null)
					for(String s : cs.getKeys(false))
						this.lms.add("          §6- §a" + s + " " + this.mc.getString("LevelModifiers." + s));
			}
			catch(Exception e) {
				try {
					org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
					org.bukkit.configuration.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".LevelModifiers");
					if(cs != null)
						for(String s : cs.getKeys(false))
							this.lms.add("          §6- §a" + s + " " + this.mc.getString("LevelModifiers." + s));
				}
				catch(Exception e2) {
					try {
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
						io.lumine.utils.config.ConfigurationSection cs = fc.getConfigurationSection(this.name + ".LevelModifiers");
						if(cs != null)
							for(String s : cs.getKeys(false))
								this.lms.add("          §6- §a" + s + " " + this.mc.getString("LevelModifiers." + s));
					}
					catch(Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.lms.add("§a>>Click to edit the LevelModifiers of the Mob<<");
			createItem(inv, 19, XMaterial.EXPERIENCE_BOTTLE, "§6LevelModifiers: §f", this.lms);
			if(mc.getStringList("KillMessages") != null)
				for(int i = 0; i < mc.getStringList("KillMessages").size(); i++)
					this.kmsgs.add("       §6- §a" + mc.getStringList("KillMessages").get(i));
			
			this.kmsgs.add("§a>>Click to edit the KillMessages of the Mob<<");
			createItem(inv, 20, XMaterial.WITHER_SKELETON_SKULL, "§6KillMessages: §f", this.kmsgs);
		}
		// These three items are added for every mob after both branches, although slot 17 only
		// reacts to clicks for newer-API mobs.
		createItem(inv, 17, XMaterial.DRAGON_HEAD, "§6Models Plugin");
		createItem(inv, 25, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the Mob<<");
		createItem(inv, 26, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MobsListGUI<<");
	}
	
	/**
	 * Builds the whole DamageModifiers list to save: it reads the current list, drops each entry
	 * whose first word equals dm, then appends "dm f". For example, [ENTITY_ATTACK 0.5, FALL 0]
	 * with dm FALL and f 0.2 becomes [ENTITY_ATTACK 0.5, FALL 0.2]; a modifier not yet present is
	 * simply appended.
	 */
	@SuppressWarnings("deprecation")
	private List<String> list(String dm, float f) {
		List<String> list = new ArrayList<>();
		try {
			// The config is chosen by whether the newer MythicBukkit class loads, not by which mob
			// field is set.
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			list = this.mc5.getStringList("DamageModifiers");
		}
		catch(Exception e) {
			list = this.mc.getStringList("DamageModifiers");
		}
		// Replace any existing entry for this modifier with the new value
		list.removeIf(line -> line.split(" ")[0].equals(dm));
		// Float concatenation writes the decimal form, so 1 becomes "1.0" and 0.2 becomes "0.2".
		list.add(dm + " " + f);
		return list;
	}
	
	/**
	 * Opens a fresh menu for the same mob, page and filter; the new instance rebuilds its lists
	 * from the config, so it shows whatever was saved before the call.
	 */
	private void back(Player p) {
		if(this.mm5 != null)
			new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
		if(this.mm != null)
			new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
	}
	
	/**
	 * Dispatches on the raw slot s; the click type matters only for slots 11 to 15, 18 and 20.
	 * Each case checks both mob fields, but only one is non-null, so only one action runs.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void click(Player p, int s, ItemStack item, ClickType click) {
		switch(s) {
			case 0:
				if(this.mm5 != null) {
					// On premium newer-API installs, Health is edited as a Float, and on other
					// installs as an Integer. The last argument reopens this menu for the same
					// mob, page and filter.
					if(Utils5.isMMPremium())
						new InfiniteInventoryEditor<Float>(Float.class, p, this.mm5.getInternalName(), XMaterial.REDSTONE, (f) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Health", f), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
					else
						new InfiniteInventoryEditor<Integer>(Integer.class, p, this.mm5.getInternalName(), XMaterial.REDSTONE, (i) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Health", i), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
				}
				// Legacy mobs always get Float editors, and their values are saved through
				// Utils.saveMM.
				if(this.mm != null)
					new InfiniteInventoryEditor<Float>(Float.class, p, this.mm.getInternalName(), XMaterial.REDSTONE, (f) -> Utils.saveMM(p, this.mm, this.page, this.f, "Health", f), () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
				break;
			case 1:
				if(this.mm5 != null) {
					// Damage, and Armor below, use the same Float or Integer choice as Health.
					if(Utils5.isMMPremium())
						new InfiniteInventoryEditor<Float>(Float.class, p, this.mm5.getInternalName(), XMaterial.DIAMOND_SWORD, (f) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Damage", f), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
					else
						new InfiniteInventoryEditor<Integer>(Integer.class, p, this.mm5.getInternalName(), XMaterial.DIAMOND_SWORD, (i) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Damage", i), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
				}
				if(this.mm != null)
					new InfiniteInventoryEditor<Float>(Float.class, p, this.mm.getInternalName(), XMaterial.DIAMOND_SWORD, (f) -> Utils.saveMM(p, this.mm, this.page, this.f, "Damage", f), () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
				break;
			case 2:
				if(this.mm5 != null) {
					if(Utils5.isMMPremium())
						new InfiniteInventoryEditor<Float>(Float.class, p, this.mm5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, (f) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Armor", f), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
					else
						new InfiniteInventoryEditor<Integer>(Integer.class, p, this.mm5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, (i) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "Armor", i), () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
				}
				if(this.mm != null)
					new InfiniteInventoryEditor<Float>(Float.class, p, this.mm.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, (f) -> Utils.saveMM(p, this.mm, this.page, this.f, "Armor", f), () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
				break;
			case 3:
				// Editing a disguise needs the LibsDisguises hook; without it the player gets a
				// chat message and nothing opens.
				if(!Hook.LIBSDISGUISES.isEnabled()) {
					p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.LIBSDISGUISES.toString());
					return;
				}
				if(this.mm5 != null) {
					new DisguiseGUI(p, this.mm5, this.page, this.f);
				}
				if(this.mm != null) {
					new DisguiseGUI(p, this.mm, this.page, this.f);
				}
				break;
			case 4:
				if(this.mm5 != null) {
					// Writes the chosen entity name under every type key already present (Type,
					// MobType or Mobtype) and uses MobType when none exists. A config with only
					// Type: ZOMBIE gets Type: SKELETON; one with both Type and MobType gets both
					// rewritten, with one save call each.
					FilterUtilsMM5.mefilter(p, "", (me) -> {
						if(this.mc5.getString("Type") != null)
							Utils5.saveMM(p, this.mm5, this.page, this.f, "Type", me.name());
						if(this.mc5.getString("MobType") != null)
							Utils5.saveMM(p, this.mm5, this.page, this.f, "MobType", me.name());
						if(this.mc5.getString("Mobtype") != null)
							Utils5.saveMM(p, this.mm5, this.page, this.f, "Mobtype", me.name());
						if(this.mc5.getString("Type") == null && this.mc5.getString("MobType") == null && this.mc5.getString("Mobtype") == null)
							Utils5.saveMM(p, this.mm5, this.page, this.f, "MobType", me.name());
					}, () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
				}
				// The legacy path applies the same key rules through mc and Utils.saveMM.
				if(this.mm != null) {
					FilterUtilsMM.mefilter(p, "", (me) -> {
						if(this.mc.getString("Type") != null)
							Utils.saveMM(p, this.mm, this.page, this.f, "Type", me.name());
						if(this.mc.getString("MobType") != null)
							Utils.saveMM(p, this.mm, this.page, this.f, "MobType", me.name());
						if(this.mc.getString("Mobtype") != null)
							Utils.saveMM(p, this.mm, this.page, this.f, "Mobtype", me.name());
						if(this.mc.getString("Type") == null && this.mc.getString("MobType") == null && this.mc.getString("Mobtype") == null)
							Utils.saveMM(p, this.mm, this.page, this.f, "MobType", me.name());
					}, () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
				}
				break;
			case 5:
				// The inventory closes first so the player can type in chat. A reply of "back", in
				// any letter case, reopens the menu instead of saving, so a faction named back
				// cannot be entered this way.
				p.closeInventory();
				if(this.mm5 != null) {
					new ChatEditor(p, "Type Faction name", (f) -> {
						switch(f.toLowerCase()) {
							case "back":
								new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
								break;
							default:
								Utils5.saveMM(p, this.mm5, this.page, this.f, "Faction", f);
								break;
						}
					});
				}
				if(this.mm != null) {
					new ChatEditor(p, "Type Faction name", (f) -> {
						switch(f.toLowerCase()) {
							case "back":
								new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
								break;
							default:
								Utils.saveMM(p, this.mm, this.page, this.f, "Faction", f);
								break;
						}
					});
				}
				break;
			case 6:
				if(this.mm5 != null) {
					// Reads the current flag and saves its negation, so each click flips
					// HealthBar.Enabled.
					boolean b = this.mc5.getBoolean("HealthBar.Enabled");
					Utils5.saveMM(p, this.mm5, this.page, this.f, "HealthBar.Enabled", !b);
				}
				if(this.mm != null) {
					boolean b = this.mc.getBoolean("HealthBar.Enabled");
					Utils.saveMM(p, this.mm, this.page, this.f, "HealthBar.Enabled", !b);
				}
				break;
			case 7:
				if(this.mm5 != null) {
					// This editor overload takes an icon function and a number, 0.05 here, where
					// the DamageModifiers and several LevelModifiers editors pass 0.01.
					new InfiniteInventoryEditor<Float>(Float.class, p, this.mm5.getInternalName(), (f) -> XMaterial.SPLASH_POTION.parseItem(), (f) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "HealthBar.Offset", f), 0.05, () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
				}
				if(this.mm != null) {
					new InfiniteInventoryEditor<Float>(Float.class, p, this.mm.getInternalName(), (f) -> XMaterial.SPLASH_POTION.parseItem(), (f) -> Utils.saveMM(p, this.mm, this.page, this.f, "HealthBar.Offset", f), 0.05, () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
				}
				break;
			case 8:
				// The display name is saved under Display exactly as typed, colour codes included;
				// the menu translates them only when showing the name.
				p.closeInventory();
				if(this.mm5 != null) {
					new ChatEditor(p, "Type Display name", (s2) -> {
						switch(s2.toLowerCase()) {
							case "back":
								new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
								break;
							default:
								Utils5.saveMM(p, this.mm5, this.page, this.f, "Display", s2);
								break;
						}
					});
				}
				if(this.mm != null) {
					new ChatEditor(p, "Type Display name", (s2) -> {
						switch(s2.toLowerCase()) {
							case "back":
								new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
								break;
							default:
								Utils.saveMM(p, this.mm, this.page, this.f, "Display", s2);
								break;
						}
					});
				}
				break;
			case 9:
				// The Options, BossBar and Modules slots each open their own sub-menu, carrying
				// the page and filter.
				if(this.mm5 != null)
					new MythicMobsMobsOptionsGUI(p, this.mm5, this.page, this.f);
				if(this.mm != null)
					new MythicMobsMobsOptionsGUI(p, this.mm, this.page, this.f);
				break;
			case 10:
				if(this.mm5 != null)
					new BossBarGUI(p, this.mm5, this.page, this.f);
				if(this.mm != null)
					new BossBarGUI(p, this.mm, this.page, this.f);
				break;
			case 11:
				// Left click opens the Equipment editor and right click opens the line-removal
				// list for the Equipment key; other click types do nothing.
				switch(click) {
					case LEFT:
						if(this.mm5 != null)
							new EquipmentGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new EquipmentGUI(p, this.mm, this.page, this.f);
						break;
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "Equipment", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "Equipment", this.f);
						break;
					default:
						break;
				}
				break;
			case 12:
				// AIGoalSelectors, AITargetSelectors and Drops below follow the same left-edit,
				// right-remove pattern, each with its own config key.
				switch(click) {
					case LEFT:
						if(this.mm5 != null)
							new AIGoalSelectorsGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new AIGoalSelectorsGUI(p, this.mm, this.page, this.f);
						break;
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "AIGoalSelectors", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "AIGoalSelectors", this.f);
						break;
					default:
						break;
				}
				break;
			case 13:
				switch(click) {
					case LEFT:
						if(this.mm5 != null)
							new AITargetSelectorsGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new AITargetSelectorsGUI(p, this.mm, this.page, this.f);
						break;
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "AITargetSelectors", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "AITargetSelectors", this.f);
						break;
					default:
						break;
				}
				break;
			case 14:
				switch(click) {
					case LEFT:
						if(this.mm5 != null)
							new DropsGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new DropsGUI(p, this.mm, this.page, this.f);
						break;
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "Drops", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "Drops", this.f);
						break;
					default:
						break;
				}
				break;
			case 15:
				// Skills: left click opens the mechanics selector, right click the skills list,
				// and the drop key or a middle click the deletion menu.
				switch(click) {
					case LEFT:
						if(this.mm5 != null)
							new MechanicsSelectorGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new MechanicsSelectorGUI(p, this.mm, this.page, this.f);
						break;
					case RIGHT:
						if(this.mm5 != null)
							new SkillsGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new SkillsGUI(p, this.mm, this.page, this.f);
						break;
					case DROP:
					case MIDDLE:
						if(this.mm5 != null)
							new SkillsDeleteGUI(p, this.mm5, this.page, this.f);
						if(this.mm != null)
							new SkillsDeleteGUI(p, this.mm, this.page, this.f);
						break;
					default:
						break;
				}
				break;
			case 16:
				if(this.mm5 != null)
					new ModulesGUI(p, this.mm5, this.page, this.f);
				if(this.mm != null)
					new ModulesGUI(p, this.mm, this.page, this.f);
				break;
			case 17:
				// Only newer-API mobs have a model menu; for legacy mobs a click here does
				// nothing.
				if(this.mm5 != null)
					new ModelGUI(p, this.mm5, this.page, this.f);
				break;
			case 18:
				switch(click) {
					case LEFT:
						// Lists every DamageModifiers constant with its description. Slot 51 is
						// the Back button added by the last argument; any other slot means a
						// constant was picked, and editor.getT() returns it.
						new InventoryEditor<DamageModifiers>(p, "", ArrayUtils.enumList(DamageModifiers.class), (dm) -> dm.name(), (dm) -> Arrays.asList(dm.getDesc()), XMaterial.GOLDEN_SWORD, (editor) -> {
							switch(editor.getSlot()) {
								case 51:
									if(this.mm5 != null)
										new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
									if(this.mm != null)
										new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
									break;
								default:
									// The entered value is merged by list(), which replaces any
									// old entry for that cause, and the full list is then saved
									// under DamageModifiers.
									if(this.mm5 != null)
										new InfiniteInventoryEditor<Float>(Float.class, p, this.mm5.getInternalName(), (f) -> XMaterial.GOLDEN_SWORD.parseItem(), (f) -> Utils5.saveMM(p, this.mm5, this.page, this.f, "DamageModifiers", list(editor.getT().name(),f)), 0.01, () -> new MythicMobsMobsGUI(p, this.mm5, this.page, this.f));
									if(this.mm != null)
										new InfiniteInventoryEditor<Float>(Float.class, p, this.mm.getInternalName(), (f) -> XMaterial.GOLDEN_SWORD.parseItem(), (f) -> Utils.saveMM(p, this.mm, this.page, this.f, "DamageModifiers", list(editor.getT().name(),f)), 0.01, () -> new MythicMobsMobsGUI(p, this.mm, this.page, this.f));
									break;
							}
						}, (e) -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
						break;
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "DamageModifiers", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "DamageModifiers", this.f);
						break;
					default:
						break;
				}
				break;
			case 19:
				// A 9-slot editor: the Consumer fills the items from lms, and the second callback
				// handles clicks by slot.
				new CustomInventoryEditor<>(p, 9, "LevelModifiers", null, Arrays.<Consumer<Inventory>>asList((inv) -> {
					// Drops the trailing click hint so that only entry lines are parsed; this
					// works only while the hint is the last element of lms.
					this.lms.remove(this.lms.size() - 1);
					// Each modifier shows 0 when its key is absent from the section.
					String h = "0", d = "0", a = "0", kbr = "0", p2 = "0", ms = "0", as = "0";
					for(String line : this.lms) {
						// For example, "          §6- §aHealth 5.0" loses its colour codes and
						// then the ten-space dash prefix, leaving "Health 5.0"; the first word,
						// lowercased to health, selects h, and the second word, 5.0, becomes its
						// shown value.
						line = ChatColor.stripColor(line).replace("          - ", "");
						// Keys are matched case-insensitively, and lines with any other first word
						// are ignored.
						switch(line.split(" ")[0].toLowerCase()) {
							case "health":
								h = line.split(" ")[1];
								break;
							case "damage":
								d = line.split(" ")[1];
								break;
							case "armor":
								a = line.split(" ")[1];
								break;
							case "knockbackresistance":
								kbr = line.split(" ")[1];
								break;
							case "power":
								p2 = line.split(" ")[1];
								break;
							case "movementspeed":
								ms = line.split(" ")[1];
								break;
							case "attackspeed":
								as = line.split(" ")[1];
								break;
						}
					}
					createItem(inv, 0, XMaterial.REDSTONE, "§6Health: §f" + h);
					createItem(inv, 1, XMaterial.DIAMOND_SWORD, "§6Damage: §f" + d);
					createItem(inv, 2, XMaterial.IRON_CHESTPLATE, "§6Armor: §f" + a);
					createItem(inv, 3, XMaterial.SHIELD, "§6KnockbackResistance: §f" + kbr);
					createItem(inv, 4, XMaterial.ENCHANTED_BOOK, "§6Power: §f" + p2);
					createItem(inv, 5, XMaterial.SUGAR, "§6MovementSpeed: §f" + ms);
					createItem(inv, 6, XMaterial.WOODEN_SWORD, "§6AttackSpeed: §f" + as);
					// Slot 7 stays empty; slot 8 is Back, handled by case 8 below.
					createItem(inv, 8, XMaterial.BARRIER, "Back");
				}), (inv, editor, lm, slot, i, click2) -> {
					// Slots 0 to 6 map to the seven keys shown above, and each saves a Float under
					// LevelModifiers plus that key. The first three use the plain material
					// overload, while the rest pass an icon function and 0.01.
					switch(slot) {
						case 0:
							// Each callback checks both mob fields, so the save goes through
							// whichever helper matches the mob in use; leaving the editor returns
							// through back().
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", XMaterial.REDSTONE, (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.Health", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.Health", f);
							}, () -> back(p));
							break;
						case 1:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", XMaterial.DIAMOND_SWORD, (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.Damage", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.Damage", f);
							}, () -> back(p));
							break;
						case 2:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", XMaterial.IRON_CHESTPLATE, (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.Armor", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.Armor", f);
							}, () -> back(p));
							break;
						case 3:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", (f) -> XMaterial.SHIELD.parseItem(), (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.KnockbackResistance", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.KnockbackResistance", f);
							}, 0.01, () -> back(p));
							break;
						case 4:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", (f) -> XMaterial.ENCHANTED_BOOK.parseItem(), (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.Power", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.Power", f);
							}, 0.01, () -> back(p));
							break;
						case 5:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", (f) -> XMaterial.SUGAR.parseItem(), (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.MovementSpeed", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.MovementSpeed", f);
							}, 0.01, () ->  back(p));
							break;
						case 6:
							new InfiniteInventoryEditor<Float>(Float.class, p, " ", (f) -> XMaterial.WOODEN_SWORD.parseItem(), (f) -> {
								if(this.mm5 != null)
									Utils5.saveMM(p, this.mm5, this.page, this.f, "LevelModifiers.AttackSpeed", f);
								if(this.mm != null)
									Utils.saveMM(p, this.mm, this.page, this.f, "LevelModifiers.AttackSpeed", f);
							}, 0.01, () ->  back(p));
							break;
						case 8:
							// Back reopens this mob menu with the same page and filter.
							back(p);
							break;
						default:
							break;
					}
				});
				break;
			case 20:
				switch(click) {
					// Right click opens the removal list for KillMessages; any other click type
					// adds a new message through chat.
					case RIGHT:
						if(this.mm5 != null)
							new RemoveLineListGUI(p, this.mm5, this.page, "KillMessages", this.f);
						if(this.mm != null)
							new RemoveLineListGUI(p, this.mm, this.page, "KillMessages", this.f);
						break;
					default:
						p.closeInventory();
						// Starts empty and is replaced by the KillMessages config list of
						// whichever mob is set.
						List<String> list = new ArrayList<>();
						if(this.mm5 != null)
							list = this.mc5.getStringList("KillMessages");
						if(this.mm != null)
							list = this.mc.getStringList("KillMessages");
						
						// Copied into a final local because list is reassigned above, and a lambda
						// may only capture effectively final variables.
						final List<String> list2 = list;
						
						new ChatEditor(p, "Type a kill message", (s2) -> {
							switch(s2.toLowerCase()) {
								case "back":
									back(p);
									break;
								default:
									if(this.mm5 != null) {
										// The typed message goes after the existing ones and the
										// whole list is saved; replying "back" reopens the menu
										// and leaves the list unchanged.
										list2.add(s2);
										Utils5.saveMM(p, this.mm5, this.page, this.f, "KillMessages", list2);
									}
									if(this.mm != null) {
										list2.add(s2);
										Utils.saveMM(p, this.mm, this.page, this.f, "KillMessages", list2);
									}
									break;
							}
						});
						break;
					
				}
				break;
			case 21:
				// Only newer-API mobs have a template menu.
				if(this.mm5 != null)
					new TemplateGUI(p, this.mm5, this.page, this.f);
				break;
			case 25:
				// Deletion asks for confirmation through a ToggleEditor. The FileConfiguration is
				// looked up before asking, trying the same three candidate classes as setItems,
				// and the confirm callback captures it.
				if(this.mm5 != null) {
					try {
						Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
						io.lumine.mythic.bukkit.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.mythic.bukkit.utils.config.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
						new ToggleEditor(p, "Delete " + this.mm5.getInternalName() + " ?", "Delete", (b) -> {
							if(b) {
								// Setting the mob's top-level key to null removes its whole
								// section from the in-memory file; the save then writes that to
								// the mob's file from Utils5.getMMFile.
								fc.set(this.mm5.getInternalName(), null);
								try {
									// A failed save is printed and stops here, before the reload
									// and the success message.
									fc.save(Utils5.getMMFile(this.mm5));
								}
								catch (Exception e) {
									e.printStackTrace();
									return;
								}
								// A file left with no top-level keys is deleted, so a file holding
								// only this mob disappears; when other mobs share the file, only
								// this mob's section is removed.
								if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
									Utils5.getMMFile(this.mm5).delete();
								// MythicMobs is reloaded before the list menu opens, and the
								// success message is sent from inside the reload callback.
								Utils5.reloadMM(p, (bukkit) -> {
									Utils5.mmListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							}
							else
								new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
						});
					}
					catch(Exception e) {
						try {
							Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
							io.lumine.mythic.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.mythic.utils.config.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + this.mm5.getInternalName() + " ?", "Delete", (b) -> {
								if(b) {
									fc.set(this.mm5.getInternalName(), null);
									try {
										fc.save(Utils5.getMMFile(this.mm5));
									}
									catch (Exception e2) {
										e2.printStackTrace();
										return;
									}
									if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
										Utils5.getMMFile(this.mm5).delete();
									Utils5.reloadMM(p, (bukkit) -> {
										Utils5.mmListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								}
								else
									new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
							});
						}
						catch(Exception e2) {
							try {
								org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc5, "getFileConfiguration");
								new ToggleEditor(p, "Delete " + this.mm5.getInternalName() + " ?", "Delete", (b) -> {
									if(b) {
										fc.set(this.mm5.getInternalName(), null);
										try {
											fc.save(Utils5.getMMFile(this.mm5));
										}
										catch (Exception e3) {
											e3.printStackTrace();
											return;
										}
										if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
											Utils5.getMMFile(this.mm5).delete();
										Utils5.reloadMM(p, (bukkit) -> {
											Utils5.mmListGUI(p);
											p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
										});
									}
									else
										new MythicMobsMobsGUI(p, this.mm5, this.page, this.f);
								});
							}
							catch (Exception e3) {
								e3.printStackTrace();
							}
						}
					}
				}
				// Legacy deletion follows the same confirm, remove, save, delete-if-empty and
				// reload steps, but takes the file from mc.getFile() and uses the Utils helpers.
				if(this.mm != null) {
					try {
						Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
						// The legacy config class exposes getFileConfiguration directly, so this
						// first attempt needs no reflection.
						io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration fc = this.mc.getFileConfiguration();
						new ToggleEditor(p, "Delete " + this.mm.getInternalName() + " ?", "Delete", (b) -> {
							if(b) {
								fc.set(this.mm.getInternalName(), null);
								try {
									fc.save(this.mc.getFile());
								}
								catch (Exception e) {
									e.printStackTrace();
									return;
								}
								if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
									this.mc.getFile().delete();
								Utils.reloadMM(p, (bukkit) -> {
									Utils.mmListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							}
							else
								new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
						});
					}
					catch(Exception e) {
						try {
							org.bukkit.configuration.file.FileConfiguration fc = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, this.mc, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + this.mm.getInternalName() + " ?", "Delete", (b) -> {
								if(b) {
									fc.set(this.mm.getInternalName(), null);
									try {
										fc.save(this.mc.getFile());
									}
									catch (Exception e2) {
										e2.printStackTrace();
										return;
									}
									if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
										this.mc.getFile().delete();
									Utils.reloadMM(p, (bukkit) -> {
										Utils.mmListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								}
								else
									new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
							});
						}
						catch(Exception e2) {
							try {
								Class.forName("io.lumine.utils.config.file.YamlConfiguration");
								io.lumine.utils.config.file.FileConfiguration fc = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, this.mc, "getFileConfiguration");
								new ToggleEditor(p, "Delete " + this.mm.getInternalName() + " ?", "Delete", (b) -> {
									if(b) {
										fc.set(this.mm.getInternalName(), null);
										try {
											fc.save(this.mc.getFile());
										}
										catch (Exception e3) {
											e3.printStackTrace();
											return;
										}
										if(fc.getKeys(false) == null || fc.getKeys(false).isEmpty())
											this.mc.getFile().delete();
										Utils.reloadMM(p, (bukkit) -> {
											Utils.mmListGUI(p);
											p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Mob " + ChatColor.GOLD + this.mm.getInternalName() + ChatColor.GREEN + " was removed successfully!");
										});
									}
									else
										new MythicMobsMobsGUI(p, this.mm, this.page, this.f);
								});
							}
							catch (Exception e3) {
								e3.printStackTrace();
							}
						}
					}
				}
				break;
			case 26:
				// Returns to the mob list at the saved page. With a filter, its stored mobs and
				// objects are passed so the filtered view is rebuilt; the cast of getTs to the mob
				// list type is unchecked.
				if(this.mm5 != null) {
					if(this.f != null)
						Utils5.mmListGUI(p, page, (List<io.lumine.mythic.api.mobs.MythicMob>) this.f.getTs(), this.f.getObjs());
					else
						Utils5.mmListGUI(p, page);
				}
				// The legacy branch returns the same way through Utils.mmListGUI.
				if(this.mm != null) {
					if(this.f != null)
						Utils.mmListGUI(p, page, (List<MythicMob>) this.f.getTs(), this.f.getObjs());
					else
						Utils.mmListGUI(p, page);
				}
				break;
			default:
				break;
		}
	}
}
