/*
 * Shows a paged chest menu of MythicMobs condition names and lets a player add or change condition
 * lines for the drop table, skill, random spawner or mythic spawner given to the constructor, on
 * either the MM4 or the MM5 API. Each constructor stores one owner, reads that owner's condition
 * strings into its, sorts the names and opens the menu. click turns a left click on a name into an
 * editor (a number prompt, a chat prompt, a selector, or a separate toggle or value GUI), and
 * turns a right click into a true/false flip of the matching line. Editors kept in this class
 * rewrite its through list or an inline prefix removal and then write it back through savelist.
 * back reopens a fresh menu for the same owner. Every dispatch tests the nine owner fields in turn
 * and acts on the one the constructor set.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.utils.AnnotationLore;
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
import java.util.Arrays;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.CustomInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XTag;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.xikage.mythicmobs.MythicMobs;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.Type;
import net.Indyuce.mmoitems.manager.TypeManager;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.codemc.worldguardwrapper.WorldGuardWrapper;

/**
 * Relies on GUI for the 54-slot inv, the blank filler item and the addItem, createItem and
 * itemPage helpers. The super call in each constructor fixes the size at 54 and uses the owner's
 * internal name, or the random spawner's name, as the title.
 */
public class ConditionsGUI extends GUI {

	/**
	 * Config key whose string list holds the conditions, handed to every save helper and to
	 * ToggleGUI. The two spawner constructors leave it null, because spawners keep their
	 * conditions in a field that savelist writes directly.
	 */
	private String ctype;
	/**
	 * 1-based page of this menu. Page n starts at index (n-1)*45 of types, so with the 75 names
	 * page 1 shows indices 0 to 44 and page 2 shows indices 45 to 74.
	 */
	private int page;
	/**
	 * Page of the parent editor GUI. It is never changed here, only handed on to each GUI, editor
	 * and save helper that this menu opens.
	 */
	private int page2;
	/**
	 * The nine owner fields. Each constructor fills just one of them, and back, savelist and click
	 * test all nine in turn, so only the branch for the set field acts. Fields without the 5
	 * suffix hold MM4 types from io.lumine.xikage; the others hold MM5 types from
	 * io.lumine.mythic.
	 */
	private MythicDropTable mdt;
	private DropTable dt;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private io.lumine.mythic.core.drops.DropTable dt5;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner rs5;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	/**
	 * YAML file that holds the drop table. Only the three drop-table constructors set it, so it is
	 * null on the skill and spawner paths even where a call passes this.file on.
	 */
	private File file;
	/**
	 * Filter handed back unchanged to parent GUIs and save helpers; this class never reads it.
	 */
	private Filter<?> f;
	/**
	 * Values that mythicLineInitSelector has read, upper-cased except world names. Duplicates are kept.
	 */
	private List<String> selected = new ArrayList<>();
	/**
	 * Condition names shown as menu items. The display name of a clicked brick is matched against
	 * the case labels in click, so an entry added here needs a case there with exactly the same
	 * spelling. Its lower-case form is also the prefix that the right-click toggle searches for in
	 * its. Arrays.asList gives a fixed-size list, which still allows the in-place sort done by the
	 * constructors.
	 */
	private List<String> types = Arrays.asList(
			"Altitude",
			"Biome",
			"BlockType",
			"Blocking",
			"Children",
			"Crouching",
			"Cuboid",
			"Dawn",
			"Day",
			"Distance",
			"DistanceFromSpawn",
			"Dusk",
			"EntityType",
			"FallSpeed", 
			"FieldOfView",
			"Gliding",
			"Globalscore",
			"HasAura",
			"HasAuraStacks",
			"HasCurrency",
			"HasInventorySpace",
			"HasOwner",
			"HasParent",
			"HasGravity",
			"HasPotionEffect",
			"HasTag",
			"Haspermission",
			"Health",
			"Height",
			"HeightAbove",
			"HeightBelow",
			"Holding",
			"Inblock",
			"Incombat",
			"Inside",
			"ItemRecharging",
			"LastDamageCause",
			"LastSignal",
			"Level",
			"LightLevel",
			"LineOfSight",
			"LunarPhase",
			"Mobsinradius",
			"Mobsinchunk",
			"Mobsinworld",
			"Mounted",
			"Moving",
			"MythicMobType",
			"Night",
			"NotInRegion",
			"OffGCD",
			"OnBlock",
			"OnGround",
			"Outside",
			"Owner",
			"OwnerIsOnline",
			"Pitch",
			"PlayerKills",
			"PlayerNotWithin",
			"PlayerWithin",
			"Raining",
			"Region",
			"SameFaction",
			"Stance",
			"Sunny",
			"TargetInLineOfSight",
			"TargetNotInLineOfSight",
			"TargetWithin",
			"Targetnotwithin",
			"Targets",
			"Thundering",
			"Wearing",
			"World",
			"Worldtime",
			"Yaw");
	/**
	 * Working copy of the owner's condition lines, such as "day true" or "health{h=10}". Editors
	 * rewrite it in place and savelist writes the whole list back. Every constructor replaces the
	 * empty list set here.
	 */
	private List<String> its = new ArrayList<>();
	/**
	 * MM4 config section, read by the MM4 drop-table, skill and random-spawner constructors. The
	 * MM4 random-spawner save path needs it again, as saveRS takes it alongside the spawner's
	 * name.
	 */
	private MythicConfig mc;
	/**
	 * MM5 config section used by the rs5, dt5 and ms5 constructors to read the list under ctype.
	 */
	private MythicConfigImpl mc5;
	/**
	 * Parsed YAML of file. Only the MythicDropTable constructor loads it, and it is passed on to
	 * Utils.getConfig.
	 */
	private FileConfiguration fc;

