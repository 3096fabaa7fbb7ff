/*
 * Static helpers that let the GUI plugin list, create, edit, save and reload MythicMobs content.
 * Many readers reach into MythicMobs objects through reflection, try one API shape first and fall
 * back to another in a catch block, so one build runs against differing MythicMobs class layouts.
 * Each save helper writes one config path, schedules a full MythicMobs reload on the main thread,
 * rebuilds the edited object from its config and reopens the matching GUI with the same page and
 * filter. The mob list and filter screens chain InventoryEditor, ChatEditor and
 * CustomInventoryEditor callbacks and pass a shared filter map from screen to screen, and filtermm
 * applies that map.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.DropsGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsNewDropTable;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsNewItemType;
import fr.selrirel.mythicmobsgui.guis.item.OptionsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.ArmorStandGUI;
import fr.selrirel.mythicmobsgui.guis.mob.BossBarGUI;
import fr.selrirel.mythicmobsgui.guis.mob.DisguiseGUI;
import fr.selrirel.mythicmobsgui.guis.mob.EquipmentGUI;
import fr.selrirel.mythicmobsgui.guis.mob.ModulesGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsOptionsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsNewMobType;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsNewRandomSpawner;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsNewSkill;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicReloadedEvent;
import io.lumine.xikage.mythicmobs.commands.CommandHelper;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.ConfigManager;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.skills.SkillManager;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerManager;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.SpawnerManager;
import io.lumine.xikage.mythicmobs.utils.numbers.RandomInt;
import io.lumine.xikage.mythicmobs.utils.serialize.Optl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class Utils {


	/**
	 * Built with the default locale pattern; being static and mutable, a pattern change made by
	 * one caller is seen by every other caller.
	 */
	public static DecimalFormat df = new DecimalFormat();
	/**
	 * Captured once, when the class is first initialized, so Main.getInstance() must already
	 * return the plugin by then; it owns the scheduler tasks that the reloadMM overloads queue.
	 */
	private static JavaPlugin instance = Main.getInstance();
	
	/**
	 * Keeps the mob's entity type only when its constant name is one of the six listed, and
	 * returns ZOMBIE for every other type. The type string is upper-cased before the lookup, so
	 * "fox" and "FOX" both give FOX, while "SKELETON" gives ZOMBIE.
	 */
	static MythicEntityType entitytypeVerif(MythicMob mob) {
		switch (MythicEntityType.get(mob.getEntityType().toUpperCase()).name()) {
		case "CAT":
		case "DROWNED":
		case "FOX":
		case "PANDA":
		case "PIG_ZOMBIE":
		case "ZOMBIFIED_PIGLIN":
			return MythicEntityType.get(mob.getEntityType().toUpperCase());
		default:
			return MythicEntityType.ZOMBIE;
		}
	}
	
	/**
	 * Returns the mob's own type for the seventeen listed constants and sends every other type on
	 * to entitytypeVerif, so the result is a type from one of the two lists or ZOMBIE. Example:
	 * "sheep" returns SHEEP here, "DROWNED" returns DROWNED through entitytypeVerif, and "BLAZE"
	 * ends as ZOMBIE.
	 */
	public static MythicEntityType entitytypeVerifbaby(MythicMob mob) {
		switch (MythicEntityType.get(mob.getEntityType().toUpperCase())) {
		case ARMOR_STAND:
		case CHICKEN:
		case COW:
		case HORSE:
		case HUSK:
		case LLAMA:
		case MUSHROOM_COW:
		case OCELOT:
		case PIG:
		case POLAR_BEAR:
		case RABBIT:
		case SHEEP:
		case STRAY:
		case VILLAGER:
		case WOLF:
		case ZOMBIE_VILLAGER:
		case ZOMBIE:
			return MythicEntityType.get(mob.getEntityType().toUpperCase());
		default:
			return entitytypeVerif(mob);
		}
	}
	
	/**
	 * Collects the registered mob types into a new list, so a GUI holding the list is not affected
	 * when MythicMobs later swaps its own collection during a reload.
	 */
	public static List<MythicMob> getMMList() {
		return MythicMobs.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * Same snapshot approach as getMMList, applied to the item manager's items.
	 */
	public static List<MythicItem> getMIList() {
		return MythicMobs.inst().getItemManager().getItems().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * Same snapshot approach, applied to the placed spawners.
	 */
	public static List<MythicSpawner> getMSList() {
		return MythicMobs.inst().getSpawnerManager().getSpawners().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * Same snapshot approach, applied to the loaded skills.
	 */
	public static List<Skill> getSkillList() {
		return MythicMobs.inst().getSkillManager().getSkills().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * Compares canonical paths, which resolve ".." segments and symbolic links, so a typed name
	 * such as "../Mobs/x" that leaves the folder fails the test. Path.startsWith matches whole
	 * name elements, so a sibling folder such as "Items2" does not count as inside "Items". If
	 * either path cannot be made canonical, the file is treated as outside.
	 */
	private static boolean isWithin(File folder, File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * getItemMeta hands back a copy, so the flag only takes effect once the meta is written back
	 * with setItemMeta; the filter screens use this to make a selection glow without showing
	 * enchantment text.
	 */
	private static void hideEnchants(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
	}
	
	/**
	 * Builds Items/<filename>.yml under the MythicMobs data folder and refuses any name that would
	 * resolve outside that folder, for example "../config". It then checks whether that file is
	 * already among the files IOHandler lists in the folder holding ExampleItems.yml, and the
	 * constructor taking the extra true argument is used only when it is. Dots in the internal
	 * name become underscores, so "boss.sword" becomes "boss_sword".
	 */
	public static void createMythicItem(Player player, String filename, String internalname) {
		File file = new File(MythicMobs.inst().getDataFolder(), "Items" + File.separator + filename + ".yml");
		if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "Items"), file)) {
			player.sendMessage(ChatColor.RED + "Invalid file name: " + filename);
			return;
		}
		if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(file)) {
			new MythicMobsNewItemType(player, internalname.replace(".", "_"), file);
		}else {
			new MythicMobsNewItemType(player, internalname.replace(".", "_"), file, true);
		}
	}
	
	/**
	 * Same folder check and existing-file test as createMythicItem, applied to RandomSpawns and
	 * its example file.
	 */
	public static void createRandomSpawner(Player player, String filename, String internalname) {
		File file = new File(MythicMobs.inst().getDataFolder(), "RandomSpawns" + File.separator + filename + ".yml");
		if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "RandomSpawns"), file)) {
			player.sendMessage(ChatColor.RED + "Invalid file name: " + filename);
			return;
		}
		if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(file)) {
			new MythicMobsNewRandomSpawner(player, internalname.replace(".", "_"), file);
		}else {
			new MythicMobsNewRandomSpawner(player, internalname.replace(".", "_"), file, true);
		}
	}
	
	/**
	 * Same folder check and existing-file test as createMythicItem, applied to DropTables and its
	 * example file.
	 */
	public static void createDropTable(Player player, String filename, String internalname) {
		File file = new File(MythicMobs.inst().getDataFolder(), "DropTables" + File.separator + filename + ".yml");
		if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "DropTables"), file)) {
			player.sendMessage(ChatColor.RED + "Invalid file name: " + filename);
			return;
		}
		if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(file)) {
			new MythicMobsNewDropTable(player, internalname.replace(".", "_"), file);
		}else {
			new MythicMobsNewDropTable(player, internalname.replace(".", "_"), file, true);
		}
	}
	
	/**
	 * Same folder check and existing-file test as createMythicItem, applied to Skills and its
	 * example file.
	 */
	public static void createSkill(Player player, String filename, String internalname) {
		File file = new File(MythicMobs.inst().getDataFolder(), "Skills" + File.separator + filename + ".yml");
		if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "Skills"), file)) {
			player.sendMessage(ChatColor.RED + "Invalid file name: " + filename);
			return;
		}
		if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(file)) {
			new MythicMobsNewSkill(player, internalname.replace(".", "_"), file);
		}else {
			new MythicMobsNewSkill(player, internalname.replace(".", "_"), file, true);
		}
	}
	
	/**
	 * Reads the private "level" field directly and returns it as Object, because the field's type
	 * is not fixed by this code; any reflection failure prints the stack trace and gives null.
	 */
	public static Object getLevel(ActiveMob mob) {
		try {
			Field field = mob.getClass().getDeclaredField("level");
			field.setAccessible(true);
			return field.get(mob);
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the private "owner" field and turns it into a display string: the owning entity's
	 * name, or the literal string "null" when no owner is set or Bukkit cannot find the entity.
	 * The first try treats the field as Optl; if that class is missing or the cast fails, the
	 * catch reads the same field as java.util.Optional. A real null comes back only when both
	 * tries fail.
	 */
	public static String getOwner(ActiveMob mob) {
		Class<?> activemob = mob.getClass();
		try {
			// Throws ClassNotFoundException when Optl is not on the classpath, which sends control
			// to the Optional branch before any cast is attempted.
			Class.forName("io.lumine.xikage.mythicmobs.utils.serialize.Optl");
			Field field = activemob.getDeclaredField("owner");
			field.setAccessible(true);
			@SuppressWarnings("rawtypes")
			Optl optional = (Optl) field.get(mob);;
			// The owner value is cast to UUID, and getEntity is called twice: once for the null
			// check and once for the name.
			return !optional.isPresent() ? "null" : Bukkit.getEntity((UUID) optional.get()) == null ? "null" : Bukkit.getEntity((UUID) optional.get()).getName();
		} catch (Exception e) {
			try {
				Field field = activemob.getDeclaredField("owner");
				field.setAccessible(true);
				Optional<?> optional = (Optional<?>) field.get(mob);;
				return !optional.isPresent() ? "null" : Bukkit.getEntity((UUID) optional.get()) == null ? "null" : Bukkit.getEntity((UUID) optional.get()).getName();
			} catch (Exception main) {
				main.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 * Scans the public methods for any named getDamage; if one exists, the value comes from
	 * mob.getDamage().get(), otherwise the private "damage" field is read as a double. Any failure
	 * prints the stack trace and returns 0, which callers cannot tell apart from a real damage of
	 * 0.
	 */
	public static double getDamage(MythicMob mob) {
		Class<?> mythicmob = mob.getClass();
		boolean value = false;
		for (Method method : mob.getClass().getMethods()) if (method.getName().equals("getDamage")) value = true;
		try {
			if (!value) {
				Field field = mythicmob.getDeclaredField("damage");
				field.setAccessible(true);
				return field.getDouble(mob);
			}else {
				return mob.getDamage().get();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

	}
	
	/**
	 * Looks up getHealth on the mob's own class and first treats its result as PlaceholderDouble,
	 * after checking that class exists. If that check or the cast throws, the catch invokes the
	 * same method again and unboxes the result as a plain double. If getDeclaredMethod itself
	 * failed, method1 is still null, the second invoke throws too, and 0 is returned.
	 */
	public static double getHealth(MythicMob mob) {
		Class<?> mythicmob = mob.getClass();
		Method method1 = null;
		try {
			method1 = mythicmob.getDeclaredMethod("getHealth");
			Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble");
			return ((PlaceholderDouble) method1.invoke(mob)).get();
		} catch (Exception e) {
			try {
				return (double) method1.invoke(mob);
			} catch (Exception main) {
				main.printStackTrace();
				return 0;
			}
		}

	}
	
	/**
	 * Follows the same two-step pattern as getHealth for the display name. In the placeholder
	 * branch a null result becomes the string "null"; the fallback returns the raw String, which
	 * may be null; a double failure returns null. The method is invoked twice in the first branch.
	 */
	public static String getDisplayName(MythicMob mob) {
		Class<?> mythicmob = mob.getClass();
		Method method1 = null;
		try {
			method1 = mythicmob.getDeclaredMethod("getDisplayName");
			Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString");
			return method1.invoke(mob) == null ? "null" : ((PlaceholderString) method1.invoke(mob)).get();
		} catch (Exception e) {
			try {
				return (String) method1.invoke(mob);
			} catch (Exception main) {
				main.printStackTrace();
				return null;
			}
		}
	}
	
	/**
	 * Tries a getArmor method returning PlaceholderDouble, with no class probe first; if the
	 * method, the invoke or the cast fails, the private "armor" field is read as a double instead,
	 * and 0 is returned when both fail.
	 */
	public static double getArmor(MythicMob mob) {
		Class<?> mythicmob = mob.getClass();
		Method method1 = null;
		try {
			method1 = mythicmob.getDeclaredMethod("getArmor");
			return ((PlaceholderDouble) method1.invoke(mob)).get();
		} catch (Exception e) {
			try {
				Field field = mythicmob.getDeclaredField("armor");
				field.setAccessible(true);
				return field.getDouble(mob);
			} catch (Exception main) {
				main.printStackTrace();
				return 0;
			}
		}
	}
	
	/**
	 * Same placeholder-then-primitive pattern as getHealth, producing an int; 0 on a double
	 * failure.
	 */
	public static int getMaxMobs(MythicSpawner spawn) {
		Class<?> mythicspawn = spawn.getClass();
		Method method = null;
		try {
			method = mythicspawn.getDeclaredMethod("getMaxMobs");
			Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
			return ((PlaceholderInt) method.invoke(spawn)).get();
		} catch (Exception e) {
			try {
				return (int) method.invoke(spawn);
			} catch (Exception main) {
				main.printStackTrace();
				return 0;
			}
		}
	}
	
	/**
	 * Two RandomInt classes with the same simple name live in different packages; the probe picks
	 * utils.numbers.RandomInt when it exists, and otherwise the catch casts the same method's
	 * result to util.types.RandomInt. Each branch takes the value from that object's get(), and a
	 * double failure leaves level at 0.
	 */
	public static int getMobLevel(MythicSpawner spawn) {
		Class<?> mythicspawn = spawn.getClass();
		Method method = null;
		int level = 0;
		try {
			method = mythicspawn.getDeclaredMethod("getMobLevel");
			Class.forName("io.lumine.xikage.mythicmobs.utils.numbers.RandomInt");
			level = ((RandomInt) method.invoke(spawn)).get();
		} catch (Exception e) {
			try {
				level = ((io.lumine.xikage.mythicmobs.util.types.RandomInt) method.invoke(spawn)).get();
			} catch (Exception main) {
				main.printStackTrace();
				level = 0;
			}
		}
		return level;
	}
	
	/**
	 * Calls the manager's non-public saveSpawner through reflection. getDeclaredMethod needs the
	 * parameter type to equal spawn's runtime class exactly, so a spawner whose runtime class
	 * differs from the declared parameter type is not found; failures are only printed and the
	 * spawner is left unsaved.
	 */
	public static void saveMythicSpawner(MythicSpawner spawn) {
		try {
			SpawnerManager spawnerManager = MythicMobs.inst().getSpawnerManager();
			Method method = spawnerManager.getClass().getDeclaredMethod("saveSpawner", spawn.getClass());
			method.setAccessible(true);
			method.invoke(spawnerManager, spawn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the private "file" field as a String; mmListGUI wraps the value in a File only to show
	 * its name. Returns null when the field is missing or not accessible.
	 */
	public static String getFile(MythicMob mob) {
		Class<?> mythicmob = mob.getClass();
		try {
			Field field = mythicmob.getDeclaredField("file");
			field.setAccessible(true);
			return (String) field.get(mob);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Reads the private "dtName" field; newInstanceMythicDroptable and getConfig rely on it to
	 * keep the table's internal name when they rebuild objects.
	 */
	public static String getInternalName(MythicDropTable table) {
		Class<?> dropTable = table.getClass();
		try {
			Field field = dropTable.getDeclaredField("dtName");
			field.setAccessible(true);
			return (String) field.get(table);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the private "name" field; getRandomSpawnerMythicConfig compares it against the
	 * top-level keys of each spawn file.
	 */
	public static String getName(RandomSpawner spawner) {
		Class<?> randomSpawner = spawner.getClass();
		try {
			Field field = randomSpawner.getDeclaredField("name");
			field.setAccessible(true);
			return (String) field.get(spawner);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the private int field "level"; 0 on failure, the same as a stored level of 0.
	 */
	public static int getLevel(RandomSpawner spawner) {
		Class<?> randomSpawner = spawner.getClass();
		try {
			Field field = randomSpawner.getDeclaredField("level");
			field.setAccessible(true);
			return field.getInt(spawner);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Reads the private float field "chance"; 0 on failure.
	 */
	public static float getChance(RandomSpawner spawner) {
		Class<?> randomSpawner = spawner.getClass();
		try {
			Field field = randomSpawner.getDeclaredField("chance");
			field.setAccessible(true);
			return field.getFloat(spawner);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Reads the private int field "priority"; 0 on failure.
	 */
	public static int getPriority(RandomSpawner spawner) {
		Class<?> randomSpawner = spawner.getClass();
		try {
			Field field = randomSpawner.getDeclaredField("priority");
			field.setAccessible(true);
			return field.getInt(spawner);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Rebuilds the table through its public (String, String, MythicConfig) constructor, passing
	 * the file name, the internal name read by getInternalName and the new config. If the
	 * constructor is missing or throws, the original table comes back unchanged, so callers get a
	 * non-null table as long as they passed one.
	 */
	@SuppressWarnings("deprecation")
	public static MythicDropTable newInstanceMythicDroptable(MythicConfig newconfig, MythicDropTable droptable, File file) {
		MythicDropTable newdroptable; 
		try {
			newdroptable = MythicDropTable.class.getConstructor(String.class, String.class, MythicConfig.class).newInstance(file.getName(), getInternalName(droptable), newconfig);
		} catch (Exception e) {
			e.printStackTrace();
			return droptable;
		}
		return newdroptable;
	}
	
	/**
	 * Wraps an already loaded Bukkit FileConfiguration as the table's MythicConfig through the
	 * (String, File, FileConfiguration) constructor; null when that constructor does not exist in
	 * the running MythicMobs.
	 */
	public static MythicConfig getConfig(MythicDropTable droptable, File file, FileConfiguration config) {
		MythicConfig mythicConfig;
		try {
			mythicConfig = MythicConfig.class.getConstructor(String.class, File.class, FileConfiguration.class).newInstance(getInternalName(droptable), file, config);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mythicConfig;
	}
	
	/**
	 * Reads the file again from disk with MythicMobs' own YamlConfiguration: first the class in
	 * the xikage utils package, then the one in io.lumine.utils. loadConfiguration is static, so
	 * the instance made by newInstance only serves as an ignored receiver for invoke. Returns null
	 * when both tries fail.
	 */
	@SuppressWarnings("deprecation")
	public static MythicConfig getConfig(DropTable droptable, File file) {
		MythicConfig config = null;
		try {
			Class<?> yamlConfiguration = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			config = new MythicConfig(droptable.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) yamlConfiguration.getDeclaredMethod("loadConfiguration", File.class).invoke(yamlConfiguration.newInstance(), file));
		} catch (Exception e) {
			try {
				Class<?> yamlConfiguration = Class.forName("io.lumine.utils.config.file.YamlConfiguration");
				config = MythicConfig.class.getConstructor(String.class, File.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(droptable.getInternalName(), file, yamlConfiguration.getDeclaredMethod("loadConfiguration", File.class).invoke(yamlConfiguration.newInstance(), file));
			} catch (Exception main) {
				main.printStackTrace();
			}
		}
		return config;
	}
	
	/**
	 * The value is written to disk before the reload is scheduled, so the reload reads the new
	 * value. The reload itself runs in a later main-thread task, after the caller reopens a
	 * GUI.
	 */
	private static void saveAndReload(Player player, MythicConfig config, String path, Object value) {
		config.set(path, value);
		config.save();
		reloadMM(player);
	}
	
	/**
	 * Save MythicItem config
	 */
	public static void saveMI(Player player, MythicItem mi, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mi.getConfig(), path, value);
		// The item is rebuilt from the same file, name and the config just edited, so the reopened
		// GUI reads the new value straight from that config object.
		MythicItem mythicItem = new MythicItem(mi.getFile(), mi.getInternalName(), mi.getConfig());
		// Passing page and filter through returns the player to the same list page and filter they
		// edited from.
		new MythicMobsItemsGUI(player, page, mythicItem, type);
	}
	
	/**
	 * Save MythicItem config
	 */
	public static void saveMIOption(Player player, MythicItem mi, int page, Filter<?> type, String path, Object value) {
		// Same save-and-rebuild sequence as saveMI; only the GUI reopened afterwards differs.
		saveAndReload(player, mi.getConfig(), path, value);
		MythicItem mythicItem = new MythicItem(mi.getFile(), mi.getInternalName(), mi.getConfig());
		new OptionsGUI(player, page, mythicItem, type);
	}
	
	/**
	 * Save RandomSpawner config
	 */
	public static void saveRS(Player player, String ms, int page, MythicConfig config, Filter<?> type, String path, Object value) {
		// The caller supplies the config, and ms is used as the spawner's name when the
		// RandomSpawner is rebuilt.
		saveAndReload(player, config, path, value);
		// The spawner's file name comes from the config's file, so the rebuilt spawner keeps the
		// same source file as the edited one.
		RandomSpawner randomSpawner = new RandomSpawner(config.getFile().getName(), ms, config);
		new MythicMobsRandomSpawnersGUI(player, randomSpawner, page, config, type);
	}

	/**
	 * Save MythicSkill config
	 */
	public static void saveMS(Player player, Skill skill, int page, Filter<?> type, String path, Object value) {
		// The skill's config is not held by the Skill object here, so getSkillMythicConfig
		// searches the skill loaders on each call; it must find the skill, because saveAndReload
		// uses the config without a null check.
		saveAndReload(player, getSkillMythicConfig(skill), path, value);
		Skill mythicSkill;
		try {
			// Tries the (String, MythicConfig) constructor first; when the running MythicMobs
			// lacks it, the catch uses the three-argument constructor that also takes the skill's
			// file.
			mythicSkill = Skill.class.getConstructor(String.class, MythicConfig.class).newInstance(skill.getInternalName(), getSkillMythicConfig(skill));
		}catch (Exception e) {
			mythicSkill = new Skill(skill.getFile(), skill.getInternalName(), getSkillMythicConfig(skill));
		}
		new MythicMobsSkillsGUI(player, mythicSkill, page, type);
	}

	/**
	 * Save DropTable config
	 */
	public static void saveDT(Player player, DropTable dropTable, int page, File file, Filter<?> type, String path, Object value) {
		// The whole sequence sits in one try, so a failure in loading, saving or rebuilding only
		// prints the stack trace and no GUI is reopened.
		try {
			// The config is read fresh from the file on each save, so the write builds on the
			// current file contents rather than on state held by the DropTable object.
			MythicConfig config = getConfig(dropTable, file);
			saveAndReload(player, config, path, value);
			DropTable newdropTable = new DropTable(file.getName(), dropTable.getInternalName(), config);
			new MythicMobsDropTablesGUI(player, newdropTable, page, file, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save MythicDropTable config
	 */
	public static void saveMDT(Player player, MythicDropTable mdropTable, int page, File file, Filter<?> type, String path, Object value) {
		// The file is read again with Bukkit's YamlConfiguration and wrapped through getConfig, so
		// each edit starts from what is currently on disk.
		MythicConfig config = getConfig(mdropTable, file, YamlConfiguration.loadConfiguration(file));
		saveAndReload(player, config, path, value);
		// If the constructor lookup fails, newInstanceMythicDroptable hands back the old table,
		// and the GUI shows that object instead.
		MythicDropTable newmdropTable = newInstanceMythicDroptable(config, mdropTable, file);
		new MythicMobsDropTablesGUI(player, newmdropTable, page, file, type);
	}

	/**
	 * Save DropTable Drops config
	 */
	public static void saveDTDrops(Player player, DropTable droptable, int page, String filename, File file, Filter<?> type, String path, Object value) {
		try {
			// Same fresh load as saveDT, but the rebuilt table goes to the drops editor, with
			// filename passed on unchanged.
			MythicConfig config = getConfig(droptable, file);
			saveAndReload(player, config, path, value);
			DropTable newdroptable = new DropTable(file.getName(), droptable.getInternalName(), config);
			new DropsGUI(player, newdroptable, page, file, filename, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Save MythicDropTable Drops config
	 */
	public static void saveMDTDrops(Player player, MythicDropTable mdroptable, int page, String filename, File file, Filter<?> type, String path, Object value) {
			// Bukkit-config path for the drops editor, matching saveMDT apart from the GUI it
			// reopens.
			MythicConfig config = getConfig(mdroptable, file, YamlConfiguration.loadConfiguration(file));
			saveAndReload(player, config, path, value);
			MythicDropTable newmdroptable = newInstanceMythicDroptable(config, mdroptable, file);
			new DropsGUI(player, newmdroptable, page, file, filename, type);
	}
	
	/**
	 * Save MythicMob config
	 */
	public static void saveMM(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// The rebuilt mob needs the file string from the private field read by getFile, because
		// the constructor takes the file alongside the internal name and config.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new MythicMobsMobsGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob Modules config
	 */
	public static void saveMMModule(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the modules editor is reopened instead of the main mob editor.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new ModulesGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob ArmorStand config
	 */
	public static void saveMMMArmorStand(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the armor stand editor is reopened.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new ArmorStandGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob Options config
	 */
	public static void saveMMOption(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the options editor is reopened.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new MythicMobsMobsOptionsGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob Disguise config
	 */
	public static void saveMMDisguise(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the disguise editor is reopened.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new DisguiseGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob Equipment config
	 */
	public static void saveMMEquipment(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the equipment editor is reopened.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new EquipmentGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob BossBar config
	 */
	public static void saveMMBossBar(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the boss bar editor is reopened.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new BossBarGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Save MythicMob Drops config
	 */
	public static void saveMMDrops(Player player, MythicMob mythicMob, int page, Filter<?> type, String path, Object value) {
		saveAndReload(player, mythicMob.getConfig(), path, value);
		// Same rebuild as saveMM; the drops editor is opened through its mob constructor.
		MythicMob newmythicMob = new MythicMob(getFile(mythicMob), mythicMob.getInternalName(), mythicMob.getConfig());
		new DropsGUI(player, newmythicMob, page, type);
	}
	
	/**
	 * Lists the regular files under RandomSpawns, with directories filtered out, and gets an
	 * IOLoader for each; every top-level key in a file becomes one RandomSpawner tagged with that
	 * file's name. Three API shapes are tried in turn: the xikage config classes, Bukkit's
	 * FileConfiguration fetched by reflection, then io.lumine.utils. Example: Forest.yml with keys
	 * WolfPack and Bears yields two spawners, both with filename "Forest.yml".
	 */
	public static List<RandomSpawner> getRandomspawnerList(){
		List<IOLoader> list = IOHandler.getSaveLoad(MythicMobs.inst(), IOHandler.getAllFiles(MythicMobs.inst().getDataFolder()+File.separator+"RandomSpawns").parallelStream().filter(File::isFile).collect(Collectors.toList()), "RandomSpawns");
		List<RandomSpawner> randomspawners = new ArrayList<>();
		try {
			Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
			// getConfigurationSection("") is the file's root, and getKeys(false) returns only its
			// direct children, so nested option keys never become spawners of their own.
			for (IOLoader loader : list) for (String id : loader.getCustomConfig().getConfigurationSection("").getKeys(false)) {
				MythicConfig config = new MythicConfig(id, loader.getCustomConfig());
				String filename = loader.getFile().getName();
				randomspawners.add(new RandomSpawner(filename, id, config));
			}
		} catch (Exception e) {
			try {
				for (IOLoader loader : list) {
					// getCustomConfig is looked up by reflection because in this branch it returns
					// Bukkit's FileConfiguration instead of the xikage type used above.
					FileConfiguration fileConfig = (FileConfiguration) loader.getClass().getDeclaredMethod("getCustomConfig").invoke(loader);
					for (String id : fileConfig.getConfigurationSection("").getKeys(false)) {
						MythicConfig config = MythicConfig.class.getConstructor(String.class, FileConfiguration.class).newInstance(id, fileConfig);
						String filename = loader.getFile().getName();
						randomspawners.add(new RandomSpawner(filename, id, config));
					}
				}
			} catch (Exception main) {
				try {
					Class.forName("io.lumine.utils.config.file.YamlConfiguration");
					for (IOLoader loader : list) {
						// Third shape, where the loader's config is an io.lumine.utils
						// FileConfiguration and MythicConfig has a matching constructor.
						io.lumine.utils.config.file.FileConfiguration fileConfig = (io.lumine.utils.config.file.FileConfiguration) loader.getClass().getDeclaredMethod("getCustomConfig").invoke(loader);
						for (String id : fileConfig.getConfigurationSection("").getKeys(false)) {
							String filename = loader.getFile().getName();
							MythicConfig config = MythicConfig.class.getConstructor(String.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(id, fileConfig);
							randomspawners.add(new RandomSpawner(filename, id, config));
						}
					}
				} catch (Exception super_main) {
					super_main.printStackTrace();
				}

			}
		}
		return randomspawners;
	}
	
	public static List<File> getDroptableFilesList(){
		// Only regular files count, so the drop table list helpers match a table to its file by
		// bare file name against this list.
		return IOHandler.getAllFiles(MythicMobs.inst().getDataFolder()+File.separator+"DropTables").parallelStream().filter(File::isFile).collect(Collectors.toList());
	}
	
	public static void reloadMM(Player player) {
		Class<?> mythicClass = MythicMobs.inst().getClass();
		// The reload runs in a main-thread scheduler task, so this method returns before
		// anything has been saved or reloaded. The first branch drives the private ConfigManager
		// through reflection. If any of its members cannot be found, the catch branch repeats the
		// reload through public calls.
		Bukkit.getScheduler().runTask(instance, () -> {
			try {
				Field configManagerField = mythicClass.getDeclaredField("configManager");
				configManagerField.setAccessible(true);
				ConfigManager configManager = (ConfigManager) configManagerField.get(MythicMobs.inst());
				Class<?> configManagerClass = configManager.getClass();
				// The steps run in a fixed order: SaveAll, the spawner manager's resetAndSaveAll,
				// ResetAll, then LoadAll with true and loadSettings. getDeclaredMethod needs these
				// exact names, and a single boolean parameter for LoadAll, or
				// NoSuchMethodException sends control to the catch branch.
				Method save = configManagerClass.getDeclaredMethod("SaveAll");
				save.invoke(configManager);
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				Method reset = configManagerClass.getDeclaredMethod("ResetAll");
				reset.invoke(configManager);
				Method load = configManagerClass.getDeclaredMethod("LoadAll", boolean.class);
				load.invoke(configManager, true);
				configManager.loadSettings();
				MythicMobs.inst().getRandomSpawningManager().reload();
				// Each active mob is remounted to its spawner within this task, after the new
				// configs have been loaded.
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					// runTask defers remountType to a later tick on the main server thread.
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				player.sendMessage(ChatColor.GOLD + "MythicMobs" + ChatColor.GREEN + " has been reloaded!");
				AdvancementMessage.advmsg().showTo(player);
			} catch (Exception e) {
				MythicMobs.inst().getConfiguration().save();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getConfiguration().unload();
				MythicMobs.inst().getConfiguration().load();
				MythicMobs.inst().getRandomSpawningManager().reload();
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
				AdvancementMessage.advmsg().showTo(player);
			}
			// The reloaded event is fired after either branch, so listeners see it whether the
			// reflective or the public path ran.
			MythicReloadedEvent event = new MythicReloadedEvent(MythicMobs.inst());
			(MythicMobs.inst()).getServer().getPluginManager().callEvent(event);
		});
	}
	
	/**
	 * Same reload as reloadMM(Player), plus a callback. The consumer receives the MythicMobs
	 * instance in a separate main-thread task queued after the remountType tasks of this reload,
	 * letting callers reopen GUIs once reload work has been queued.
	 */
	public static void reloadMM(Player player, Consumer<MythicMobs> consumer) {
		Class<?> mythicClass = MythicMobs.inst().getClass();
		Bukkit.getScheduler().runTask(instance, () -> {
			try {
				Field configManagerField = mythicClass.getDeclaredField("configManager");
				configManagerField.setAccessible(true);
				ConfigManager configManager = (ConfigManager) configManagerField.get(MythicMobs.inst());
				Class<?> configManagerClass = configManager.getClass();
				Method save = configManagerClass.getDeclaredMethod("SaveAll");
				save.invoke(configManager);
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				Method reset = configManagerClass.getDeclaredMethod("ResetAll");
				reset.invoke(configManager);
				Method load = configManagerClass.getDeclaredMethod("LoadAll", boolean.class);
				load.invoke(configManager, true);
				configManager.loadSettings();
				MythicMobs.inst().getRandomSpawningManager().reload();
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				player.sendMessage(ChatColor.GOLD + "MythicMobs" + ChatColor.GREEN + " has been reloaded!");
				// Queued only after the player has been told the reload finished, so the callback
				// never runs while the reload task itself is still executing.
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> consumer.accept(MythicMobs.inst()));
				AdvancementMessage.advmsg().showTo(player);
			} catch (Exception e) {
				MythicMobs.inst().getConfiguration().save();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getConfiguration().unload();
				MythicMobs.inst().getConfiguration().load();
				MythicMobs.inst().getRandomSpawningManager().reload();
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> consumer.accept(MythicMobs.inst()));
				AdvancementMessage.advmsg().showTo(player);
			}
			MythicReloadedEvent event = new MythicReloadedEvent(MythicMobs.inst());
			(MythicMobs.inst()).getServer().getPluginManager().callEvent(event);
		});
	}
	
	/**
	 * Variant for the item editor: LoadAll is called with false and loadSettings is skipped. It
	 * then reopens MythicMobsItemsGUI for the given item and page with no filter.
	 */
	public static void reloadMM(Player player, MythicItem item, int page) {
		Class<?> mythicClass = MythicMobs.inst().getClass();
		Bukkit.getScheduler().runTask(instance, () -> {
			try {
				Field configManagerField = mythicClass.getDeclaredField("configManager");
				configManagerField.setAccessible(true);
				ConfigManager configManager = (ConfigManager) configManagerField.get(MythicMobs.inst());
				Class<?> configManagerClass = configManager.getClass();
				Method save = configManagerClass.getDeclaredMethod("SaveAll");
				save.invoke(configManager);
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				Method reset = configManagerClass.getDeclaredMethod("ResetAll");
				reset.invoke(configManager);
				Method load = configManagerClass.getDeclaredMethod("LoadAll", boolean.class);
				load.invoke(configManager, false);
				MythicMobs.inst().getRandomSpawningManager().reload();
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				player.sendMessage(ChatColor.GOLD + "MythicMobs" + ChatColor.GREEN + " has been reloaded!");
				AdvancementMessage.advmsg().showTo(player);
				// The item is rebuilt inside this later task, so its MythicItem is constructed
				// only after the reload task has completed.
				Bukkit.getScheduler().runTask(instance, () -> {
					MythicItem newitem = new MythicItem(item.getFile(), item.getInternalName(), item.getConfig());
					new MythicMobsItemsGUI(player, page, newitem, null);
				});
			} catch (Exception e) {
				MythicMobs.inst().getConfiguration().save();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getPlaceholderManager().reload();
				MythicMobs.inst().getSpawnerManager().resetAndSaveAll();
				MythicMobs.inst().getConfiguration().unload();
				MythicMobs.inst().getConfiguration().load();
				MythicMobs.inst().getRandomSpawningManager().reload();
				for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) {
					mob.remountSpawner();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> mob.remountType());
				}
				CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
				AdvancementMessage.advmsg().showTo(player);
				// The fallback branch reopens the item editor the same way, so the player lands
				// back on the item whichever reload path ran.
				Bukkit.getScheduler().runTask(instance, () -> {
					MythicItem newitem = new MythicItem(item.getFile(), item.getInternalName(), item.getConfig());
					new MythicMobsItemsGUI(player, page, newitem, null);
				});
			}
			MythicReloadedEvent event = new MythicReloadedEvent(MythicMobs.inst());
			(MythicMobs.inst()).getServer().getPluginManager().callEvent(event);
		});
	}
	
	// Finds the skill's section in the loaded skill files, trying each supported config API
	public static MythicConfig getSkillMythicConfig(Skill skill) {
		SkillManager skillManager = MythicMobs.inst().getSkillManager();
		List<IOLoader> loaders = null;
		Class<?> skillManagerClass = skillManager.getClass();
		try {
			// skillLoaders is read by reflection; if that fails, loaders stays null, both search
			// loops below throw, the catches print the traces, and the method returns null.
			Field configManagerField = skillManagerClass.getDeclaredField("skillLoaders");
			configManagerField.setAccessible(true);
			loaders = (List<IOLoader>) configManagerField.get(skillManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Class<?> mq;
		try {
			Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
			// The contains check skips files without the skill, and the inner loop returns on the
			// first key equal to the internal name, so the first loader whose file holds the skill
			// decides the result.
			for(IOLoader loader : loaders) {
				Set<String> set = loader.getCustomConfig().getConfigurationSection("").getKeys(false);
				if (!set.contains(skill.getInternalName()))
					continue;
				for(String string : set) {
					if (!string.equals(skill.getInternalName()))
						continue;
					File file = loader.getFile();
					mq = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
					// The file is read again through loadConfiguration instead of reusing the
					// loader's cached config, so the returned config reflects what is currently on
					// disk.
					return new MythicConfig(skill.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) mq.getDeclaredMethod("loadConfiguration", File.class).invoke(Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration").newInstance(), file));
				}
			}
		}catch (Exception e) {
			try {
				for(IOLoader loader : loaders) {
					FileConfiguration config = (FileConfiguration) loader.getClass().getDeclaredMethod("getCustomConfig").invoke(loader);
					Set<String> set = config.getConfigurationSection("").getKeys(false);
					if (!set.contains(skill.getInternalName()))
						continue;
					for(String string : set) {
						if (!string.equals(skill.getInternalName()))
							continue;
						File file = loader.getFile();
						try {
							// A constructor failure for one matching key is printed, and the
							// search moves on to the remaining keys and loaders.
							return MythicConfig.class.getConstructor(String.class, File.class, FileConfiguration.class).newInstance(skill.getInternalName(), file, config);
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				}
			}catch (Exception main) {
				main.printStackTrace();
			}
		}
		return null;
	}
	
	// Finds the random spawner's section in the loaded spawn files, trying each supported config API
	public static MythicConfig getRandomSpawnerMythicConfig(RandomSpawner spawner) {
		RandomSpawnerManager randomSpawnerManager = MythicMobs.inst().getRandomSpawningManager();
		List<IOLoader> loaders = null;
		Class<?> randomSpawnerManagerClass;
		try {
			randomSpawnerManagerClass = randomSpawnerManager.getClass();
			// spawnLoaders is read the same way as skillLoaders above; if it cannot be read,
			// loaders stays null and the method ends with null.
			Field field = randomSpawnerManagerClass.getDeclaredField("spawnLoaders");
			field.setAccessible(true);
			loaders = (List<IOLoader>) field.get(randomSpawnerManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Class<?> mq;
		try {
			Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
			for(IOLoader loader : loaders) {
				Set<String> set = loader.getCustomConfig().getConfigurationSection("").getKeys(false);
				// getName reads the spawner's private name field by reflection, and it is called
				// again for every comparison and for the returned config's name.
				if (!set.contains(Utils.getName(spawner)))
					continue;
				for(String string : set) {
					if (!string.equals(Utils.getName(spawner)))
						continue;
					File file = loader.getFile();
					mq = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
					return new MythicConfig(Utils.getName(spawner), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) mq.getDeclaredMethod("loadConfiguration", File.class).invoke(Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration").newInstance(), file));
				}
			}
		}catch (Exception m) {
			for(IOLoader loader : loaders)
				try {
					FileConfiguration config = (FileConfiguration) loader.getClass().getDeclaredMethod("getCustomConfig").invoke(loader);
					Set<String> set = config.getConfigurationSection("").getKeys(false);
					if (!set.contains(Utils.getName(spawner)))
						continue;
					for(String string : set) {
						if (!string.equals(Utils.getName(spawner)))
							continue;
						File file = loader.getFile();
						try {
							return MythicConfig.class.getConstructor(String.class, File.class, FileConfiguration.class).newInstance(Utils.getName(spawner), file, config);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					try {
						// Probes for the io.lumine.utils YAML class before casting, so the cast
						// below is only attempted when that API shape is present.
						Class.forName("io.lumine.utils.config.file.YamlConfiguration");
						io.lumine.utils.config.file.FileConfiguration config = (io.lumine.utils.config.file.FileConfiguration) loader.getClass().getDeclaredMethod("getCustomConfig").invoke(loader);
						Set<String> set = config.getConfigurationSection("").getKeys(false);
						if (!set.contains(Utils.getName(spawner)))
							continue;
						for(String string : set) {
							if (!string.equals(Utils.getName(spawner)))
								continue;
							File file = loader.getFile();
							try {
								return MythicConfig.class.getConstructor(String.class, File.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(Utils.getName(spawner), file, config);
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}
					}catch (Exception main) {
						main.printStackTrace();
					}
				}
		}
		return null;
	}
	
	/**
	 * Builds lore lines for a skill: file, cooldown, then each condition list under its own
	 * heading. The three branches are picked by which FileConfiguration class is present and
	 * differ only in the File line, where the last takes the name from the config's file. Example:
	 * Conditions [a, b] gives "§6Conditions: §a" followed by two indented "§6- §a" lines, one for
	 * a and one for b.
	 */
	public static List<String> SkillLore(Skill skill) {
		List<String> list = new ArrayList<>();
		MythicConfig mythicConfig;
		mythicConfig = Utils.getSkillMythicConfig(skill);
		try {
			Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
			list.add("§6File: §a" + skill.getFile());
			list.add("§6Cooldown: §a" + mythicConfig.getDouble("Cooldown"));
			list.add("§6Conditions: §a");
			// A null list leaves its heading with no entries beneath it; the list is fetched again
			// on every pass of the loop.
			if (mythicConfig.getStringList("Conditions") != null) for (int i = 0; i < mythicConfig.getStringList("Conditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("Conditions").get(i));
			list.add("§6TargetConditions: §a");
			if (mythicConfig.getStringList("TargetConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TargetConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TargetConditions").get(i));
			list.add("§6TriggerConditions: §a");
			if (mythicConfig.getStringList("TriggerConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TriggerConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TriggerConditions").get(i));
		} catch (Exception e) {
			try {
				Class.forName("io.lumine.utils.config.file.FileConfiguration");
				list.add("§6File: §a" + skill.getFile());
				list.add("§6Cooldown: §a" + mythicConfig.getDouble("Cooldown"));
				list.add("§6Conditions: §a");
				if (mythicConfig.getStringList("Conditions") != null) for (int i = 0; i < mythicConfig.getStringList("Conditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("Conditions").get(i));
				list.add("§6TargetConditions: §a");
				if (mythicConfig.getStringList("TargetConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TargetConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TargetConditions").get(i));
				list.add("§6TriggerConditions: §a");
				if (mythicConfig.getStringList("TriggerConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TriggerConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TriggerConditions").get(i));
			}catch (Exception main) {
				try {
					list.add("§6File: §a" + mythicConfig.getFile().getName());
					list.add("§6Cooldown: §a" + mythicConfig.getDouble("Cooldown"));
					list.add("§6Conditions: §a");
					if (mythicConfig.getStringList("Conditions") != null) for (int i = 0; i < mythicConfig.getStringList("Conditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("Conditions").get(i));
					list.add("§6TargetConditions: §a");
					if (mythicConfig.getStringList("TargetConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TargetConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TargetConditions").get(i));
					list.add("§6TriggerConditions: §a");
					if (mythicConfig.getStringList("TriggerConditions") != null) for (int i = 0; i < mythicConfig.getStringList("TriggerConditions").size(); i++)  list.add("          §6- §a" + mythicConfig.getStringList("TriggerConditions").get(i));
				}catch (Exception super_main) {
					super_main.printStackTrace();
				}
			}
		}	
		return list;
	}
	
	/**
	 * Finds the table's file by matching the private "file" field against DropTables file names;
	 * the first match wins, and an empty list comes back when none matches. The lines are then
	 * read from a fresh Bukkit YAML load. Missing keys concatenate as the text "null", and only
	 * the listed reflection exceptions are caught.
	 */
	public static List<String> droptableItemOnListGUI(MythicDropTable droptableItem) {
		List<String> list = new ArrayList<>();
		try {
			Field configManagerField = droptableItem.getClass().getDeclaredField("file");
			configManagerField.setAccessible(true);
			File file = null;
			for (File file1 : Utils.getDroptableFilesList()) if (file1.getName().equals((String) configManagerField.get(droptableItem))) { file = file1; break; }
			if (file == null) return list;
			MythicConfig newconfig = Utils.getConfig(droptableItem, file, YamlConfiguration.loadConfiguration(file));
			list.add("§6File: §a" + file.getName());
			list.add("§6TotalItems: §a" + newconfig.getString("TotalItems"));
			list.add("§6MaxItems: §a" + newconfig.getString("MaxItems"));
			list.add("§6MinItems: §a" +  newconfig.getString("MinItems"));
			list.add("§6BonusLuckItems: §a" + newconfig.getString("BonusLuckItems"));
			list.add("§6BonusLevelItems: §a" + newconfig.getString("BonusLevelItems"));
			list.add("§6Conditions: §a");
			if (newconfig.getStringList("Conditions") != null) for (int i = 0; i < newconfig.getStringList("Conditions").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("Conditions").get(i));
			list.add("§6TriggerConditions: §a");
			if (newconfig.getStringList("TriggerConditions") != null) for (int i = 0; i < newconfig.getStringList("TriggerConditions").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("TriggerConditions").get(i));
			list.add("§6DropsPerLevel: §a");
			if (newconfig.getStringList("DropsPerLevel") != null) for (int i = 0; i < newconfig.getStringList("DropsPerLevel").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("DropsPerLevel").get(i));
			list.add("§6Drops: §a");
			if (newconfig.getStringList("Drops") != null) for (int i = 0; i < newconfig.getStringList("Drops").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("Drops").get(i));
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same lore layout as the MythicDropTable overload, but the file name comes from getFileName
	 * and the config is loaded with MythicMobs' YAML classes, trying the xikage package before
	 * io.lumine.utils.
	 */
	public static List<String> droptableItemOnListGUI(DropTable droptableItem) {
		List<String> list = new ArrayList<>();
		File file = null;
		for (File file1 : Utils.getDroptableFilesList()) if (file1.getName().equals(droptableItem.getFileName())) { file = file1; break; }
		if (file == null) return list;
		MythicConfig newconfig = null;
		try {
			Class<?> yamlConfig = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			newconfig = new MythicConfig(droptableItem.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) yamlConfig.getDeclaredMethod("loadConfiguration", File.class).invoke(yamlConfig.newInstance(), file));
		} catch (Exception e) {
			try {
				Class<?> yamlConfig = Class.forName("io.lumine.utils.config.file.YamlConfiguration");
				newconfig = MythicConfig.class.getConstructor(String.class, File.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(droptableItem.getInternalName(), file, yamlConfig.getDeclaredMethod("loadConfiguration", File.class).invoke(yamlConfig.newInstance(), file));
			} catch (Exception main) {
				main.printStackTrace();
			}
		}
		// The File line prints the table's own file name rather than the path of the matched file.
		list.add("§6File: §a" + droptableItem.getFileName());
		list.add("§6TotalItems: §a" + newconfig.getString("TotalItems"));
		list.add("§6MaxItems: §a" + newconfig.getString("MaxItems"));
		list.add("§6MinItems: §a" +  newconfig.getString("MinItems"));
		list.add("§6BonusLuckItems: §a" + newconfig.getString("BonusLuckItems"));
		list.add("§6BonusLevelItems: §a" + newconfig.getString("BonusLevelItems"));
		list.add("§6Conditions: §a");
		if (newconfig.getStringList("Conditions") != null) for (int i = 0; i < newconfig.getStringList("Conditions").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("Conditions").get(i));
		list.add("§6TriggerConditions: §a");
		if (newconfig.getStringList("TriggerConditions") != null) for (int i = 0; i < newconfig.getStringList("TriggerConditions").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("TriggerConditions").get(i));
		list.add("§6DropsPerLevel: §a");
		if (newconfig.getStringList("DropsPerLevel") != null) for (int i = 0; i < newconfig.getStringList("DropsPerLevel").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("DropsPerLevel").get(i));
		list.add("§6Drops: §a");
		if (newconfig.getStringList("Drops") != null) for (int i = 0; i < newconfig.getStringList("Drops").size(); i++)  list.add("          §6- §a" + newconfig.getStringList("Drops").get(i));
		return list;
	}
	
	/**
	 * Opens the unfiltered mob list on page 1.
	 */
	public static void mmListGUI(Player player) {
		Utils.mmListGUI(player, 1);
	}
	
	/**
	 * Opens the full mob list sorted by internal name. Each entry's lore is built lazily by the
	 * lore function, its icon comes from XMatMM.mmItem, and clicks go to the trigger handler. The
	 * final callback reserves slot 47 for creating a mob, 49 for the filter and 51 for going back.
	 */
	public static void mmListGUI(Player player, int i) {
		new InventoryEditor<>(player, "MythicMobs List", i, ArrayUtils.sortList(Utils.getMMList(), MythicMob::getInternalName), MythicMob::getInternalName, mm -> {
			List<String> list = new ArrayList<>();
			MythicConfig mm1 = mm.getConfig();
			// getFile returns the stored path string, and only its last name element is shown.
			list.add("§6File: §a" + new File(Utils.getFile(mm)).getName());
			list.add("§6Health: §a" + Utils.getHealth(mm));
			list.add("§6Damage: §a" + Utils.getDamage(mm));
			list.add("§6Armor: §a" + Utils.getArmor(mm));
			// Disguise.Type wins; Options.Disguise is the fallback default, and the line is left
			// out when neither key is set.
			String disguise = mm1.getString("Disguise.Type", mm1.getString("Options.Disguise", null));
			if (disguise != null) list.add("§6Disguise: §a" + disguise);
			list.add("§6MobType: §a" + mm.getEntityType());
			if (mm.getFaction() != null) list.add("§6Faction: §a" + mm.getFaction());
			list.add("§6Invincible: §a" + mm.getIsInvincible());
			// Options.Despawn is checked first, then the top-level Despawn key; when neither
			// exists the line shows "null".
			String despawn = mm1.getString("Options.Despawn");
			if (despawn == null) despawn = mm1.getString("Despawn");
			list.add("§6Despawns: §a" + despawn);
			list.add("§6DisplayName: §a" + Utils.getDisplayName(mm));
			// Selector entries of 20 or more characters are cut to their first 20 characters plus
			// "..."; the first entry shares the heading line and later ones go on indented lines.
			// Example: a 25-character entry shows 20 characters and "...", while a 19-character
			// entry is shown whole.
			if (mm.getAIGoalSelectors() != null) for (int j = 0; j < mm.getAIGoalSelectors().size(); j++) { if (j == 0) { if (mm.getAIGoalSelectors().get(j).length() >= 20)  list.add("§6AIGoalSelectors: §a" + mm.getAIGoalSelectors().get(j).substring(0, 20) + "..."); else list.add("§6AIGoalSelectors: §a" + mm.getAIGoalSelectors().get(j)); continue; }  if (mm.getAIGoalSelectors().get(j).length() >= 20)  list.add("                   §6- §a" + mm.getAIGoalSelectors().get(j).substring(0, 20) + "..."); else list.add("                   §6- §a" + mm.getAIGoalSelectors().get(j)); }
			if (mm.getAITargetSelectors() != null) for (int j = 0; j < mm.getAITargetSelectors().size(); j++) { if (j == 0) { if (mm.getAITargetSelectors().get(j).length() >= 20)  list.add("§6AITargetSelectors: §a" + mm.getAITargetSelectors().get(j).substring(0, 20) + "..."); else list.add("§6AITargetSelectors: §a" + mm.getAITargetSelectors().get(j)); continue; }  if (mm.getAITargetSelectors().get(j).length() >= 20)  list.add("                      §6- §a" + mm.getAITargetSelectors().get(j).substring(0, 20) + "..."); else list.add("                      §6- §a" + mm.getAITargetSelectors().get(j)); }
			List<String> skillsList = mm1.getStringList("Skills");
			// Skills use the same 20-character cut as the selectors but read the raw Skills list
			// from the config.
			if (skillsList != null) for (int j = 0; j < skillsList.size(); j++) { if (j == 0) { if (skillsList.get(j).length() >= 20)  list.add("§6Skills: §a" + skillsList.get(j).substring(0, 20) + "..."); else list.add("§6Skills: §a" + skillsList.get(j)); continue; }  if (skillsList.get(j).length() >= 20)  list.add("     §6- §a" + skillsList.get(j).substring(0, 20) + "..."); else list.add("     §6- §a" + skillsList.get(j));
			}
			List<String> equipmentList = mm1.getStringList("Equipment");
			// Equipment and drop entries are never shortened, so long entries keep their full
			// text.
			if (equipmentList != null) for (int j = 0; j < equipmentList.size(); j++) { if (j == 0) list.add("§6Equipment: §a" + equipmentList.get(j));  else list.add("           §6- §a" + equipmentList.get(j)); }
			List<String> drops = mm1.getStringList("Drops");
			if (drops != null) for (int j = 0; j < drops.size(); j++) { if (j == 0) list.add("§6Drops: §a" + drops.get(j)); else list.add("      §6- §a" + drops.get(j)); }
			return list;
		}, mi -> XMatMM.mmItem(mi), trigger -> {
			// Slots 47, 49 and 51 are the reserved buttons; any other slot is a mob entry.
			switch (trigger.getSlot()) {
			case 47 :
				player.closeInventory();
				// Two chat prompts run in sequence: the file name first, then the internal name.
				// The second prompt is created only once the first answer arrives, and the folder
				// check runs once both answers are known.
				new ChatEditor(player, "Type a file name", (result2) -> new ChatEditor(player, "Type a name", (result1) -> {
					File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + result2 + ".yml");
					if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
						player.sendMessage(ChatColor.RED + "Invalid file name: " + result2);
						return;
					}
					// As with createMythicItem, an existing file is detected by its presence in
					// the Mobs folder listing, and the constructor taking true is used for it.
					if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file))  new MythicMobsNewMobType(player, result1.replace(".", "_"), file); 
					else new MythicMobsNewMobType(player, result1.replace(".", "_"), file, true);
				}));
				break;
			case 49 : 
				// The filter screen starts from the list this editor currently shows.
				mmfilter(player, trigger.getInventoryEditor().getList());
				break;
			case 51 :
				new DefaultSelectorGUI(player);
				break;
			default :
				InventoryEditor<MythicMob> guiEditor = trigger.getInventoryEditor();
				MythicMob mobtype = guiEditor.getT();
				// Middle click spawns the mob at the player, right click resets its scrolling
				// lore, shift-left and shift-right page the lore forward and back, and any other
				// click opens the mob editor.
				switch (trigger.getClick()) {
				case MIDDLE :
						MythicMobs.inst().getMobManager().spawnMob(mobtype.getInternalName(), player.getLocation());
					break;
				case RIGHT :
					// The scrollable lore entry is found by equality with the clicked mob, and
					// get(0) requires that at least one such entry exists.
					guiEditor.getScrollableLoreList().parallelStream().filter(mm -> mm.getT().equals(mobtype)).collect(Collectors.toList()).get(0).reset();
					break;
				case SHIFT_LEFT :
					guiEditor.getScrollableLoreList().parallelStream().filter(mm -> mm.getT().equals(mobtype)).collect(Collectors.toList()).get(0).nextPage();
					break;
				case SHIFT_RIGHT :
					guiEditor.getScrollableLoreList().parallelStream().filter(mm -> mm.getT().equals(mobtype)).collect(Collectors.toList()).get(0).prevPage();
					break;
				default :
					// A null filter tells the mob editor that it came from the unfiltered list.
					new MythicMobsMobsGUI(player, mobtype, guiEditor.getPage(), null);
					break;
				}
				break;
			}
		}, inventory -> {
			inventory.addinteractableSlot(49, XMaterial.COMPASS, "Filter", "Click To Filter");
			inventory.addinteractableSlot(47, XMaterial.EMERALD, "§2Create a new Mob", "§a>>Click To create a new Mob<<");
			inventory.addinteractableSlot(51, XMaterial.BARRIER, "Back");
		});
	}
	
	/**
	 * Filtered counterpart of the list above: the title shows the count, and the list is shown in
	 * the order given, with no re-sort. The filter map travels with every click so the player can
	 * come back to the same view.
	 */
	public static void mmListGUI(Player player, int i, List<MythicMob> mmlist, HashMap<String, Object> mmfilter) {
		new InventoryEditor<>(player, "MythicMobs List - Size: " + mmlist.size(), i, mmlist, MythicMob::getInternalName, mm -> {
			List<String> list = new ArrayList<>();
			MythicConfig mm1 = mm.getConfig();
			list.add("§6File: §a" + new File(Utils.getFile(mm)).getName());
			list.add("§6Health: §a" + Utils.getHealth(mm));
			list.add("§6Damage: §a" + Utils.getDamage(mm));
			list.add("§6Armor: §a" + Utils.getArmor(mm));
			String disguise = mm1.getString("Disguise.Type", mm1.getString("Options.Disguise", null));
			if (disguise != null) list.add("§6Disguise: §a" + disguise);
			list.add("§6MobType: §a" + mm.getEntityType());
			if (mm.getFaction() != null) list.add("§6Faction: §a" + mm.getFaction());
			list.add("§6Invincible: §a" + mm.getIsInvincible());
			String despawn = mm1.getString("Options.Despawn");
			if (despawn == null) despawn = mm1.getString("Despawn");
			list.add("§6Despawns: §a" + despawn);
			list.add("§6DisplayName: §a" + Utils.getDisplayName(mm));
			if (mm.getAIGoalSelectors() != null) for (int j = 0; j < mm.getAIGoalSelectors().size(); j++) { if (j == 0) { if (mm.getAIGoalSelectors().get(j).length() >= 20)  list.add("§6AIGoalSelectors: §a" + mm.getAIGoalSelectors().get(j).substring(0, 20) + "..."); else list.add("§6AIGoalSelectors: §a" + mm.getAIGoalSelectors().get(j)); continue; }  if (mm.getAIGoalSelectors().get(j).length() >= 20)  list.add("                   §6- §a" + mm.getAIGoalSelectors().get(j).substring(0, 20) + "..."); else list.add("                   §6- §a" + mm.getAIGoalSelectors().get(j)); }
			if (mm.getAITargetSelectors() != null) for (int j = 0; j < mm.getAITargetSelectors().size(); j++) { if (j == 0) { if (mm.getAITargetSelectors().get(j).length() >= 20)  list.add("§6AITargetSelectors: §a" + mm.getAITargetSelectors().get(j).substring(0, 20) + "..."); else list.add("§6AITargetSelectors: §a" + mm.getAITargetSelectors().get(j)); continue; }  if (mm.getAITargetSelectors().get(j).length() >= 20)  list.add("                      §6- §a" + mm.getAITargetSelectors().get(j).substring(0, 20) + "..."); else list.add("                      §6- §a" + mm.getAITargetSelectors().get(j)); }
			List<String> skillsList = mm1.getStringList("Skills");
			if (skillsList != null) for (int j = 0; j < skillsList.size(); j++) { if (j == 0) { if (skillsList.get(j).length() >= 20)  list.add("§6Skills: §a" + skillsList.get(j).substring(0, 20) + "..."); else list.add("§6Skills: §a" + skillsList.get(j)); continue; }  if (skillsList.get(j).length() >= 20)  list.add("     §6- §a" + skillsList.get(j).substring(0, 20) + "..."); else list.add("     §6- §a" + skillsList.get(j));
			}
			List<String> equipmentList = mm1.getStringList("Equipment");
			if (equipmentList != null) for (int j = 0; j < equipmentList.size(); j++) { if (j == 0) list.add("§6Equipment: §a" + equipmentList.get(j));  else list.add("           §6- §a" + equipmentList.get(j)); }
			List<String> drops = mm1.getStringList("Drops");
			if (drops != null) for (int j = 0; j < drops.size(); j++) { if (j == 0) list.add("§6Drops: §a" + drops.get(j)); else list.add("      §6- §a" + drops.get(j)); }
			return list;
		}, mi -> XMatMM.mmItem(mi), trigger -> {
			switch (trigger.getSlot()) {
			case 47 :
				player.closeInventory();
				new ChatEditor(player, "Type a file name", (result2) -> new ChatEditor(player, "Type a name", (result1) -> {
					File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + result2 + ".yml");
					if (!isWithin(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
						player.sendMessage(ChatColor.RED + "Invalid file name: " + result2);
						return;
					}
					if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file))  new MythicMobsNewMobType(player, result1.replace(".", "_"), file); 
					else new MythicMobsNewMobType(player, result1.replace(".", "_"), file, true);
				}));
				break;
			case 49 :
				// A middle click on the filter button drops all filters by reopening the full
				// list; any other click reopens the filter screen with the current map.
				switch (trigger.getClick()) {
				case MIDDLE: Utils.mmListGUI(player);
					break;
				default : mmfilter(player, trigger.getInventoryEditor().getList(), mmfilter);
					break;
				}
				break;
			case 51 :
				new DefaultSelectorGUI(player);
				break;
			default :
				InventoryEditor<MythicMob> guiEditor = trigger.getInventoryEditor();
				MythicMob mobtype = guiEditor.getT();
				// Passing the list and map in a Filter lets the mob editor return to this filtered
				// view rather than the full list.
				new MythicMobsMobsGUI(player, mobtype, guiEditor.getPage(), new Filter<MythicMob>(mmlist, mmfilter));
				break;
			}
		}, inventory -> {
			inventory.addinteractableSlot(49, XMaterial.COMPASS, "Filter", "Click To Filter");
			inventory.addinteractableSlot(47, XMaterial.EMERALD, "§2Create a new Mob", "§a>>Click To create a new Mob<<");
			inventory.addinteractableSlot(51, XMaterial.BARRIER, "Back");
		});

	}
	
	public static void mmListGUI(Player player, List<MythicMob> mmlist, HashMap<String, Object> mmfilter) {
		// Opens the filtered list on page 1.
		mmListGUI(player, 1, mmlist, mmfilter);
	}
	
	/**
	 * Opens the filter menu with a fresh, empty filter map: slot 0 sets an internal name
	 * substring, 2 picks entity types, 3 picks factions and 26 returns to the full list. Answers
	 * are stored in the map, after which the three-argument mmfilter reopens with that map
	 * applied. mmtypeList is shared by the selection screens opened from this menu.
	 */
	public static void mmfilter(Player player, List<MythicMob> mm) {
		List<String> mmtypeList = new ArrayList<>();
		HashMap<String, Object> mmfilter = new HashMap<>();
		new CustomInventoryEditor<>(player, 27, "Total of MythicMobs: " + mm.size(), mm, Arrays.<Consumer<Inventory>>asList(inventory -> {
			// mmfilter.get returns null for a key never set, so the label reads "null" until a
			// name has been typed.
			InventoryUtils.createItem(inventory, 0, XMaterial.POTION.parseItem(), "§6InternalName Contains: §f" + mmfilter.get("internalname"), "");
			InventoryUtils.createItem(inventory, 1, XMaterial.REDSTONE.parseItem(), "§6Health: §f", "");
			String entitytype = "null";
			// Selections are stored as List<String> under "entityType" and "faction" and shown
			// comma-joined, or as "null" when the key is absent.
			if(mmfilter.containsKey("entityType")) entitytype = ((List<String>) mmfilter.get("entityType")).parallelStream().map(Object::toString).collect(Collectors.joining(", "));
			InventoryUtils.createItem(inventory, 2, XMaterial.GLOWSTONE_DUST.parseItem(), "§6EntityType: §f" + entitytype, "");
			String faction = "null";
			if (mmfilter.containsKey("faction")) faction = ((List<String>) mmfilter.get("faction")).parallelStream().map(Object::toString).collect(Collectors.joining(", "));
			InventoryUtils.createItem(inventory, 3, XMaterial.BLACK_BANNER.parseItem(), "§6Faction: §f" + faction, "");
			InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "Return to MythicMobsList", "");
		}), (inventory, inventoryeditor, mobList, slot, stack, click) -> {
			switch (slot) {
			case 0 : 
				player.closeInventory();
				new ChatEditor(player, "Type a CharSequence to filter InternalName", (name) -> {
					// The typed text is stored as-is, and filtermm later matches it as a
					// case-sensitive substring.
					mmfilter.put("internalname", name);
					mmfilter(player, mm, mmfilter);
				});
				break;
			case 26 :
				Utils.mmListGUI(player);
				break;
			case 1 :
				new InfiniteInventoryEditor<Double>(Double.class, player, " ", health -> XMaterial.REDSTONE.parseItem(), result -> {
					
				});
				break;
			case 3 :
				List<String> list = new ArrayList<>();
				// Collects each distinct non-null faction once, in the order the mob types are
				// visited.
				MythicMobs.inst().getMobManager().getMobTypes().forEach(mob -> {
					if (mob.getFaction() != null && !list.contains(mob.getFaction())) list.add(mob.getFaction());
				});
				new InventoryEditor<>(player, "", list, s -> s, XMaterial.BLACK_BANNER, trigger -> {
					switch (trigger.getSlot()) {
					case 49 : 
						// The map stores the mmtypeList object itself, so later toggles on that
						// same list also change the stored filter.
						mmfilter.put("faction", mmtypeList);
						mmfilter(player, mm, mmfilter);
						break;
					default : 
						ItemStack item = trigger.getItem();
						String factionMM = trigger.getT();
						// Clicking toggles a faction: selecting adds a hidden enchantment glow and
						// the name, and clicking again removes both.
						if (mmtypeList.contains(factionMM)) {
							item.removeEnchantment(Enchantment.DURABILITY);
							mmtypeList.remove(factionMM);
						} else {
							item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
							hideEnchants(item);
							mmtypeList.add(factionMM);
						}
						break;
					}
				}, LoreMM -> {
					LoreMM.addinteractableSlot(49, XMaterial.EMERALD, "Validates Factions Selected", "");
				});
				break;
			case 2 :
				// Offers every MythicEntityType constant; selections are stored by constant name
				// so they can match the upper-cased type string in filtermm.
				new InventoryEditor<>(player, "", ArrayUtils.enumList(MythicEntityType.class), type -> type.name(), XMatMM::mmItem, trigger -> {
					switch (trigger.getSlot()) {
					case 49 :
						mmfilter.put("entityType", mmtypeList);
						mmfilter(player, mm, mmfilter);
						break;
					default :
						ItemStack item = trigger.getItem();
						if (mmtypeList.contains((trigger.getT()).name())) {
							item.removeEnchantment(Enchantment.DURABILITY);
							mmtypeList.remove((trigger.getT()).name());
						}else {
							item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
							hideEnchants(item);
							mmtypeList.add((trigger.getInventoryEditor()).getT().name());
						}
						break;
					}
				}, LoreMM -> {
					LoreMM.addinteractableSlot(49, XMaterial.EMERALD, "Validates Entities Selected", "");
				});
				break;
			}
		});
	}

	/**
	 * Applies the current map through filtermm before building the menu, so the title count and
	 * the list passed on reflect the active filters. Each call starts a new, empty mmtypeList,
	 * while the filter map itself is kept and extended across calls.
	 */
	public static void mmfilter(Player player, List<MythicMob> mm, HashMap<String, Object> mmfilter) {
		List<String> mmtypeList = new ArrayList<>();
		List<MythicMob> filter = filtermm(mm, mmfilter);
		new CustomInventoryEditor<>(player, 27, "Total of MythicMobs: " + filter.size(), filter, Arrays.<Consumer<Inventory>>asList(inventory -> {
			InventoryUtils.createItem(inventory, 0, XMaterial.POTION.parseItem(), "§6InternalName Contains: §f" + mmfilter.get("internalname"), "");
			InventoryUtils.createItem(inventory, 1, XMaterial.REDSTONE.parseItem(), "§6Health: §f", "");
			String entitytype = "null";
			if(mmfilter.containsKey("entityType")) entitytype = ((List<String>) mmfilter.get("entityType")).parallelStream().map(Object::toString).collect(Collectors.joining(", "));
			InventoryUtils.createItem(inventory, 2, XMaterial.GLOWSTONE_DUST.parseItem(), "§6EntityType: §f" + entitytype, "");
			String faction = "null";
			if (mmfilter.containsKey("faction")) faction = ((List<String>) mmfilter.get("faction")).parallelStream().map(Object::toString).collect(Collectors.joining(", "));
			InventoryUtils.createItem(inventory, 3, XMaterial.BLACK_BANNER.parseItem(), "§6Faction: §f" + faction, "");
			InventoryUtils.createItem(inventory, 26, XMaterial.BARRIER.parseItem(), "Return to MythicMobsList", "");
		}), (inventory, inventoryeditor, mobList, slot, stack, click) -> {
			switch (slot) {
			case 0 : 
				player.closeInventory();
				new ChatEditor(player, "Type a CharSequence to filter InternalName", (name) -> {
					mmfilter.put("internalname", name);
					// mmfilter is called with the original unfiltered list, so each new filter is
					// applied to the full set together with the other keys.
					mmfilter(player, mm, mmfilter);
				});
				break;
			case 26 :
				// Returns to the filtered list view, keeping the map so its filter button can
				// reopen this screen.
				Utils.mmListGUI(player, filtermm(mm, mmfilter), mmfilter);
				break;
			case 1 :
				new InfiniteInventoryEditor<Double>(Double.class, player, " ", health -> XMaterial.REDSTONE.parseItem(), result -> {
					
				});
				break;
			case 3 :
				List<String> list = new ArrayList<>();
				MythicMobs.inst().getMobManager().getMobTypes().forEach(mob -> {
					if (mob.getFaction() != null && !list.contains(mob.getFaction())) list.add(mob.getFaction());
				});
				new InventoryEditor<>(player, "", list, s -> s, XMaterial.BLACK_BANNER, trigger -> {
					switch (trigger.getSlot()) {
					case 49 : 
						mmfilter.put("faction", mmtypeList);
						mmfilter(player, mm, mmfilter);
						break;
					default : 
						ItemStack item = trigger.getItem();
						String factionMM = trigger.getT();
						if (mmtypeList.contains(factionMM)) {
							item.removeEnchantment(Enchantment.DURABILITY);
							mmtypeList.remove(factionMM);
						} else {
							item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
							hideEnchants(item);
							mmtypeList.add(factionMM);
						}
						break;
					}
				}, LoreMM -> {
					LoreMM.addinteractableSlot(49, XMaterial.EMERALD, "Validates Factions Selected", "");
				});
				break;
			case 2 :
				new InventoryEditor<>(player, "", ArrayUtils.enumList(MythicEntityType.class), type -> type.name(), XMatMM::mmItem, trigger -> {
					switch (trigger.getSlot()) {
					case 49 :
						mmfilter.put("entityType", mmtypeList);
						mmfilter(player, mm, mmfilter);
						break;
					default :
						ItemStack item = trigger.getItem();
						if (mmtypeList.contains((trigger.getT()).name())) {
							item.removeEnchantment(Enchantment.DURABILITY);
							mmtypeList.remove((trigger.getT()).name());
						}else {
							item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
							hideEnchants(item);
							mmtypeList.add((trigger.getT()).name());
						}
						break;
					}
				}, LoreMM -> {
					LoreMM.addinteractableSlot(49, XMaterial.EMERALD, "Validates Entities Selected", "");
				});
				break;
			}
		});
	}
	
	/**
	 * Narrows the list once per map key, so a mob must satisfy every key. "internalname" is a
	 * case-sensitive substring match, "entityType" needs the upper-cased entity type to be among
	 * the selected names, "faction" needs an exact match, and any other key removes every mob. An
	 * empty map returns the input list itself; an empty selection list removes all mobs. Example:
	 * {internalname: "Boss", faction: [Undead]} keeps "SkeletonBoss" of faction Undead but drops
	 * "bossZombie".
	 */
	public static List<MythicMob> filtermm(List<MythicMob> mm, HashMap<String, Object> mmfilter) {
		for (String key : mmfilter.keySet()) {
			mm = mm.parallelStream().filter(mm1 ->
			{
				switch (key) {
				case "internalname" : return mm1.getInternalName().contains((CharSequence) mmfilter.get(key));
				case "entityType" : return ((List<?>) mmfilter.get(key)).contains(mm1.getEntityType().toUpperCase());
				case "faction" : return ((List<?>) mmfilter.get(key)).contains(mm1.getFaction());
				default : return false;
				}
			}).collect(Collectors.toList());
		}
		return mm;
	}
}
