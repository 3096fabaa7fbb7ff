package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.utils.AnnotationLore;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMaterial;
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

/**
 * Condition picker for one MythicMobs object. Exactly one source field is set, by whichever
 * constructor ran, and back() and savelist() act on that one.
 */
public class ConditionsGUI extends GUI {

	/**
	 * Config key whose string list holds the conditions. Null for the MythicSpawner variants,
	 * which read their conditions from the spawner itself.
	 */
	private String ctype;
	private int page;
	/**
	 * Page of the calling menu, handed back unchanged on save or back. page is this menu's own
	 * page.
	 */
	private int page2;
	private MythicDropTable mdt;
	private DropTable dt;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private io.lumine.mythic.core.drops.DropTable dt5;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner rs5;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	private File file;
	private Filter<?> f;
	/**
	 * Upper-cased values that mythicLineInitSelector has read. Duplicates are kept.
	 */
	private List<String> selected = new ArrayList<>();
	/**
	 * Fixed-size list, but sorting in place is allowed. Each instance gets its own copy, 75
	 * entries in all.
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
	 * Working copy of the condition lines that every list() call edits and savelist() writes.
	 */
	private List<String> its = new ArrayList<>();
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	private FileConfiguration fc;

	public ConditionsGUI(Player p, MythicDropTable mdt, int page2, File file, String ctype, Filter<?> f) {
		super(p, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.file = file;
		this.ctype = ctype;
		this.f = f;
		this.page = 1;
		// Only this variant reads the YAML file straight from disk before resolving its config.
		this.fc = YamlConfiguration.loadConfiguration(file);
		this.mc = Utils.getConfig(mdt, file, fc);
		its = mc.getStringList(ctype);
		// compareTo orders by character code, so upper case sorts before lower case: "HasTag"
		// comes before "Haspermission".
		this.types.sort((s1, s2) -> s1.compareTo(s2));
		setItems();
		p.openInventory(inv);
	}
	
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

	@Override
	protected void setItems() {
		inv.clear();
		// Page 1 starts at index 0 and page 2 at 45, so the 75 types fill 45 and then 30 slots. A
		// page past the end leaves the grid empty.
		if (types.size() > (((page - 1) * 45))) {
			int done = 0;
			for (int i = (((page - 1) * 45)); i < types.size(); i++) {
				String des = null;	
				final int index = i;
				for (AnnotationLore.AnnotationContent c : AnnotationLore.getMythicConditions()) {
					// Names and aliases are compared case-insensitively, with spaces removed from
					// the type. The first match supplies the description.
					if (c.getName().toLowerCase().equals(types.get(i).replace(" ", "").toLowerCase()) || c.getAliases().stream().anyMatch(s -> s.toLowerCase().equals(types.get(index).replace(" ", "").toLowerCase()))) {
						des = c.getDesc();
						break;
					}
				}
				// Lore is added only when a description was found and is not empty.
				addItem(inv, XMaterial.BRICK.parseItem(), types.get(i), des != null && !des.equals("") ? ("§a>>" + des + "<<") : "");
				if (++done == 45) {
					break;
				}
			}
		}
		// The bottom row, slots 45 to 53, is filled first. The paging items and Back at slot 51
		// then overwrite some of it.
		for (int i = 45; i < 54; i++) {
			inv.setItem(i, blank);
		}
		itemPage(inv, page, types, "§6Current Page: §a" + page, "§6Number of Conditions can be selected: §a" + types.size());
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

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
		// Works on its in place and returns that same list. Any other name returns null and leaves
		// its unchanged. Example: hastag with "boss" appends "hastag{t=boss}".
		switch (cname) {
			case "fallspeed": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("fallspeed")) {
						its.remove(i);
					}
				}
				its.add("fallspeed " + value);
				return its;
			}
			case "hastag": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("hastag")) {
						its.remove(i);
					}
				}
				its.add("hastag{t=" + value + "}");
				return its;
			}
			case "samefaction": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("samefaction")) {
						its.remove(i);
					}
				}
				its.add("samefaction " + value);
				return its;
			}
			case "hasaura": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("hasaura")) {
						its.remove(i);
					}
				}
				its.add("hasaura " + value);
				return its;
			}
			case "hasaurastacks": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("hasaurastacks")) {
						its.remove(i);
					}
				}
				its.add("hasaurastacks{n=" + value + "}");
				return its;
			}
			case "lastsignal": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("lastsignal")) {
						its.remove(i);
					}
				}
				its.add("lastsignal{s=" + value + "}");
				return its;
			}
			case "haspermission": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("haspermission")) {
						its.remove(i);
					}
				}
				its.add("haspermission{p=" + value + "}");
				return its;
			}
			case "height": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("height")) {
						its.remove(i);
					}
				}
				its.add("height{h=" + value + "}");
				return its;
			}
			case "stance": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("stance")) {
						its.remove(i);
					}
				}
				its.add("stance{s=" + value + "}");
				return its;
			}
		}
		return null;
	}
	
	/**
	 * loc needs at least two entries. Only block coordinates are written, and the world is the
	 * player's current world. Example: (10,64,-5) and (20,70,5) give "cuboid{location1=10,64,-5;
	 * location2=20,70,5; world=...}".
	 */
	private List<String> list(Player p, String cname, List<Location> loc) {
		switch (cname) {
			case "cuboid": {
				for (int i = 0; i < its.size(); i++) {
					if (its.get(i).startsWith("cuboid")) {
						its.remove(i);
					}
				}
				its.add("cuboid{location1=" + loc.get(0).getBlockX() + "," + loc.get(0).getBlockY() + "," + loc.get(0).getBlockZ() + "; location2=" + loc.get(1).getBlockX() + "," + loc.get(1).getBlockY() + "," + loc.get(1).getBlockZ() + "; world=" + p.getWorld().getName() + "}");
				return its;
			}
		}
		return null;
	}
	
	/**
	 * Reads lines of the form way{name=a,b} into selected. Example: way "biome", exs "b", line
	 * "biome{b=plains,desert}" adds PLAINS and DESERT.
	 */
	private void mythicLineInitSelector(String way, String... exs) {
		for (int i = 0; i < its.size(); i++) {
			if (its.get(i).startsWith(way)) {
				String load = its.get(i);
				for (String name : exs) {
					// Repeating this on later names has no further effect, because the prefix is
					// already gone after the first pass.
					load = load.replace(way + "{", "");
					// Removes every closing brace, not only the last one.
					load = load.replace("}", "");
					if (load.startsWith(name + "=")) {
						load = load.replace(name + "=", "");
						String[] lsp = load.split(",");
						for (int idc = 0; idc < lsp.length; idc++) {
							selected.add(lsp[idc].toUpperCase());
						}
					}
				}
			}
		}
	}
	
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
		// Spawners have no config key, so the list is written into their "conditions" field,
		// saved, and the spawner menu is reopened.
		if (spawner5 != null) {
			JavaReflectionUtils.setField(spawner5, its, "conditions");
			Utils5.saveMythicSpawner(spawner5);
			new MythicMobsMythicSpawnersGUI(p, spawner5, page2, f);
		}
		if (rs != null) {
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

}