	/**
	 * MM4 MythicDropTable owner. The file is loaded as YAML first because Utils.getConfig takes
	 * the parsed configuration along with the file; the conditions are then read from the list
	 * stored under ctype.
	 */
	public ConditionsGUI(Player p, MythicDropTable mdt, int page2, File file, String ctype, Filter<?> f) {
		super(p, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		// page always starts at 1, so a new menu, including one built by back, opens on the first
		// page of names.
		this.page = 1;
		this.fc = YamlConfiguration.loadConfiguration(file);
		this.mc = Utils.getConfig(mdt, file, fc);
		// The list read here becomes its; list, the inline editors and savelist all work on this
		// one object.
		its = mc.getStringList(ctype);
		// Sorts by String.compareTo, which orders upper-case letters before lower-case ones.
		// HasGravity, written after HasParent, moves between HasCurrency and HasInventorySpace,
		// and HasTag sorts before Haspermission because 'T' (84) is less than 'p' (112). Each
		// constructor sorts because types belongs to the instance.
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		// setItems must run before openInventory so the player is shown a filled menu rather than
		// an empty one; every constructor keeps this order.
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM4 DropTable owner. Utils.getConfig is called with the file only; no YAML is loaded here,
	 * so fc stays null for this owner.
	 */
	public ConditionsGUI(Player p, DropTable dt, int page2, File file, String ctype, Filter<?> f) {
		super(p, 54, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc = Utils.getConfig(dt, file);
		its = mc.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM4 Skill owner. The conditions come from the skill's own config, so no file is involved and
	 * file stays null.
	 */
	public ConditionsGUI(Player p, Skill ms, int page2, String ctype, Filter<?> f) {
		super(p, 54, ms.getInternalName());
		this.ms = ms;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc = ms.getConfig();
		its = mc.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM4 MythicSpawner owner. The list comes straight from getConditionList with no config key,
	 * so ctype stays null and savelist later writes the list back into the spawner's conditions
	 * field.
	 */
	public ConditionsGUI(Player p, MythicSpawner spawner, int page2, Filter<?> f) {
		super(p, 54, spawner.getInternalName());
		this.spawner = spawner;
		this.page2 = page2;
		this.f = f;
		this.page = 1;
		its = spawner.getConditionList();
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM4 RandomSpawner owner. Its config is looked up through Utils and kept in mc, which the MM4
	 * random-spawner save calls need again.
	 */
	public ConditionsGUI(Player p, RandomSpawner rs, int page2, String ctype, Filter<?> f) {
		super(p, 54, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc = Utils.getRandomSpawnerMythicConfig(rs);
		its = mc.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM5 counterpart of the MM4 spawner constructor; Utils5.getConditions supplies the list and
	 * ctype stays null.
	 */
	public ConditionsGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5, int page2, Filter<?> f) {
		super(p, 54, spawner5.getInternalName());
		this.spawner5 = spawner5;
		this.page2 = page2;
		this.f = f;
		this.page = 1;
		its = Utils5.getConditions(spawner5);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM5 random spawner owner. The config section is kept in mc5 and ctype selects the list
	 * inside it.
	 */
	public ConditionsGUI(Player p, io.lumine.mythic.core.spawning.random.RandomSpawner rs5, int page2, String ctype, Filter<?> f) {
		super(p, 54, rs5.getName());
		this.rs5 = rs5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc5 = Utils5.getRandomSpawnerMythicConfig(rs5);
		its = mc5.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM5 drop table owner. Utils5.getMythicConfig is given the table's internal name, the file
	 * and "DropTables" to find the section that holds the list.
	 */
	public ConditionsGUI(Player p, io.lumine.mythic.core.drops.DropTable dt5, int page2, File file, String ctype, Filter<?> f) {
		super(p, 54, dt5.getInternalName());
		this.dt5 = dt5;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
		its = mc5.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * MM5 skill owner. The section comes from Utils5.getSkillMythicConfig and file stays null.
	 */
	public ConditionsGUI(Player p, io.lumine.mythic.api.skills.Skill ms5, int page2, String ctype, Filter<?> f) {
		super(p, 54, ms5.getInternalName());
		this.ms5 = ms5;
		this.page2 = page2;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		this.mc5 = Utils5.getSkillMythicConfig(ms5);
		its = mc5.getStringList(ctype);
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Rebuilds the whole menu for the current page: slots 0 to 44 hold up to 45 condition names as
	 * bricks and slots 45 to 53 hold the control row. Each constructor calls it, and the page
	 * buttons in click call it again after changing page.
	 */
	@Override
	protected void setItems() {
		// Clearing first removes the previous page's bricks; page 2 draws only 30, and without the
		// clear the last 15 bricks of page 1 would remain.
		inv.clear();
		// Skips the listing when the page starts past the end; page 3 would start at index 90,
		// beyond the 75 names.
		if (types.size() > (((page - 1) * 45))) {
			int done = 0;
			// done counts the bricks placed. The break at 45 stops the loop before the next page's
			// names, for example after index 44 on page 1.
			for (int i = (((page - 1) * 45)); i < types.size(); i++) {
				String des = null;	
				// index is a final copy of i because the alias lambda below cannot capture the
				// changing loop variable.
				final int index = i;
				// Finds the description by comparing lower-cased text with spaces removed against
				// the annotation's name and each alias; "DistanceFromSpawn" is compared as
				// "distancefromspawn". The first annotation that matches wins.
				for (AnnotationLore.AnnotationContent c : AnnotationLore.getMythicConditions()) {
					if (c.getName().toLowerCase().equals(types.get(i).replace(" ", "").toLowerCase()) || c.getAliases().stream().anyMatch(s -> s.toLowerCase().equals(types.get(index).replace(" ", "").toLowerCase()))) {
						des = c.getDesc();
						break;
					}
				}
				// The lore is the description wrapped in green markers, or an empty string when no
				// annotation matched or its description is empty.
				addItem(inv, XMaterial.BRICK.parseItem(), types.get(i), des != null && !des.equals("") ? ("§a>>" + des + "<<") : "");
				if (++done == 45) {
					break;
				}
			}
		}
		// Fills slots 45 to 53 with the blank item first; the later calls replace some of them,
		// such as slot 51 with the Back barrier.
		for (int i = 45; i < 54; i++) {
			inv.setItem(i, blank);
		}
		// Passes the current page, the list and two label texts: the page number and the count of
		// names in types.
		itemPage(inv, page, types, "§6Current Page: §a" + page, "§6Number of Conditions can be selected: §a" + types.size());
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	/**
	 * Reopens this menu for the same owner by building a new ConditionsGUI, whose constructor
	 * reads the conditions from the owner again instead of reusing its. Every editor's Back button
	 * and every chat reply of "back" lands here.
	 */
	private void back(Player p) {
		if (dt5 != null) {
			new ConditionsGUI(p, dt5, page2, file, ctype, f);
		}
		if (ms5 != null) {
			new ConditionsGUI(p, ms5, page2, ctype, f);
		}
		if (rs5 != null) {
			new ConditionsGUI(p, rs5, page2, ctype, f);
		}
		if (spawner5 != null) {
			new ConditionsGUI(p, spawner5, page2, f);
		}
		if (rs != null) {
			new ConditionsGUI(p, rs, page2, ctype, f);
		}
		if (ms != null) {
			new ConditionsGUI(p, ms, page2, ctype, f);
		}
		if (mdt != null) {
			new ConditionsGUI(p, mdt, page2, file, ctype, f);
		}
		if (dt != null) {
			new ConditionsGUI(p, dt, page2, file, ctype, f);
		}
		if (spawner != null) {
			new ConditionsGUI(p, spawner, page2, f);
		}
	}

	// Replaces an existing entry of the given condition with one built from the new value.
	private List<String> list(Player p, String cname, String value) {
		// Each branch deletes every entry that starts with the condition name, then appends one
		// new entry and returns its itself. The i-- after remove makes the loop look at that index
		// again, since the next entry has moved into it: for ["hastag{t=a}", "hastag{t=b}", "day
		// true"] and value c the result is ["day true", "hastag{t=c}"]. As old entries go first,
		// two calls with one value still leave a single entry.
		switch (cname) {
			case "fallspeed": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("fallspeed")) {
						its.remove(i--);
					}
				}
				// fallspeed, samefaction and hasaura are written as the name, a space and the
				// value; the other branches use the name{key=value} form.
				its.add("fallspeed " + value);
				return its;
			}
			case "hastag": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("hastag")) {
						its.remove(i--);
					}
				}
				its.add("hastag{t=" + value + "}");
				return its;
			}
			case "samefaction": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("samefaction")) {
						its.remove(i--);
					}
				}
				its.add("samefaction " + value);
				return its;
			}
			case "hasaura": {
				for (int i = 0; i < its.size(); i++) {
					// The second test keeps hasaurastacks entries, which also start with
					// "hasaura".
					if (its.get(i).startsWith("hasaura") && !its.get(i).startsWith("hasaurastacks")) {
						its.remove(i--);
					}
				}
				its.add("hasaura " + value);
				return its;
			}
			case "hasaurastacks": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("hasaurastacks")) {
						its.remove(i--);
					}
				}
				// The HasAuraStacks editor passes "NAME;s=STACKS" as value, so aura fire with 3
				// stacks becomes "hasaurastacks{n=fire;s=3}".
				its.add("hasaurastacks{n=" + value + "}");
				return its;
			}
			case "lastsignal": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("lastsignal")) {
						its.remove(i--);
					}
				}
				its.add("lastsignal{s=" + value + "}");
				return its;
			}
			case "haspermission": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("haspermission")) {
						its.remove(i--);
					}
				}
				its.add("haspermission{p=" + value + "}");
				return its;
			}
			case "height": {
				for (int i = 0; i < its.size(); i++) {
					// heightabove and heightbelow also begin with "height", so both are kept out
					// of the removal.
					if (its.get(i).startsWith("height") && !its.get(i).startsWith("heightabove") && !its.get(i).startsWith("heightbelow")) {
						its.remove(i--);
					}
				}
				its.add("height{h=" + value + "}");
				return its;
			}
			case "stance": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("stance")) {
						its.remove(i--);
					}
				}
				// The Stance editor passes "NAME;str=BOOL", giving for example
				// "stance{s=guard;str=true}".
				its.add("stance{s=" + value + "}");
				return its;
			}
		}
		// Any name without a branch returns null and leaves its untouched; every caller in this
		// class passes a name that has a branch.
		return null;
	}
	
	/**
	 * Cuboid variant: replaces any cuboid entry with one built from the first two locations, using
	 * their block coordinates and the player's current world. Points (1,64,2) and (10,70,20) in
	 * world w1 give "cuboid{location1=1,64,2; location2=10,70,20; world=w1}". The list must hold
	 * at least two locations, or get(1) throws IndexOutOfBoundsException.
	 */
	private List<String> list(Player p, String cname, List<Location> loc) {
		switch (cname) {
			case "cuboid": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("cuboid")) {
						its.remove(i--);
					}
				}
				its.add("cuboid{location1=" + loc.get(0).getBlockX() + "," + loc.get(0).getBlockY() + "," + loc.get(0).getBlockZ() + "; location2=" + loc.get(1).getBlockX() + "," + loc.get(1).getBlockY() + "," + loc.get(1).getBlockZ() + "; world=" + p.getWorld().getName() + "}");
				return its;
			}
		}
		// Any other name returns null without changing its.
		return null;
	}
	
	/**
	 * Loads the values already stored for a multi-value condition into selected, so the selector
	 * menus can mark them as chosen. way is the condition name and exs lists the key aliases to
	 * try, in order. Nothing clears selected first.
	 */
	private void mythicLineInitSelector(String way, String... exs) {
		for (int i = 0; i < its.size(); i++) {
			// Only entries beginning with way are read. An entry in the space form, such as "biome
			// plains", has no key= after the brace strip and adds nothing.
			if (its.get(i).startsWith(way)) {
				String load = its.get(i);
				// load is reassigned as the aliases are tried, so each alias is tested against
				// what the earlier ones left. For "biome{b=plains,desert}" the strip gives
				// "b=plains,desert"; "biome=" fails, "b=" matches, and PLAINS and DESERT are
				// added.
				for (String name : exs) {
					load = load.replace(way + "{", "");
					load = load.replace("}", "");
					if (load.startsWith(name + "=")) {
						load = load.replace(name + "=", "");
						String[] lsp = load.split(",");
						for (int idc = 0; idc < lsp.length; idc++) {
							// Values are upper-cased so they equal the enum names that the
							// selectors display and test with contains. World names keep their
							// case because the World selector compares them with World.getName().
							selected.add(way.equals("world") ? lsp[idc] : lsp[idc].toUpperCase());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Writes its back through the save helper that fits the owner. Spawners have no ctype, so for
	 * both spawner kinds the list is set into the spawner's "conditions" field, the spawner is
	 * saved, and the spawner editor opens. The other helpers receive page2, f and ctype with the
	 * list.
	 */
	private void savelist(Player p) {
		if (dt5 != null) {
			Utils5.saveDT(p, dt5, page2, file, f, ctype, its);
		}
		if (ms5 != null) {
			Utils5.saveMS(p, ms5, page2, f, ctype, its);
		}
		if (rs5 != null) {
			Utils5.saveRS(p, rs5, page2, f, ctype, its);
		}
		if (spawner5 != null) {
			// The reflective write has to come before saveMythicSpawner, which is given only the
			// spawner and not the list.
			JavaReflectionUtils.setField(spawner5, its, "conditions");
			Utils5.saveMythicSpawner(spawner5);
			// This path opens the spawner editor itself; for the other owners, what opens after
			// saving is left to the save helper.
			new MythicMobsMythicSpawnersGUI(p, spawner5, page2, f);
		}
		if (rs != null) {
			// The MM4 random spawner is saved by name together with the mc section read in the
			// constructor.
			Utils.saveRS(p, rs.name, page2, mc, f, ctype, its);
		}
		if (ms != null) {
			Utils.saveMS(p, ms, page2, f, ctype, its);
		}
		if (mdt != null) {
			Utils.saveMDT(p, mdt, page2, file, f, ctype, its);
		}
		if (dt != null) {
			Utils.saveDT(p, dt, page2, file, f, ctype, its);
		}
		if (spawner != null) {
			JavaReflectionUtils.setField(spawner, its, "conditions");
			Utils.saveMythicSpawner(spawner);
			new MythicMobsMythicSpawnersGUI(p, spawner, page2, f);
		}
	}

	// Left click opens the editor of the clicked condition, right click toggles its true/false value
	@Override
	public void click(Player player, int slot, ItemStack clicked, ClickType type) {
		// Slots 45 to 53 form the control row and are handled by slot number; any other slot holds
		// a condition brick and is handled by click type. Slots 46 to 50 and 52 ignore clicks.
		switch(slot) {
			case 45:
				// Previous page; nothing happens on page 1, since page 0 would start at index -45.
				if(this.page != 1) { this.page--; this.setItems();
				}
				break;
			case 46: break;
			case 47: break;
			case 48: break;
			case 49: break;
			case 50: break;
			case 51:
				// Back returns to the owner's main editor GUI instead of calling back(), which
				// would only reopen this same menu.
				if(this.dt5 != null) new MythicMobsDropTablesGUI(player, this.dt5, page2, this.file, this.f);
				if(this.ms5 != null) new MythicMobsSkillsGUI(player, this.ms5, page2, this.f);
				if(rs5 != null) new MythicMobsRandomSpawnersGUI(player, rs5, page2, f);
				if(spawner5 !=null) new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f);
				
				if(this.rs != null) new MythicMobsRandomSpawnersGUI(player, this.rs, page2, f);
				if(this.ms != null) new MythicMobsSkillsGUI(player, this.ms, page2, this.f);
				if(this.mdt != null) new MythicMobsDropTablesGUI(player, this.mdt, page2, this.file, this.f);
				if(this.dt != null) new MythicMobsDropTablesGUI(player, this.dt, page2, this.file, this.f);
				if(spawner !=null) new MythicMobsMythicSpawnersGUI(player, this.spawner, page2, f);
				break;
			case 52: break;
			case 53:
				// Next page only while names remain past this page: with 75 names, 75 > 45 moves
				// page 1 to 2, but 75 > 90 fails, so page 2 is the last.
				if(this.types.size() > 45*this.page) { this.page++; this.setItems();
				}
				break;
			default:
				// Only LEFT and RIGHT have branches; other click types, such as shift clicks,
				// reach the empty default.
				switch(type) {
					case LEFT:
						// Dispatches on the brick's display name, which setItems took from types,
						// so a label here must spell its types entry exactly, case included.
						switch(clicked.getItemMeta().getDisplayName()) {
						case "PlayerKills":
							// Asks for an Integer. The callback removes every playerkills entry,
							// appends "playerkills{k=N}" and saves, so 5 gives "playerkills{k=5}".
							// The second lambda is the cancel path and reopens this menu. The
							// other number conditions below follow this pattern with their own
							// name and key.
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("playerkills")) this.its.remove(j--);}
							this.its.add("playerkills{k="+i+"}"); savelist(player); }, () -> back(player)); 
							break;
						case "Mounted":
							// True/false conditions are edited in ToggleGUI, which gets the owner,
							// page2 and the lower-case condition name, plus ctype for non-spawner
							// owners and the file for drop tables. The same dispatch repeats for
							// every true/false condition below.
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "mounted", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "mounted", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "mounted", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "mounted", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "mounted", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "mounted", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "mounted", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "mounted", ctype, f);
							if(spawner !=null) new ToggleGUI(player, this.spawner, page2, "mounted", f);
							break;
						case "Inside":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "inside", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "inside", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "inside", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "inside", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "inside", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "inside", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "inside", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "inside", ctype, f);
							if(spawner !=null) new ToggleGUI(player, this.spawner, page2, "inside", f); 
							break;
						case "Moving":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "moving", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "moving", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "moving", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "moving", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "moving", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "moving", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "moving", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "moving", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "moving", f); 
							break;
						case "OffGCD":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "offgcd", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "offgcd", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "offgcd", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "offgcd", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "offgcd", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "offgcd", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "offgcd", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "offgcd", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "offgcd", f); 
							break;
						case "Biome":
							// Preloads selected from any stored biome entry under the keys biome
							// or b before the selector is built, so the icon function can mark
							// those biomes.
							mythicLineInitSelector("biome", "biome", "b");
							List<Biome> bioms2 = ArrayUtils.enumList(Biome.class);
							// Offers every Biome constant with an oak-leaves icon. An icon gets a
							// DURABILITY enchantment with HIDE_ENCHANTS, which shows as a glow,
							// when its name is in selected.
							new InventoryEditor<Biome>(player, "", bioms2, e -> e.name(), xm -> { ItemStack a =
									XMaterial.OAK_LEAVES.parseItem();
									if(this.selected.contains(xm.name())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
									ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); }
									return a;
								}, trigger -> { switch(trigger.getSlot()) {
								// Validate drops all biome entries, then joins selected with
								// commas: [PLAINS, DESERT] gives "PLAINS,DESERT," and, after the
								// last comma is cut, "biome{b=PLAINS,DESERT}". With nothing
								// selected it returns to this menu without adding an entry.
								case 49:
									for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("biome")) this.its.remove(i--);
									String a1 = "";
									for(String a5 : this.selected) { a1+=a5+",";
									}
									if(a1.length()==0) { back(player);
									} else {
										a1 = a1.substring(0, a1.length()-1);
										this.its.add("biome{b="+a1+"}"); this.savelist(player); }
								break;
								case 51:
									this.back(player); break;
								// Any other slot flips the clicked item: a name already in
								// selected loses its glow and is removed, otherwise the item gains
								// the glow and its name joins selected. A stored form with a
								// trailing comma is also looked for before adding. Each selector
								// below uses this same flip.
								default:
									ItemStack is0 = trigger.getItem();
									String name = is0.getItemMeta().getDisplayName();
									if(this.selected.contains(name)) {
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name);
										return; }
									if(this.selected.contains(name+","))
									{
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name+",");
										return; }
								is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
								}
								}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Biomes Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
								});
							break;
						case "DistanceFromSpawn":
							// Same number pattern as PlayerKills, keyed d: 200 gives
							// "distancefromspawn{d=200}".
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.SNOW, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("distancefromspawn")) this.its.remove(j--);}
							this.its.add("distancefromspawn{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "EntityType":
							// Reads stored values under the keys types, type and t, but the
							// selector saves under t only, so "entitytype{type=zombie}" is loaded
							// as ZOMBIE and written back as "entitytype{t=ZOMBIE}".
							mythicLineInitSelector("entitytype", "types", "type", "t");
							// Every EntityType is offered, with its spawn egg as icon (the sheep egg
							// when it has none).
							List<EntityType> entityTypes = ArrayUtils.enumList(EntityType.class);
							new InventoryEditor<EntityType>(player, "", entityTypes, e -> e.name(), xm -> { ItemStack a =
									XMaterial.matchXMaterial(xm.name() + "_SPAWN_EGG").orElse(XMaterial.SHEEP_SPAWN_EGG).parseItem();
									if(this.selected.contains(xm.name())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
									ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); }
									return a;
								}, trigger -> { switch(trigger.getSlot()) {
								case 49:
									for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("entitytype")) this.its.remove(i--);
									String a1 = "";
									for(String a5 : this.selected) { a1+=a5+",";
									}
									if(a1.length()==0) { back(player);
									} else {
										a1 = a1.substring(0, a1.length()-1);
										this.its.add("entitytype{t="+a1+"}"); this.savelist(player);
									}
								break;
								case 51:
									this.back(player); break;
								default:
									ItemStack is0 = trigger.getItem();
									String name = is0.getItemMeta().getDisplayName();
									if(this.selected.contains(name)) {
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name);
										return; }
									if(this.selected.contains(name+","))
									{
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name+",");
										return; }
								is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
								}
								}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Entity Typess Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
								});
							break;
						case "OnBlock":
							// Accepts several key aliases when reading but saves under b:
							// "onblock{m=stone}" fails type=, material= and m... until "m="
							// matches, loads as STONE, and is written back as "onblock{b=STONE}".
							mythicLineInitSelector("onblock", "type", "material", "m", "block", "b");
								// Lists only block materials whose names lack "legacy"; the
								// display name is the Material name, which is the form selected
								// holds.
								new InventoryEditor<Material>(player, " ", ArrayUtils.enumList(Material.class).stream().filter(e -> e.isBlock()&&!e.name().toLowerCase().contains("legacy")).collect(Collectors.toList()), e -> e.name(), e -> {
								ItemStack a = null;
								// a few XMaterial entries, picked by their position in the enum, are shown with a fixed item
								switch(XMaterial.matchXMaterial(e).ordinal()) {
								case 272: a = XMaterial.COCOA_BEANS.parseItem(); break;
								case 518: a = XMaterial.FURNACE.parseItem(); break;
								case 673: a = XMaterial.LAVA_BUCKET.parseItem(); break;
								case 783: a = XMaterial.MELON.parseItem(); break;
								case 1356: a = XMaterial.WATER_BUCKET.parseItem(); break;
								// Otherwise the material's own item is used. A material that XTag
								// does not count as an item is shown as grass, and an AIR result
								// becomes a dead bush, since an empty stack cannot be shown in a
								// slot.
								default: a = new ItemStack(e, 1); if(!XTag.isItem(XMaterial.matchXMaterial(a.getType()))) { if(!XMaterial.matchXMaterial(e).parseItem().getType().isBlock()) { XMaterial.matchXMaterial(e).parseItem(); } a = XMaterial.GRASS_BLOCK.parseItem(); } if(a.getType().equals(Material.AIR)) a = new ItemStack(Material.DEAD_BUSH, 1); break;
								} if(this.selected.contains(e.name())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
								ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); } return a;
								}, trigger -> {switch(trigger.getSlot()) {
								case 49:
									for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("onblock")) this.its.remove(i--);
									// Validate writes "onblock{b=...}" with the same comma join as
									// Biome, but returns straight after back() when nothing is
									// selected.
									String a = ""; for(String a1 : this.selected) {a += a1+","; } if(a.length()==0) { this.back(player); return; } a = a.substring(0, a.length()-1); this.its.add("onblock{" + "b=" + a + "}"); this.savelist(player);
								break;
								case 51:
									this.back(player); break;
								default:
									ItemStack is0 = trigger.getItem();
									String name = is0.getItemMeta().getDisplayName();
									if(this.selected.contains(name)) {
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name);
										return; }
									if(this.selected.contains(name+","))
									{
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name+",");
										return; }
								is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
								}
								}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Blocks Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
								});
							break;
						case "Raining":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "raining", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "raining", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "raining", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "raining", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "raining", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "raining", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "raining", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "raining", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "raining", f); 
							break;
						case "Crouching":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "crouching", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "crouching", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "crouching", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "crouching", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "crouching", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "crouching", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "crouching", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "crouching", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "crouching", f); 
							break;
						case "Blocking":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "blocking", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "blocking", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "blocking", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "blocking", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "blocking", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "blocking", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "blocking", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "blocking", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "blocking", f); 
							break;
						case "Cuboid":
							// LocationEditor collects two points and is also given the item in
							// slot 4 of the player's own inventory. Its callback receives the
							// point list, and each owner branch builds the entry through the
							// Location form of list.
							new LocationEditor(player, 2, "Select all points", this.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), list -> {
								// These calls go to the save helpers directly instead of through
								// savelist, passing the list that list returned, which is its
								// itself.
								if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "cuboid", list));
								if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "cuboid", list));
								if(rs5 != null) Utils5.saveRS(player, this.rs5, page2, f, ctype, list(player, "cuboid", list));
								if(spawner5 !=null) {
									JavaReflectionUtils.setField(spawner5, list(player, "cuboid", list), "conditions");
									Utils5.saveMythicSpawner(spawner5);
									new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f);
								}
								
								// As in savelist, the MM4 random spawner is saved by name together
								// with mc.
								if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, ctype, list(player, "cuboid", list));
								if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, ctype, list(player, "cuboid", list));
								if(this.mdt != null) Utils.saveMDT(player, this.mdt, page2, this.file, f, this.ctype, list(player, "cuboid", list));
								if(this.dt != null) Utils.saveDT(player, this.dt, page2, this.file, f, this.ctype, list(player, "cuboid", list));
								if(this.spawner !=null) {
									JavaReflectionUtils.setField(spawner, list(player, "cuboid", list), "conditions");
									Utils.saveMythicSpawner(spawner);
									new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
								}
							});
							break;
						case "Health":
							// A Float editor, so a value such as 12.5 is stored as
							// "health{h=12.5}".
							new InfiniteInventoryEditor<Float>(Float.class, player, "", XMaterial.REDSTONE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("health")) this.its.remove(j--);}
							this.its.add("health{h="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Height":
							// The menu is closed before ChatEditor waits for the player's chat
							// reply. Typing back in any letter case reopens this menu; any other
							// text is stored unchecked through list, so "20" gives "height{h=20}".
							player.closeInventory();
							new ChatEditor(player, "Type a height value", t -> { switch(t.toLowerCase()) {
							// list is called inside each owner branch; since one owner is set, it
							// runs once per reply.
							case "back": this.back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "height", t)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "height", t)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "height", t));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "height", t), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "height", t)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "height", t));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, list(player, "height", t)); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, list(player, "height", t));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "height", t), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "PlayerWithin":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("playerwithin")) this.its.remove(j--);}
							this.its.add("playerwithin{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Altitude":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.SNOW, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("altitude")) this.its.remove(j--);}
							this.its.add("altitude{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Wearing":
							// The first menu picks the equipment slot: slots 0 to 5 carry the
							// names HAND, OFF_HAND, HEAD, CHEST, LEGS and FEET, and slot 7 goes
							// back.
							new CustomInventoryEditor<>(player, 9, "Slot type", null, Arrays.<Consumer<Inventory>>asList(inventory -> { this.createItem(inventory, 0, XMaterial.DIAMOND_SWORD, "HAND"); this.createItem(inventory, 1, XMaterial.TORCH, "OFF_HAND"); this.createItem(inventory, 2, XMaterial.DIAMOND_HELMET, "HEAD"); this.createItem(inventory, 3, XMaterial.DIAMOND_CHESTPLATE, "CHEST"); this.createItem(inventory, 4, XMaterial.DIAMOND_LEGGINGS, "LEGS"); this.createItem(inventory, 5, XMaterial.DIAMOND_BOOTS, "FEET"); this.createItem(inventory, 7, XMaterial.BARRIER, "Back", ""); }),
								(inventory, editor, a2, slotIndex, is, cliK) -> {
									switch(slotIndex) {
									case 0:
									case 1:
									case 2:
									case 3: 
									case 4: 
									case 5: 
										// name holds the clicked slot's display name, such as
										// HEAD, and becomes the s= value of every entry built in
										// the next menu.
										String name = is.getItemMeta().getDisplayName();
										new CustomInventoryEditor<>(player, 9, " ", null, Arrays.<Consumer<Inventory>>asList(i -> { this.createItem(i, 0, XMaterial.GRASS_BLOCK, "Items"); this.createItem(i, 1, XMaterial.GOLDEN_SWORD, "MythicItems"); this.createItem(i, 2, XMaterial.IRON_SWORD, "MMOItems"); this.createItem(i, 7, XMaterial.BARRIER, "Back", ""); }),
												(i, e, a, s, is2, cli) -> {
												// The second menu picks the item source: 0 vanilla
												// items, 1 MythicMobs items, 2 MMOItems, 7 back.
												// Each path removes all wearing entries and saves
												// "wearing{s=SLOT;m=ITEM}", where ITEM is the picked
												// item's display name, so HEAD with item X gives
												// "wearing{s=HEAD;m=X}".
												switch(s) {
												case 0:
													// The shared items menu; slot 51 goes back and any
													// other pick is stored as m.
													InventoryEditorUtils.itemsInventory(player, " ", trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name0 = trigger.getItem().getItemMeta().getDisplayName(); for (int i2 = 0; i2 < this.its.size(); i2++) { if(this.its.get(i2).startsWith("wearing")) this.its.remove(i2--); } this.its.add("wearing{s="+name+";m="+name0+"}"); this.savelist(player); break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back")); break;
												case 1:
													try {
														// Class.forName probes for the MM5 MythicBukkit
														// class. If that or building the MM5 menu throws,
														// the catch builds the same menu from the MM4 item
														// list. Both arms end in break, so case 2 is never
														// reached from here.
														Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
														new InventoryEditor<MythicItem>(player, "", Utils5.getMI5List(), e1 -> e1.getInternalName(), e1 -> { return MythicBukkit.inst().getItemManager().getItemStack(e1.getInternalName()); }, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name0 = trigger.getItem().getItemMeta().getDisplayName(); for (int i2 = 0; i2 < this.its.size(); i2++) { if(this.its.get(i2).startsWith("wearing")) this.its.remove(i2--); } this.its.add("wearing{s="+name+";m="+name0+"}"); this.savelist(player); break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back")); break;
													} catch (Exception exception) {
														new InventoryEditor<io.lumine.xikage.mythicmobs.items.MythicItem>(player, "", Utils.getMIList(), e1 -> e1.getInternalName(), e1 -> { return MythicMobs.inst().getItemManager().getItemStack(e1.getInternalName()); }, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name0 = trigger.getItem().getItemMeta().getDisplayName(); for (int i2 = 0; i2 < this.its.size(); i2++) { if(this.its.get(i2).startsWith("wearing")) this.its.remove(i2--); } this.its.add("wearing{s="+name+";m="+name0+"}"); this.savelist(player); break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back")); break;
													}
												case 2:
													// Without the MMOItems hook the click does nothing.
													if(!Hook.MMOITEMS.isEnabled()) return;
													TypeManager tm = MMOItems.plugin.getTypes();
													List<String> list1 = tm.getAllTypeNames();
													// Lists MMOItems type names, sorted, each with a
													// lore line counting that type's templates. Picking
													// a type opens a second sorted list of its template
													// ids, and picking one stores
													// "wearing{s=SLOT;m=mmoitems.TYPE.ID}".
													new InventoryEditor<String>(player, "", ArrayUtils.sortList(list1, i2 -> i2), e1 -> e1, e1 -> { Type t = tm.get(e1); return Arrays.asList("§aItems available: §6" + MMOItems.plugin.getTemplates().getTemplates(t).stream().filter(template -> template.getType().equals(t)).count()); }, e1 -> { Type t = tm.get(e1); return t.getItem(); }, trigger -> { switch(trigger.getSlot()) {
													case 51: this.back(player); break; default: String name0 = trigger.getItem().getItemMeta().getDisplayName(); Type t = tm.get(name0); new InventoryEditor<>(player, "", ArrayUtils.sortList(MMOItems.plugin.getTemplates().getTemplates(t).stream().filter(template -> template.getType().equals(t)).collect(Collectors.toList()), t2 -> t2.getId()), e1 -> e1.getId(), e1 -> MMOItems.plugin.getItems().getItem(t, e1.getId()).getItemMeta().getLore(), e1 -> MMOItems.plugin.getItems().getItem(t, e1.getId()), trigger2 -> { switch(trigger2.getSlot()) { case 51: this.back(player); break; default: String name2 = trigger2.getItem().getItemMeta().getDisplayName(); for (int i2 = 0; i2 < this.its.size(); i2++) { if(this.its.get(i2).startsWith("wearing")) this.its.remove(i2--); } this.its.add("wearing{s="+name+";m=mmoitems."+name0+"."+name2+"}"); this.savelist(player); break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back")); break;
													} }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back")); break;
												case 7: this.back(player); break;
												}
												});
										break; 
									// Slot 7 of the slot menu returns to this condition menu.
									case 7: this.back(player); break;
									}
								});
							break;
						case "Holding":
							// Picks from the shared items menu and stores the display name as
							// "holding{m=NAME}", replacing every earlier holding entry.
							InventoryEditorUtils.itemsInventory(player, " ", trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); for (int i = 0; i < this.its.size(); i++) { if(this.its.get(i).startsWith("holding")) this.its.remove(i--); } this.its.add("holding{m="+name+"}"); this.savelist(player); break; } }, e -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							break;
						case "Inblock":
							// Reads the keys blocks, block, b, material, mat and m, and saves as
							// "inblock{b=...}". Icons, toggling and validation work as in OnBlock.
							mythicLineInitSelector("inblock", "blocks", "block", "b", "material", "mat", "m");
								new InventoryEditor<Material>(player, " ", ArrayUtils.enumList(Material.class).stream().filter(e -> e.isBlock()&&!e.name().toLowerCase().contains("legacy")).collect(Collectors.toList()), e -> e.name(), e -> {
								ItemStack a = null;
								// a few XMaterial entries, picked by their position in the enum, are shown with a fixed item
								switch(XMaterial.matchXMaterial(e).ordinal()) {
								case 272: a = XMaterial.COCOA_BEANS.parseItem(); break;
								case 518: a = XMaterial.FURNACE.parseItem(); break;
								case 673: a = XMaterial.LAVA_BUCKET.parseItem(); break;
								case 783: a = XMaterial.MELON.parseItem(); break;
								case 1356: a = XMaterial.WATER_BUCKET.parseItem(); break;
								default: a = new ItemStack(e, 1); if(!XTag.isItem(XMaterial.matchXMaterial(a.getType()))) { if(!XMaterial.matchXMaterial(e).parseItem().getType().isBlock()) { XMaterial.matchXMaterial(e).parseItem(); } a = XMaterial.GRASS_BLOCK.parseItem(); } if(a.getType().equals(Material.AIR)) a = new ItemStack(Material.DEAD_BUSH, 1); break;
								} if(this.selected.contains(e.name())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
								ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); } return a;
								}, trigger -> {switch(trigger.getSlot()) {
								case 49:
									for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("inblock")) this.its.remove(i--);
									String a = ""; for(String a1 : this.selected) {a += a1+","; } if(a.length()==0) { this.back(player); return; } a = a.substring(0, a.length()-1); this.its.add("inblock{" + "b=" + a + "}"); this.savelist(player);
								break;
								case 51:
									this.back(player); break;
								default:
									ItemStack is0 = trigger.getItem();
									String name = is0.getItemMeta().getDisplayName();
									if(this.selected.contains(name)) {
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name);
										return; }
									if(this.selected.contains(name+","))
									{
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name+",");
										return; }
								is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
								}
								}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Blocks Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
								});
							break;
						case "Targets":
							// Only entries beginning with "targets" are removed, so targetwithin
							// and targetnotwithin lines stay; 3 gives "targets{a=3}".
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("targets")) this.its.remove(j--);}
							this.its.add("targets{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "BlockType":
							// Reads the keys types, type, t, material, mat and m but always saves
							// under t, as "blocktype{t=...}".
							mythicLineInitSelector("blocktype", "types", "type", "t", "material", "mat", "m");
								new InventoryEditor<Material>(player, " ", ArrayUtils.enumList(Material.class).stream().filter(e -> e.isBlock()&&!e.name().toLowerCase().contains("legacy")).collect(Collectors.toList()), e -> e.name(), e -> {
								ItemStack a = null;
								// a few XMaterial entries, picked by their position in the enum, are shown with a fixed item
								switch(XMaterial.matchXMaterial(e).ordinal()) {
								case 272: a = XMaterial.COCOA_BEANS.parseItem(); break;
								case 518: a = XMaterial.FURNACE.parseItem(); break;
								case 673: a = XMaterial.LAVA_BUCKET.parseItem(); break;
								case 783: a = XMaterial.MELON.parseItem(); break;
								case 1356: a = XMaterial.WATER_BUCKET.parseItem(); break;
								default: a = new ItemStack(e, 1); if(!XTag.isItem(XMaterial.matchXMaterial(a.getType()))) { if(!XMaterial.matchXMaterial(e).parseItem().getType().isBlock()) { XMaterial.matchXMaterial(e).parseItem(); } a = XMaterial.GRASS_BLOCK.parseItem(); } if(a.getType().equals(Material.AIR)) a = new ItemStack(Material.DEAD_BUSH, 1); break;
								} if(this.selected.contains(e.name())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
								ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); } return a;
								}, trigger -> {switch(trigger.getSlot()) {
								case 49:
									for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("blocktype")) this.its.remove(i--);
									String a = ""; for(String a1 : this.selected) {a += a1+","; } if(a.length()==0) { this.back(player); return; } a = a.substring(0, a.length()-1); this.its.add("blocktype{" + "t=" + a + "}"); this.savelist(player);
								break;
								case 51:
									this.back(player); break;
								default:
									ItemStack is0 = trigger.getItem();
									String name = is0.getItemMeta().getDisplayName();
									if(this.selected.contains(name)) {
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name);
										return; }
									if(this.selected.contains(name+","))
									{
										is0.removeEnchantment(Enchantment.DURABILITY);
										this.selected.remove(name+",");
										return; }
								is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
								}
								}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Block Types Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
								});
							break;
						case "Yaw":
							// Yaw, Pitch, LunarPhase, LightLevel, FieldOfView and Worldtime each
							// have their own GUI, opened with the same owner dispatch as
							// ToggleGUI.
							if(dt5 != null) new YawGUI(player, this.dt5, page2, this.file, this.ctype, f);
							if(this.ms5 != null) new YawGUI(player, this.ms5, page2, this.ctype, f);
							if(rs5 != null) new YawGUI(player, rs5, page2, ctype, f);
							if(spawner5 !=null) new YawGUI(player, spawner5, page2, f);
							
							if(this.rs != null) new YawGUI(player, this.rs, page2, this.ctype, f);
							if(this.ms != null) new YawGUI(player, this.ms, page2, this.ctype, f);
							if(this.mdt != null) new YawGUI(player, this.mdt, this.page2, this.file, this.ctype, f);
							if(this.dt != null) new YawGUI(player, this.dt, this.page2, this.file, this.ctype, f);
							if(this.spawner !=null) new YawGUI(player, this.spawner, this.page2, f);
							break;
						case "Pitch":
							if(dt5 != null) new PitchGUI(player, this.dt5, page2, this.file, this.ctype, f);
							if(this.ms5 != null) new PitchGUI(player, this.ms5, page2, this.ctype, f);
							if(rs5 != null) new PitchGUI(player, rs5, page2, ctype, f);
							if(spawner5 !=null) new PitchGUI(player, spawner5, page2, f);
							
							if(this.rs != null) new PitchGUI(player, this.rs, page2, this.ctype, f);
							if(this.ms != null) new PitchGUI(player, this.ms, page2, this.ctype, f);
							if(this.mdt != null) new PitchGUI(player, this.mdt, this.page2, this.file, this.ctype, f);
							if(this.dt != null) new PitchGUI(player, this.dt, this.page2, this.file, this.ctype, f);
							if(this.spawner !=null) new PitchGUI(player, this.spawner, this.page2, f);
							break;
						case "TargetWithin":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("targetwithin")) this.its.remove(j--);}
							this.its.add("targetwithin{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "TargetInLineOfSight":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "targetinlineofsight", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "targetinlineofsight", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "targetinlineofsight", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "targetinlineofsight", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "targetinlineofsight", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "targetinlineofsight", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "targetinlineofsight", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "targetinlineofsight", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "targetinlineofsight", f); 
							break;
						case "TargetNotInLineOfSight":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "targetnotinlineofsight", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "targetnotinlineofsight", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "targetnotinlineofsight", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "targetnotinlineofsight", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "targetnotinlineofsight", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "targetnotinlineofsight", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "targetnotinlineofsight", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "targetnotinlineofsight", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "targetnotinlineofsight", f); 
							break;
						case "PlayerNotWithin":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("playernotwithin")) this.its.remove(j--);}
							this.its.add("playernotwithin{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Targetnotwithin":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("targetnotwithin")) this.its.remove(j--);}
							this.its.add("targetnotwithin{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "OnGround":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "onground", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "onground", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "onground", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "onground", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "onground", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "onground", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "onground", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "onground", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "onground", f); 
							break;
						case "OwnerIsOnline":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "ownerisonline", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "ownerisonline", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "ownerisonline", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "ownerisonline", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "ownerisonline", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "ownerisonline", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "ownerisonline", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "ownerisonline", ctype, f);
							if(spawner !=null) new ToggleGUI(player, this.spawner, page2, "ownerisonline", f); 
							break;
						case "HasPotionEffect":
							break;
						case "MythicMobType":
							// Class.forName selects the MM5 branch when MythicBukkit is present;
							// otherwise the thrown exception leads to the MM4 branch in the catch.
							try {
								Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
								new InventoryEditor<MythicEntityType>(player, "", ArrayUtils.enumList(MythicEntityType.class), e -> e.name(), entityType -> { ItemStack a = XMatMM5.mmItem(entityType); return a; }, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); String mel = "";
								// Values from an existing "mythicmobtype" entry are carried over
								// and the clicked type is appended. For example, with
								// "mythicmobtype{t=A}" in the list, clicking B removes that entry
								// and adds "mythicmobtype{t=A,B}". With no such entry, the result
								// is "mythicmobtype{t=B}". Both arms of the mel check build the
								// same string. The list is passed straight to the MM5 save helpers
								// for the random spawner, drop table, skill and spawner rather than
								// through savelist.
								for(int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("mythicmobtype")) { mel = this.its.get(j).replace("mythicmobtype{t=","").replace("}",""); mel+=","; this.its.remove(j); } } if(mel!="")this.its.add("mythicmobtype{t="+mel+name+"}"); else this.its.add("mythicmobtype{t="+mel+name+"}"); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, its); if(this.dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, its); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, its); if(spawner5 != null) { JavaReflectionUtils.setField(spawner5, its, "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f); } break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							} catch (Exception exception) {
								// Icons for the MM4 types come from XMatMM.mmItem.
								new InventoryEditor<io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType>(player, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.class), e -> e.name(), entityType -> { ItemStack a = XMatMM.mmItem(entityType); return a; }, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); String mel = "";
								// This is the MM4 counterpart of the merge above. It saves through
								// Utils for rs, ms, mdt and dt, and writes spawner targets through
								// their "conditions" field.
								for(int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("mythicmobtype")) { mel = this.its.get(j).replace("mythicmobtype{t=","").replace("}",""); mel+=","; this.its.remove(j); } } if(mel!="")this.its.add("mythicmobtype{t="+mel+name+"}"); else this.its.add("mythicmobtype{t="+mel+name+"}"); if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, ctype, its); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, ctype, its); if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, its); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, its); if(this.spawner != null) { JavaReflectionUtils.setField(spawner, its, "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, page2, f); } break; } }, e1 -> e1.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							}  
							break;
						case "Distance":
							// The removal skips distancefromspawn lines, which also begin with
							// "distance"; 8 gives "distance{d=8}".
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.SNOW, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("distance") && !this.its.get(j).startsWith("distancefromspawn")) this.its.remove(j--);}
							this.its.add("distance{d="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "HeightAbove":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.REDSTONE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("heightabove")) this.its.remove(j--);}
							this.its.add("heightabove{h="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "ItemRecharging":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "itemrecharging", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "itemrecharging", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "itemrecharging", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "itemrecharging", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "itemrecharging", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "itemrecharging", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "itemrecharging", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "itemrecharging", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "itemrecharging", f); 
							break;
						case "Level":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("level")) this.its.remove(j--);}
							this.its.add("level{l="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Gliding":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "gliding", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "gliding", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "gliding", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "gliding", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "gliding", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "gliding", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "gliding", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "gliding", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "gliding", f);
							break;
						case "Mobsinchunk":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("mobsinchunk")) this.its.remove(j--);}
							this.its.add("mobsinchunk{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Mobsinradius":
							new CustomInventoryEditor<>(player, InventoryType.HOPPER, " ", null, Arrays.<Consumer<Inventory>>asList(inventory -> { this.createItem(inventory, 1, XMaterial.DIAMOND_SWORD, "MythicMob"); this.createItem(inventory, 3, XMaterial.TORCH, "Entity Type"); this.createItem(inventory, 4, XMaterial.BARRIER, "Back", ""); }),
								(inventory, editor, a2, slotIndex, is, cliK) -> {
									switch(slotIndex) {
									case 4: this.back(player); break;
									}
								});
							break;
						case "Mobsinworld":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.EXPERIENCE_BOTTLE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("mobsinworld")) this.its.remove(j--);}
							this.its.add("mobsinworld{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Children":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.SNOW, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("children")) this.its.remove(j--);}
							this.its.add("children{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Owner":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "owner", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "owner", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "owner", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "owner", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "owner", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "owner", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "owner", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "owner", ctype, f);
							if(spawner !=null) new ToggleGUI(player, this.spawner, page2, "owner", f); 
							break;
						case "HasOwner":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "hasowner", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "hasowner", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "hasowner", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "hasowner", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "hasowner", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "hasowner", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "hasowner", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "hasowner", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "hasowner", f); 
							break;
						case "World":
							// Reads stored names under the keys world and w. World names keep
							// their case in selected, matching the World.getName() values used for
							// display and for the glow check.
							mythicLineInitSelector("world", "world", "w");
								// Only worlds loaded on the server now are offered. A stored name
								// of a world that is not loaded stays in selected and is written
								// back on validate.
								List<World> worlds = Bukkit.getServer().getWorlds();
								new InventoryEditor<World>(player, "", worlds, e -> e.getName(), xm -> { ItemStack a =
										XMaterial.GRASS_BLOCK.parseItem();
										if(this.selected.contains(xm.getName())) { a.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
										ItemMeta m = a.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); a.setItemMeta(m); }
										return a;
									}, trigger -> { switch(trigger.getSlot()) {
									case 49:
										// worldtime lines also start with "world" and are left
										// alone.
										for (int i = 0; i < this.its.size(); i++) if(this.its.get(i).startsWith("world") && !this.its.get(i).startsWith("worldtime")) this.its.remove(i--);
										String a1 = "";
										for(String a5 : this.selected) { a1+=a5+",";
										}
										if(a1.length()==0) { back(player);
										} else {
											a1 = a1.substring(0, a1.length()-1);
											this.its.add("world{w="+a1+"}"); this.savelist(player); }
									break;
									case 51:
										this.back(player); break;
									default:
										ItemStack is0 = trigger.getItem();
										String name = is0.getItemMeta().getDisplayName();
										if(this.selected.contains(name)) {
											is0.removeEnchantment(Enchantment.DURABILITY);
											this.selected.remove(name);
											return; }
										if(this.selected.contains(name+","))
										{
											is0.removeEnchantment(Enchantment.DURABILITY);
											this.selected.remove(name+",");
											return; }
									is0.addUnsafeEnchantment(Enchantment.DURABILITY, 1); ItemMeta m = is0.getItemMeta(); m.addItemFlags(ItemFlag.HIDE_ENCHANTS); is0.setItemMeta(m); this.selected.add(name); break;
									}
									}, editor -> { editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Worlds Selected", ""); editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
									});
							break;
						case "FieldOfView":
							if(dt5 != null) new FieldOfViewGUI(player, this.dt5, page2, this.file, null, this.ctype, f);
							if(this.ms5 != null) new FieldOfViewGUI(player, this.ms5, page2, this.file, null, this.ctype, f);
							if(rs5 != null) new FieldOfViewGUI(player, rs5, page2,  null, ctype, f);
							if(spawner5 !=null) new FieldOfViewGUI(player, spawner5, page2, null, f);
							
							if(this.rs != null) new FieldOfViewGUI(player, this.rs, page2, null, ctype, f);
							if(this.ms != null) new FieldOfViewGUI(player, this.ms, page2, this.file, null, ctype, f);
							if(this.mdt != null) new FieldOfViewGUI(player, this.mdt, page2, this.file, null, ctype, f);
							if(this.dt != null) new FieldOfViewGUI(player, this.dt, page2, this.file, null, ctype, f);
							if(this.spawner !=null) new FieldOfViewGUI(player, this.spawner, page2, null, f);
							break;
						case "HeightBelow":
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.REDSTONE, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("heightbelow")) this.its.remove(j--);}
							this.its.add("heightbelow{h="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "Globalscore":
							// Only the two MM4 drop-table owners open GlobalscoreGUI, without
							// ctype or f; for any other owner the click does nothing.
							if(mdt != null) new GlobalscoreGUI(player, this.mdt, this.page2, this.file);
							if(dt != null) new GlobalscoreGUI(player, this.dt, this.page2, this.file);
							break;
						case "HasCurrency":
							// A Double editor, so 2.5 is stored as "hascurrency{a=2.5}".
							new InfiniteInventoryEditor<Double>(Double.class, player, "", XMaterial.COMPASS, i -> { for (int j = 0; j < this.its.size(); j++) { if(this.its.get(j).startsWith("hascurrency")) this.its.remove(j--);}
							this.its.add("hascurrency{a="+i+"}"); savelist(player); }, () -> back(player));
							break;
						case "LastSignal":
							// Stores the typed text as "lastsignal{s=TEXT}"; a reply of back
							// reopens this menu.
							player.closeInventory();
							new ChatEditor(player, "Type a signal", text ->  { switch(text.toLowerCase()) {
							case "back": back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "lastsignal", text)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, this.ctype, list(player, "lastsignal", text)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "lastsignal", text));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "lastsignal", text), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "lastsignal", text)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "lastsignal", text));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, list(player, "lastsignal", text)); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, list(player, "lastsignal", text));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "lastsignal", text), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "FallSpeed":
							// Stored in the space form, so typing 0.5 gives "fallspeed 0.5"; the
							// text is not checked.
							player.closeInventory();
							new ChatEditor(player, "Type a fallspeed value", text ->  { switch(text.toLowerCase()) {
							case "back": back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "fallspeed", text)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, this.ctype, list(player, "fallspeed", text)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "fallspeed", text));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "fallspeed", text), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "fallspeed", text)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "fallspeed", text));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, list(player, "fallspeed", text)); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, list(player, "fallspeed", text));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "fallspeed", text), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "HasGravity":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "hasgravity", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "hasgravity", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "hasgravity", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "hasgravity", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "hasgravity", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "hasgravity", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "hasgravity", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "hasgravity", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "hasgravity", f); 
							break;
						case "HasInventorySpace":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "hasinventoryspace", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "hasinventoryspace", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "hasinventoryspace", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "hasinventoryspace", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "hasinventoryspace", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "hasinventoryspace", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "hasinventoryspace", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "hasinventoryspace", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "hasinventoryspace", f); 
							break;
						case "LunarPhase":
							if(dt5 != null) new LunarPhaseGUI(player, this.dt5, page2, this.file, this.ctype, f);
							if(this.ms5 != null) new LunarPhaseGUI(player, this.ms5, page2, this.ctype, f);
							if(rs5 != null) new LunarPhaseGUI(player, rs5, page2, ctype, f);
							if(spawner5 !=null) new LunarPhaseGUI(player, spawner5, page2, f);
							
							if(this.rs != null) new LunarPhaseGUI(player, this.rs, page2, this.ctype, f);
							if(this.ms != null) new LunarPhaseGUI(player, this.ms, page2, this.ctype, f);
							if(this.mdt != null) new LunarPhaseGUI(player, this.mdt, page2, this.file, this.ctype, f);
							if(this.dt != null) new LunarPhaseGUI(player, this.dt, page2, this.file, this.ctype, f);
							if(this.spawner !=null) new LunarPhaseGUI(player, this.spawner, page2, f);
							break;
						case "Worldtime":
							if(dt5 != null) new WorldtimeGUI(player, this.dt5, page2, this.file, null, this.ctype, f);
							if(this.ms5 != null) new WorldtimeGUI(player, this.ms5, page2, null, this.ctype, f);
							if(rs5 != null) new WorldtimeGUI(player, rs5, page2, null, ctype, f);
							if(spawner5 !=null) new WorldtimeGUI(player, spawner5, page2, null, f);
							
							if(this.rs != null) new WorldtimeGUI(player, this.rs, page2, null, ctype, f);
							if(this.ms != null) new WorldtimeGUI(player, this.ms, page2, null, ctype, f);
							if(this.mdt != null) new WorldtimeGUI(player, this.mdt, page2, this.file, null, ctype, f);
							if(this.dt != null) new WorldtimeGUI(player, this.dt, page2, this.file, null, ctype, f);
							if(this.spawner !=null) new WorldtimeGUI(player, this.spawner, page2, null, f);
							break;
						case "LightLevel":
							if(dt5 != null) new LightLevelGUI(player, this.dt5, page2, this.file, this.ctype, f);
							if(this.ms5 != null) new LightLevelGUI(player, this.ms5, page2, this.ctype, f);
							if(rs5 != null) new LightLevelGUI(player, rs5, page2, ctype, f);
							if(spawner5 !=null) new LightLevelGUI(player, spawner5, page2, f);
							
							if(this.rs != null) new LightLevelGUI(player, this.rs, page2, this.ctype, f);
							if(this.ms != null) new LightLevelGUI(player, this.ms, page2, this.ctype, f);
							if(this.mdt != null) new LightLevelGUI(player, this.mdt, page2, this.file, this.ctype, f);
							if(this.dt != null) new LightLevelGUI(player, this.dt, page2, this.file, this.ctype, f);
							if(this.spawner !=null) new LightLevelGUI(player, this.spawner, page2, f);
							break;
						case "Outside":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "outside", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "outside", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "outside", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "outside", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "outside", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "outside", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "outside", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "outside", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "outside", f); 
							break;
						case "HasParent":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "hasparent", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "hasparent", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "hasparent", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "hasparent", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "hasparent", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "hasparent", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "hasparent", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "hasparent", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "hasparent", f); 
							break;
						case "NotInRegion":
							// Requires the WorldGuard hook; without it the player gets a message
							// and no menu opens.
							if(!Hook.WORLDGUARD.isEnabled()) { player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.WORLDGUARD.toString()); return; }
							// Region names come from the player's current world only.
							List<String> list2 = new ArrayList<String>(WorldGuardWrapper.getInstance().getRegions(player.getWorld()).keySet()); 
							// Picking a region replaces every notinregion entry with
							// "notinregion{r=NAME}".
							new InventoryEditor<String>(player, "", list2, e -> e.toString(), XMaterial.BEACON, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); for (int i = 0; i < this.its.size(); i++) { if(this.its.get(i).startsWith("notinregion")) this.its.remove(i--); } this.its.add("notinregion{r="+name+"}"); this.savelist(player); break; } }, e -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							break;
						case "Stance":
							player.closeInventory();
							// Two steps: the chat reply gives the stance name, then ToggleEditor
							// asks whether matching is strict, and the result is saved through
							// list as "stance{s=NAME;str=BOOL}".
							new ChatEditor(player, "Type stance name", t -> { switch(t.toLowerCase()) {
							case "back": this.back(player); return; } new ToggleEditor(player, "Stance strict", "Stance strict", b -> { if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "stance", t+";str="+b)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "stance", t+";str="+b)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "stance", t+";str="+b));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "stance", t+";str="+b), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "stance", t+";str="+b)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "stance", t+";str="+b));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, page2, this.file, f, this.ctype, list(player, "stance", t+";str="+b)); if(this.dt != null) Utils.saveDT(player, this.dt, page2, this.file, f, this.ctype, list(player, "stance", t+";str="+b));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "stance", t+";str="+b), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
							}); });
							break;
						case "HasTag":
							// The typed tag is saved as "hastag{t=TEXT}" through list; back
							// reopens this menu.
							player.closeInventory();
							new ChatEditor(player, "Type a tag", t -> { switch(t.toLowerCase()) {
							case "back": this.back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "hastag", t)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "hastag", t)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "hastag", t));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "hastag", t), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "hastag", t)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "hastag", t));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, list(player, "hastag", t)); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, list(player, "hastag", t));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "hastag", t), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "Haspermission":
							// The typed permission is saved as "haspermission{p=TEXT}" through
							// list.
							player.closeInventory();
							new ChatEditor(player, "Type a permission", t -> { switch(t.toLowerCase()) {
							case "back": this.back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "haspermission", t)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "haspermission", t)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "haspermission", t));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "haspermission", t), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "haspermission", t)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "haspermission", t));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, this.page2, this.file, f, this.ctype, list(player, "haspermission", t)); if(this.dt != null) Utils.saveDT(player, this.dt, this.page2, this.file, f, this.ctype, list(player, "haspermission", t));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "haspermission", t), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "Region":
							if(!Hook.WORLDGUARD.isEnabled()) { player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.WORLDGUARD.toString()); return; }
							// Same flow as NotInRegion. Removal tests startsWith("region"), so
							// notinregion lines are kept.
							List<String> list1 = new ArrayList<String>(WorldGuardWrapper.getInstance().getRegions(player.getWorld()).keySet()); 
							new InventoryEditor<String>(player, "", list1, e -> e.toString(), XMaterial.BEACON, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); for (int i = 0; i < this.its.size(); i++) { if(this.its.get(i).startsWith("region")) this.its.remove(i--); } this.its.add("region{r="+name+"}"); this.savelist(player); break; } }, e -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							break;
						case "HasAura":
							player.closeInventory();
							// Saved in the space form as "hasaura NAME"; list keeps any
							// hasaurastacks lines.
							new ChatEditor(player, "Type a aura name", t -> { switch(t.toLowerCase()) {
							case "back": this.back(player); return; } if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "hasaura", t)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "hasaura", t)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "hasaura", t));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "hasaura", t), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "hasaura", t)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "hasaura", t));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, page2, this.file, f, this.ctype, list(player, "hasaura", t)); if(this.dt != null) Utils.saveDT(player, this.dt, page2, this.file, f, this.ctype, list(player, "hasaura", t));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "hasaura", t), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
						});
							break;
						case "HasAuraStacks":
							player.closeInventory();
							// Two chat prompts in a row, and back at either one reopens this menu.
							// For aura fire and 3 stacks the saved entry is
							// "hasaurastacks{n=fire;s=3}".
							new ChatEditor(player, "Type a aura name", t -> { switch(t.toLowerCase()) {
							case "back": this.back(player); return; } new ChatEditor(player, "Type a number or a range of stacks", t2 -> { switch(t2.toLowerCase()) { case "back": this.back(player); return; }
							if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "hasaurastacks", t+";s="+t2)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "hasaurastacks", t+";s="+t2)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "hasaurastacks", t+";s="+t2));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "hasaurastacks", t+";s="+t2), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "hasaurastacks", t+";s="+t2)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "hasaurastacks", t+";s="+t2));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, page2, this.file, f, this.ctype, list(player, "hasaurastacks", t+";s="+t2)); if(this.dt != null) Utils.saveDT(player, this.dt, page2, this.file, f, this.ctype, list(player, "hasaurastacks", t+";s="+t2));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "hasaurastacks", t+";s="+t2), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
							});});
							break;
						case "Incombat":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "incombat", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "incombat", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "incombat", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "incombat", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "incombat", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "incombat", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "incombat", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "incombat", ctype, f);
							if(spawner !=null) new ToggleGUI(player, this.spawner, page2, "incombat", f); 
							break;
						case "SameFaction":
							// Opens ToggleEditor directly instead of ToggleGUI. ""+b turns the
							// boolean into text, so the entry reads "samefaction true" or
							// "samefaction false", the form the right-click flip handles.
							new ToggleEditor(player, "Same faction", "Same faction", b -> { if(dt5 != null) Utils5.saveDT(player, this.dt5, page2, this.file, f, this.ctype, list(player, "samefaction", ""+b)); if(this.ms5 != null) Utils5.saveMS(player, this.ms5, page2, f, ctype, list(player, "samefaction", ""+b)); if(rs5 != null) Utils5.saveRS(player, rs5, page2, f, ctype, list(player, "samefaction", ""+b));
							if(this.spawner5 !=null) { JavaReflectionUtils.setField(spawner5, list(player, "samefaction", ""+b), "conditions"); Utils5.saveMythicSpawner(spawner5); new MythicMobsMythicSpawnersGUI(player, spawner5, this.page2, this.f); }
							if(this.rs != null) Utils.saveRS(player, this.rs.name, page2, this.mc, f, this.ctype, list(player, "samefaction", ""+b)); if(this.ms != null) Utils.saveMS(player, this.ms, page2, f, this.ctype, list(player, "samefaction", ""+b));
							if(this.mdt != null) Utils.saveMDT(player, this.mdt, page2, this.file, f, this.ctype, list(player, "samefaction", ""+b)); if(this.dt != null) Utils.saveDT(player, this.dt, page2, this.file, f, this.ctype, list(player, "samefaction", ""+b));
							if(this.spawner !=null) { JavaReflectionUtils.setField(spawner, list(player, "samefaction", ""+b), "conditions"); Utils.saveMythicSpawner(spawner); new MythicMobsMythicSpawnersGUI(player, spawner, this.page2, this.f); }
							});
							break;
						case "LineOfSight":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "lineofsight", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "lineofsight", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "lineofsight", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "lineofsight", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "lineofsight", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "lineofsight", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "lineofsight", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "lineofsight", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "lineofsight", f); 
							break;
						case "Dawn":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "dawn", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "dawn", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "dawn", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "dawn", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "dawn", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "dawn", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "dawn", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "dawn", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "dawn", f); 
							break;
						case "Day":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "day", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "day", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "day", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "day", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "day", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "day", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "day", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "day", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "day", f); 
							break;
						case "Dusk":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "dusk", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "dusk", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "dusk", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "dusk", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "dusk", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "dusk", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "dusk", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "dusk", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "dusk", f); 
							break;
						case "Night":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "night", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "night", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "night", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "night", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "night", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "night", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "night", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "night", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "night", f); 
							break;
						case "Sunny":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "sunny", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "sunny", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "sunny", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "sunny", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "sunny", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "sunny", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "sunny", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "sunny", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "sunny", f); 
							break;
						case "Thundering":
							if(dt5 != null) new ToggleGUI(player, this.dt5, page2, this.file, "thundering", ctype, f);
							if(this.ms5 != null) new ToggleGUI(player, this.ms5, page2, "thundering", ctype, f);
							if(rs5 != null) new ToggleGUI(player, rs5, page2, "thundering", ctype, f);
							if(spawner5 !=null) new ToggleGUI(player, spawner5, page2, "thundering", f);
							
							if(this.rs != null) new ToggleGUI(player, this.rs, page2, "thundering", ctype, f);
							if(this.ms != null) new ToggleGUI(player, this.ms, page2, "thundering", ctype, f);
							if(this.mdt != null) new ToggleGUI(player, this.mdt, page2, this.file, "thundering", ctype, f);
							if(this.dt != null) new ToggleGUI(player, this.dt, page2, this.file, "thundering", ctype, f);
							if(this.spawner !=null) new ToggleGUI(player, this.spawner, page2, "thundering", f); 
							break;
						case "LastDamageCause":
							// Lists every EntityDamageEvent.DamageCause and stores the picked one
							// as "lastdamagecause{c=NAME}".
							new InventoryEditor<EntityDamageEvent.DamageCause>(player, "", ArrayUtils.enumList(EntityDamageEvent.DamageCause.class), e -> e.name(), XMaterial.OAK_LEAVES, trigger -> { switch(trigger.getSlot()) { case 51: this.back(player); break; default: String name = trigger.getItem().getItemMeta().getDisplayName(); for (int i = 0; i < this.its.size(); i++) { if(this.its.get(i).startsWith("lastdamagecause")) this.its.remove(i--); } this.its.add("lastdamagecause{c="+name+"}"); this.savelist(player); break; } }, e -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
							break;
					}
					// Ends the LEFT branch.
					break;
					// Works on the first line of its that begins with the brick's lower-case name,
					// so "Day" looks for "day". The test is a prefix match, so right-clicking
					// Owner can pick an "ownerisonline ..." line if it comes first.
					case RIGHT: {
						String a = "";
						for (int i = 0; i < its.size(); i++) {
							if(its.get(i).startsWith(clicked.getItemMeta().getDisplayName().toLowerCase())) {
								// A line ending in true or false is flipped: "day true" is removed
								// and "day false" appended, so the line moves to the end of its.
								if(its.get(i).endsWith("true")||its.get(i).endsWith("false")) {
									if(its.get(i).endsWith("true")) { String a0 = its.get(i); its.remove(i); its.add(a0.replace(" true", "")+" false"); this.savelist(player); return;}
									if(its.get(i).endsWith("false")) { String a0 = its.get(i); its.remove(i); its.add(a0.replace(" false", "")+" true"); this.savelist(player); return;}
								}
								 // A line with neither ending gets " true" appended, so "day"
								 // becomes "day true".
								 a = its.get(i);
								 its.remove(i);
								 its.add(a+" true");
								 // Each path saves and returns after the first match; if no line
								 // matches, the loop ends and nothing is saved.
								 this.savelist(player);
								 return;
							}
						}
					break;
					}
					// Other click types do nothing.
					default:
					break;
				}
			break;
		}
		
	}

}
