/*
 * Connects the GUI editors to MythicMobs. It snapshots mobs, items, spawners, drop tables, skills
 * and random spawners from the MythicMobs managers, builds config-backed copies of them, writes
 * edited keys back to their YAML files, reloads MythicMobs and reopens the matching editor.
 * MythicMobs builds differ in constructors, config classes and accessors, so most steps try one
 * signature by reflection and fall back to older ones, often gated on Class.forName, printing each
 * failure. Every single-key save goes through saveAndReload (set, save, reloadMM), and reloadMM
 * queues the reload on the main thread. The mob list GUIs and the filter menus share one HashMap
 * whose "internalname", "entityType" and "faction" keys are applied by filtermm.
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
import fr.selrirel.mythicmobsgui.guis.mob.ModelEngineGUI;
import fr.selrirel.mythicmobsgui.guis.mob.ModulesGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsOptionsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsNewMobType;
import fr.selrirel.mythicmobsgui.guis.mob.TemplateGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsNewRandomSpawner;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsNewSkill;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.mythic.api.mobs.entities.SpawnReason;
import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.api.skills.Skill;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.bukkit.commands.CommandHelper;
import io.lumine.mythic.bukkit.events.MythicReloadedEvent;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.mythic.core.config.IOHandler;
import io.lumine.mythic.core.config.IOLoader;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.mythic.core.drops.DropTable;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.mythic.core.mobs.ActiveMob;
import io.lumine.mythic.core.mobs.MobExecutor;
import io.lumine.mythic.core.mobs.MobType;
import io.lumine.mythic.core.skills.MetaSkill;
import io.lumine.mythic.core.skills.SkillExecutor;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import io.lumine.mythic.core.spawning.random.RandomSpawner;
import io.lumine.mythic.core.spawning.random.RandomSpawnerManager;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.mythic.core.spawning.spawners.SpawnerManager;
import io.lumine.mythic.utils.numbers.RandomInt;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils5 {

	/**
	 * A shared, mutable formatter built with the default locale's pattern; because it is static,
	 * any pattern change one caller makes applies to every other caller.
	 */
	public static DecimalFormat df = new DecimalFormat();

	/**
	 * Returns MythicBukkit.isVolatile() unchanged.
	 */
	public static boolean isMMPremium() {
		return MythicBukkit.isVolatile();
	}

	/**
	 * Opens the unfiltered mob list on its first page.
	 */
	public static void mmListGUI(Player player) {
		mmListGUI(player, 1);
	}

	/**
	 * Copies the registered mob types into a new list, so callers can sort or trim it without
	 * touching the manager's collection.
	 */
	public static List<MythicMob> getMM5List() {
		return MythicBukkit.inst().getMobManager().getMobTypes().parallelStream().collect(Collectors.toList());
	}
	/**
	 * Same snapshot, ordered by internal name through ArrayUtils.sortList; this is the order the
	 * mob list GUI shows.
	 */
	public static List<MythicMob> getMM5SortedList() {
		return ArrayUtils.sortList(getMM5List(), MythicMob::getInternalName);
	}
	/**
	 * Snapshot of every registered MythicItem in a new list.
	 */
	public static List<MythicItem> getMI5List() {
		return MythicBukkit.inst().getItemManager().getItems().parallelStream().collect(Collectors.toList());
	}
	/**
	 * Snapshot of every placed spawner in a new list.
	 */
	public static List<MythicSpawner> getMS5List() {
		return MythicBukkit.inst().getSpawnerManager().getSpawners().parallelStream().collect(Collectors.toList());
	}
	/**
	 * Spawner snapshot ordered by internal name.
	 */
	public static List<MythicSpawner> getMS5SortedList() {
		return ArrayUtils.sortList(getMS5List(), MythicSpawner::getInternalName);
	}
	/**
	 * Snapshot of every loaded drop table in a new list.
	 */
	public static List<DropTable> getDT5List() {
		return MythicBukkit.inst().getDropManager().getDropTables().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * Snapshot of every registered skill, inline ones included.
	 */
	public static List<Skill> getSkill5List() {
		return MythicBukkit.inst().getSkillManager().getSkills().parallelStream().collect(Collectors.toList());
	}
	
	/**
	 * The predicate runs on parallel stream threads, so it must not rely on state confined to the
	 * calling thread; the kept skills are collected into a new list.
	 */
	public static List<Skill> getSkill5List(Predicate<Skill> filter) {
		return MythicBukkit.inst().getSkillManager().getSkills().parallelStream()
				.filter(filter)
				.collect(Collectors.toList());
	}
	/**
	 * Keeps only skills that have their own config backed by a file, which drops inline skills
	 * (getSkillMythicConfig gives null for them) and skills whose config has no file.
	 */
	public static List<Skill> getSkill5FilterList() {
		return getSkill5List(s -> {
			MythicConfigImpl config = getSkillMythicConfig(s);
			if (config == null || config.getFile() == null) {
				return false;
			}
			return true;
		});
	}

	/**
	 * The mapper casts each skill to MetaSkill, so the list is only usable when every registered
	 * skill is a MetaSkill; another type would throw ClassCastException in the cast.
	 */
	public static List<MetaSkill> getMetaSkill5List() {
		return ArrayUtils.getList(MythicBukkit.inst().getSkillManager().getSkills().parallelStream()
				.collect(Collectors.toList()), (s) -> (MetaSkill) s);
	}
	/**
	 * Every constant of MythicEntityType, taken through ArrayUtils.enumList; the removal warning
	 * is suppressed because the enum is marked for removal.
	 */
	@SuppressWarnings("removal")
	public static List<MythicEntityType> getMythicEntityTypeList() {
		return ArrayUtils.enumList(MythicEntityType.class);
	}

	/**
	 * Loads each random-spawn file listed by the manager, reads its top-level keys and builds one
	 * RandomSpawner per key, so the result mirrors the files on disk rather than the manager's
	 * registry.
	 */
	public static List<RandomSpawner> getRandomspawnerList() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<IOLoader> iols = IOHandler.getSaveLoad(MythicBukkit.inst(), (List)getRandomspawnerFilesList(), "RandomSpawns");
		List<RandomSpawner> randomspawners = new ArrayList<>();

		for(IOLoader iol : iols) {
			// Stays null if all three attempts below fail to read the file's config.
			Set<String> names = null;
			// Each MythicMobs version ships its own FileConfiguration class
			try {
				// Class.forName throws when this config class is absent, and a failed
				// getCustomConfig call or cast does the same, so either sends control to the next
				// config class.
				Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
				FileConfiguration c = (FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
				// getKeys(false) returns only top-level keys, and each top-level key is one
				// spawner definition.
				names = c.getConfigurationSection("").getKeys(false);
				 
			} catch (Exception e) {
				
				try {
					Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
					io.lumine.mythic.utils.config.file.FileConfiguration c = (io.lumine.mythic.utils.config.file.FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
					
					names = c.getConfigurationSection("").getKeys(false);
					 
				} catch (Exception ex) {
					// Last attempt, using Bukkit's own FileConfiguration without any class check
					// first.
					try {
						 org.bukkit.configuration.file.FileConfiguration c = (org.bukkit.configuration.file.FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
						 names = c.getConfigurationSection("").getKeys(false);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
					
				} 
			}
			
			for (String name : names) {
				// Each name gets its own config through getMythicConfig, which builds a fresh
				// IOLoader for the file every time it is called.
				MythicConfigImpl config = Utils5.getMythicConfig(name, iol.getFile(), "RandomSpawns");
				final String fileName = iol.getFile().getName();
				randomspawners.add(
						new RandomSpawner(MythicBukkit.inst().getRandomSpawningManager(),
								fileName , name, config));
			}
		}
		return randomspawners;
	}

	/**
	 * Resolves Items/<folder>.yml under the MythicMobs data folder and opens the new-item GUI on
	 * it. A path that leaves the Items folder, such as folder "../config", returns with no
	 * message; an existing file gets the four-argument form with true.
	 */
	public static void createMythicItem(Player player, String folder, String name) {
		File file = new File(MythicBukkit.inst().getDataFolder(), "Items" + File.separator + folder + ".yml");
		// The containment check runs on canonical paths, so ".." segments and links are resolved
		// before the comparison.
		if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "Items"), file)) {
			return;
		}
		// The IOLoader for ExampleItems.yml is only used to find the Items folder through its
		// parent path; the list of files under that folder decides whether the target file already
		// exists.
		if (!IOHandler.getAllFiles(new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleItems.yml", "Items").getFile().getParent())
				.contains(file)) {
			// Dots become underscores because '.' splits configuration keys into nested paths (as
			// "Options.Despawn" does below); a name "boss.fire" would otherwise nest and is stored
			// as "boss_fire".
			new MythicMobsNewItemType(player, name.replace(".", "_"),
					file);
		} else {
			new MythicMobsNewItemType(player, name.replace(".", "_"),
					file, true);
		}
	}

	/**
	 * Same flow as createMythicItem for RandomSpawns/<folder>.yml, opening the new random spawner
	 * GUI.
	 */
	public static void createRandomSpawner(Player player, String folder, String name) {
		File file = new File(MythicBukkit.inst().getDataFolder(), "RandomSpawns" + File.separator + folder + ".yml");
		if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "RandomSpawns"), file)) {
			return;
		}
		// The existing-file check uses the RandomSpawns folder found through the
		// ExampleRandomSpawns.yml loader.
		if (!IOHandler.getAllFiles(new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent())
				.contains(file)) {
			new MythicMobsNewRandomSpawner(player, name.replace(".", "_"),
					file);
		} else {
			new MythicMobsNewRandomSpawner(player, name.replace(".", "_"),
					file, true);
		}
	}

	/**
	 * Same flow as createMythicItem for DropTables/<folder>.yml, opening the new drop table GUI.
	 */
	public static void createDropTable(Player player, String folder, String name) {
		File file = new File(MythicBukkit.inst().getDataFolder(), "DropTables" + File.separator + folder + ".yml");
		if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "DropTables"), file)) {
			return;
		}
		// The loader serves only to locate the DropTables folder, whose files decide which
		// constructor form is used.
		IOLoader<?> loader = new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleDropTables.yml", "DropTables");
		if (!IOHandler.getAllFiles(loader.getFile().getParent()).contains(file)) {
			new MythicMobsNewDropTable(player, name.replace(".", "_"),
					file);
		} else {
			new MythicMobsNewDropTable(player, name.replace(".", "_"),
					file, true);
		}
	}

	/**
	 * Same flow as createMythicItem for Skills/<folder>.yml, opening the new skill GUI.
	 */
	public static void createSkill(Player player, String folder, String name) {
		File file = new File(MythicBukkit.inst().getDataFolder(), "Skills" + File.separator + folder + ".yml");
		if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "Skills"), file)) {
			return;
		}
		if (!IOHandler.getAllFiles(new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleSkills.yml", "Skills").getFile().getParent())
				.contains(file)) {
			new MythicMobsNewSkill(player, name.replace(".", "_"), file);
		} else {
			new MythicMobsNewSkill(player, name.replace(".", "_"),
					file, true);
		}
	}

	/**
	 * Wraps the raw text in PlaceholderIntImpl, so a placeholder as well as a plain number can be
	 * stored, then writes the spawner through saveMythicSpawner; no MythicMobs reload follows.
	 */
	public static void setMaxMobs(MythicSpawner spawner, String maxMobs) {
		spawner.setMaxMobs(new PlaceholderIntImpl(maxMobs));
		Utils5.saveMythicSpawner(spawner);
	}

	/**
	 * Reads the spawner's level. Where the RandomInt class exists, getMobLevel is called by
	 * reflection and its result cast to RandomInt; a missing class, missing method or failed cast
	 * falls back to the direct getMobLevel().get() call. Any exception from that fallback reaches
	 * the caller.
	 */
	public static int getMobLevel(MythicSpawner spawner) {
		int level = 1;
		try {
			Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
			// getDeclaredMethod finds only methods declared on the runtime class itself, not
			// inherited ones, so a method inherited from a superclass also sends control to the
			// fallback.
			RandomInt randomInt = (RandomInt) spawner.getClass().getDeclaredMethod("getMobLevel").invoke(spawner);
			level = randomInt.get();
		} catch (Exception e) {
			level = spawner.getMobLevel().get();
		}
		return level;
	}

	/**
	 * Returns the spawn radius as text. A failed lookup prints the error and gives an empty
	 * string, while a method that returns null gives "null", because String.valueOf(Object) is
	 * used.
	 */
	public static String getSpawnerRadius(MythicSpawner spawner) {
		String text = "";
		try {
			Method method = spawner.getClass().getDeclaredMethod("getSpawnRadius");

			text = String.valueOf(method.invoke(spawner));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Same reflective read for the vertical spawn radius, with the same empty-string and "null"
	 * results.
	 */
	public static String getSpawnerRadiusY(MythicSpawner spawner) {
		String text = "";
		try {
			Method method = spawner.getClass().getDeclaredMethod("getSpawnRadiusY");

			text = String.valueOf(method.invoke(spawner));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Same reflective read for the leash range.
	 */
	public static String getLeashRange(MythicSpawner spawner) {
		String text = "";
		try {
			Method method = spawner.getClass().getDeclaredMethod("getLeashRange");

			text = String.valueOf(method.invoke(spawner));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Same reflective read for the activation range.
	 */
	public static String getActivationRange(MythicSpawner spawner) {
		String text = "";
		try {
			Method method = spawner.getClass().getDeclaredMethod("getActivationRange");

			text = String.valueOf(method.invoke(spawner));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Builds lore lines, one per condition, indented and prefixed with section-sign color codes.
	 * The reflective getConditions is tried first; if that call fails, getConditionList is read
	 * instead, and a null list from either source gives an empty result.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getStringConditions(MythicSpawner spawner) {
		List<String> text = new ArrayList<String>();
		try {
			List<Object> conditions = (List<Object>) spawner.getClass().getDeclaredMethod("getConditions")
					.invoke(spawner);
			if (conditions != null) {
				for (int index = 0; index < conditions.size(); ++index) {
					// Each element is turned into text by string concatenation, so a null element
					// shows as "null".
					text.add("          \u00a76- \u00a7a" + conditions.get(index));
				}
			}
		} catch (Exception e) {

			if (spawner.getConditionList() != null) {
				for (int index = 0; index < spawner.getConditionList().size(); ++index) {
					text.add("          \u00a76- \u00a7a" + spawner.getConditionList().get(index));
				}
			}
		}
		return text;
	}

	/**
	 * Same two sources as getStringConditions, but returns plain condition strings for editing
	 * rather than lore lines.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> getConditions(MythicSpawner spawner) {
		List<String> text = new ArrayList<String>();
		try {
			List<Object> conditions = (List<Object>) spawner.getClass().getDeclaredMethod("getConditions")
					.invoke(spawner);
			if (conditions != null) {
				for (int index = 0; index < conditions.size(); ++index) {
					// Appending "" turns each element into its string form; a null element becomes
					// "null".
					text.add(conditions.get(index) + "");
				}
			}
		} catch (Exception e) {

			if (spawner.getConditionList() != null) {
				for (int index = 0; index < spawner.getConditionList().size(); ++index) {
					text.add(spawner.getConditionList().get(index));
				}
			}
		}
		return text;
	}

	/**
	 * Reads the private customModelData field, and if that fails the private data field. getInt
	 * accepts only primitive numeric fields, so a missing or boxed field moves on to the next one.
	 * The result is 0 when both fail, with only the second failure printed.
	 */
	@SuppressWarnings("removal")
	public static int getMaterialData(MythicItem item) {
		try {
			Field field = item.getClass().getDeclaredField("customModelData");

			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			int data = field.getInt(item);

			return data;

		} catch (Exception e) {
			try {
				Field field = item.getClass().getDeclaredField("data");

				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				int data = field.getInt(item);

				return data;

			} catch (Exception s) {
				s.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Calls getFile, which gives a File in some builds and a String in others, and returns the
	 * short file name or the string as given. Any failure, including a getFile not declared on the
	 * runtime class, returns null without printing.
	 */
	public static String getFileName(MythicItem item) {
		try {
			Method method = item.getClass().getDeclaredMethod("getFile");

			if (method.invoke(item) instanceof File) {
				// getFile is invoked again here, and once more in the else branch, so it runs
				// twice per call.
				return ((File) method.invoke(item)).getName();
			} else {
				return (String) method.invoke(item);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Reads the manager's private spawnFiles list by reflection and copies it into a new
	 * ArrayList, so callers can change the result without altering the manager's own list.
	 */
	public static List<File> getRandomspawnerFilesList() {
		RandomSpawnerManager manager = MythicBukkit.inst().getRandomSpawningManager();

		return new ArrayList<File>(JavaReflectionUtils.getField(List.class, manager, "spawnFiles"));
	}

	/**
	 * Wraps a file in an IOLoader for the given folder name under MythicMobs.
	 */
	public static IOLoader<MythicBukkit> getIOLoader(File file, String folder) {
		return new IOLoader<MythicBukkit>(MythicBukkit.inst(), file, folder);
	}

	/**
	 * Lists drop table files. Where the pack API exists, it takes all files under the main
	 * DropTables folder plus every pack's DropTables folders; otherwise it scans the folders by
	 * hand. Returns null only if the manual scan also throws.
	 */
	public static List<File> getDroptableFilesList() {
		try {
			List<File> files = new ArrayList<>();
			Class.forName("io.lumine.mythic.api.packs.Pack");
			IOLoader<?> loader = new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleDropTables.yml",
					"DropTables");
			// The main folder is found through the parent of the ExampleDropTables.yml loader's
			// file; this list is then extended in place with each pack's files.
			files = IOHandler.getAllFiles(loader.getFile().getParent());

			Collection<Pack> packs = MythicBukkit.inst().getPackManager().getPacks();
			for (Pack pack : packs) {
				// getMethod, unlike getDeclaredMethod, also finds public inherited methods; the
				// pack returns one folder per match for the "DropTables" name.
				Collection<File> files1 = (Collection<File>) pack.getClass()
						.getMethod("getPackFolders", String.class, boolean.class).invoke(pack, "DropTables", true);
				for (File packfile : files1) {
					files.addAll(IOHandler.getAllFiles(packfile.getAbsolutePath()));
				}
			}

			return files;
		} catch (Exception e) {
			// Without pack support, scan the DropTables folder and each folder under Packs by hand
			try {
				// Only regular files are kept from the main folder, while the files added from
				// pack folders below are not filtered.
				List<File> droptables = IOHandler
						.getAllFiles(MythicBukkit.inst().getDataFolder() + File.separator + "DropTables").parallelStream()
						.filter(File::isFile).collect(Collectors.toList());
				File packfolder = new File(MythicBukkit.inst().getDataFolder() + File.separator + "Packs");

				if (packfolder.exists() && packfolder.isDirectory()) {
					File[] files = packfolder.listFiles();
					for (File packfiles : files) {
						if (packfiles.isDirectory()) {
							File dtfiles = new File(packfiles.getAbsolutePath() + File.separator + "DropTables");
							if (dtfiles.exists() && dtfiles.isDirectory()) {
								droptables.addAll(IOHandler.getAllFiles(dtfiles.getAbsolutePath()));
							}
						}
					}
					// Both branches return the same list; without a Packs directory it holds only
					// main-folder files.
					return droptables;
				} else {
					return droptables;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Builds a fresh MobType for a new mob in the given file with a null pack, then stores value
	 * under "Type" through saveMM, which also reloads MythicMobs and opens the mob editor on page
	 * 1.
	 */
	public static void saveandCreateMM(Player player, File file, String name, Object value) {
		MythicMob mob = null;
		// Versions with packs take a Pack argument; older ones use the file name
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			Constructor<MobType> constructor = MobType.class.getConstructor(MobExecutor.class, Pack.class,
					File.class, String.class, MythicConfig.class);

			// The config comes from getMythicConfig, so it is read from the target file, and the
			// new mob's section is filled in only when saveMM sets its Type.
			mob = constructor.newInstance(MythicBukkit.inst().getMobManager(), null, file, name,
					getMythicConfig(name, file, "Mobs"));

		} catch (Exception e) {
			try {
				Constructor<MobType> constructor = MobType.class.getConstructor(MobExecutor.class, String.class,
						String.class, MythicConfig.class);

				// Older builds take the short file name as a String instead of a pack and File.
				mob = constructor.newInstance(MythicBukkit.inst().getMobManager(), file.getName(), name,
						getMythicConfig(name, file, "Mobs"));

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// If both constructors failed, mob is null, the null config lookup throws inside saveMM's
		// try block, the error is printed and no GUI opens.
		Utils5.saveMM(player, mob, 1, null, "Type", value);
	}

	/**
	 * Returns a config that can be saved to disk. When the mob's own config has no file, a new
	 * MythicConfigImpl is built from the internal name and the file read from the mob's private
	 * field; otherwise, or on any failure, the mob's own config is returned.
	 */
	public static MythicConfig getMMConfig(MythicMob mob) {
		try {
			if (mob.getConfig().getFile() == null) {
				Constructor<MythicConfigImpl> constructor = MythicConfigImpl.class.getConstructor(String.class, File.class);
				return constructor.newInstance(mob.getInternalName(), getMMFile(mob));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return mob.getConfig();
	}

	/**
	 * Every save helper below follows the same order: set the key, save the config, start the
	 * reload, then rebuild the object from that same config. The GUI opens straight away,
	 * before the reload is done, so it shows the new value from the rebuilt object rather than
	 * from the registry.
	 */
	public static void saveMM(Player player, MythicMob mob, int page, Filter<?> filter, String key, Object value) {
		// The whole save runs inside one try block, so any failure prints its stack trace and
		// leaves the player without a reopened GUI.
		try {
			MythicConfig config = getMMConfig(mob);

			saveAndReload(player, config, key, value);
			MythicMob newMob = newMythicMob(mob, config);
			new MythicMobsMobsGUI(player, newMob, page, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller has already written its keys to config; this method only saves, reloads and
	 * reopens the options editor. It has no try block, so exceptions reach the caller.
	 */
	public static void saveMMO(Player player, MythicMob mob, int page, Filter<?> filter, MythicConfig config) {
		config.save();
		Utils5.reloadMM(player);
		MythicMob newMob = newMythicMob(mob, config);
		new MythicMobsMobsOptionsGUI(player, newMob, page, filter);

	}

	/**
	 * Single-key save that reopens the disguise editor with the rebuilt mob, keeping the page and
	 * filter.
	 */
	public static void saveMMDisguise(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {
		MythicConfig config = getMMConfig(mob);

		saveAndReload(player, config, key, value);

		MythicMob newMob = newMythicMob(mob, config);
		new DisguiseGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the mob options editor.
	 */
	public static void saveMMOption(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {
		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		MythicMob newMob = newMythicMob(mob, config);
		new MythicMobsMobsOptionsGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the boss bar editor.
	 */
	public static void saveMMBossBar(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {
		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		MythicMob newMob = newMythicMob(mob, config);
		new BossBarGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the equipment editor.
	 */
	public static void saveMMEquipment(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {

		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		MythicMob newMob = newMythicMob(mob, config);
		new EquipmentGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the model editor GUI.
	 */
	public static void saveMEG(Player player, MythicMob mob, int page, Filter<?> filter, String key, Object value) {

		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		MythicMob newMob = newMythicMob(mob, config);

		new ModelEngineGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the modules editor.
	 */
	public static void saveMMModule(Player player, MythicMob mob, int page, Filter<?> filter, String key, Object value) {

		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		MythicMob newMob = newMythicMob(mob, config);
		new ModulesGUI(player, newMob, page, filter);
	}

	/**
	 * Single-key save that reopens the template editor.
	 */
	public static void saveMMTemplate(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {

		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		new TemplateGUI(player, newMythicMob(mob, config), page, filter);

	}

	/**
	 * Single-key save that reopens the armor stand editor.
	 */
	public static void saveMMMArmorStand(Player player, MythicMob mob, int page, Filter<?> filter, String key,
			Object value) {

		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		new ArmorStandGUI(player, newMythicMob(mob, config), page, filter);
	}

	/**
	 * Single-key save that reopens the mob drops editor.
	 */
	public static void saveMMDrops(Player player, MythicMob mob, int page, Filter<?> filter, String key, Object value) {
		MythicConfig config = getMMConfig(mob);
		saveAndReload(player, config, key, value);
		new DropsGUI(player, newMythicMob(mob, config), page, filter);
	}

	/**
	 * Saves one key of a drop table. The config is rebuilt from the file f rather than taken from
	 * dt, and the table is rebuilt with f's short name, so the editor shows what is now in the
	 * file.
	 */
	public static void saveDT(Player player, DropTable dt, int page, File f, Filter<?> filter, String key,
			Object value) {

		MythicConfigImpl config = getMythicConfig(dt.getInternalName(), f, "DropTables");
		saveAndReload(player, config, key, value);
		DropTable droptable = new DropTable(f.getName(), dt.getInternalName(), config);
		new MythicMobsDropTablesGUI(player, droptable, page, f, filter);
	}

	/**
	 * Creates a drop table entry by writing TotalItems into the file and opening its editor on
	 * page 1.
	 */
	public static void saveandCreateDT(Player player, File file, Filter<?> filter, String InternalName, Object value) {
		DropTable dt = new DropTable(file.getName(), InternalName, getMythicConfig(InternalName, file, "DropTables"));
		Utils5.saveDT(player, dt, 1, file, filter, "TotalItems", value);
	}

	/**
	 * Same as saveDT, but reopens the drops list editor and passes the drops string through
	 * unchanged.
	 */
	public static void saveDTDrops(Player player, DropTable dt, int page, String drops, File f, Filter<?> filter,
			String key, Object value) {

		MythicConfigImpl config = getMythicConfig(dt.getInternalName(), f, "DropTables");

		saveAndReload(player, config, key, value);

		DropTable droptable = new DropTable(f.getName(), dt.getInternalName(), config);

		new DropsGUI(player, droptable, page, f, drops, filter);
	}

	/**
	 * Reads the item's private file field, which holds either a File or a path String. A missing
	 * field, or a null value (new File with a null String throws), prints the error and returns
	 * null.
	 */
	public static File getMIFile(MythicItem mi) {
		@SuppressWarnings("rawtypes")
		Class mic = mi.getClass();
		try {
			Field fileField = mic.getDeclaredField("file");
			fileField.setAccessible(true);

			Object fileValue = fileField.get(mi);
			if (fileValue instanceof File) {
				return (File) fileValue;
			} else {
				return new File((String) fileValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same rule as getMMConfig for items: rebuild a file-backed config when the item's own config
	 * has no file, otherwise return the item's config.
	 */
	public static MythicConfig getMIConfig(MythicItem mi) {
		try {
			if (mi.getConfig().getFile() == null) {
				Constructor<MythicConfigImpl> constructor = MythicConfigImpl.class.getConstructor(String.class, File.class);
				return constructor.newInstance(mi.getInternalName(), getMIFile(mi));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mi.getConfig();
	}

	/**
	 * Single-key save for an item that reopens the items list GUI focused on the rebuilt item.
	 */
	public static void saveMI(Player player, MythicItem mi, int page, Filter<?> filter, String key, Object value) {
		MythicConfig config = getMIConfig(mi);

		saveAndReload(player, config, key, value);
		MythicItem newMi = newMythicItem(mi, config);
		new MythicMobsItemsGUI(player, page, newMi, filter);
	}

	/**
	 * Single-key save for an item that reopens the item options GUI.
	 */
	public static void saveMIOption(Player player, MythicItem mi, int page, Filter<?> filter, String key, Object value) {
		MythicConfig config = getMIConfig(mi);

		saveAndReload(player, config, key, value);

		MythicItem newMi = newMythicItem(mi, config);
		new OptionsGUI(player, page, newMi, filter);
	}

	/**
	 * Builds an item from a file, name and config, trying three constructor forms in turn: pack
	 * (passed as null) with File, File alone, and the short file name as a String. Returns null
	 * only when all three fail, and only the last failure is printed.
	 */
	public static MythicItem newMythicItem(File file, String name, MythicConfig config) {
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			Constructor<MythicItem> constructor = MythicItem.class.getConstructor(Pack.class, File.class,
					String.class, MythicConfig.class);

			return constructor.newInstance(null, file, name, config);
		} catch (Exception e) {
			try {
				Constructor<MythicItem> constructor = MythicItem.class.getConstructor(File.class, String.class,
						MythicConfig.class);

				return constructor.newInstance(file, name, config);
			} catch (Exception ex) {
				try {
					Constructor<MythicItem> constructor = MythicItem.class.getConstructor(String.class, String.class,
							MythicConfig.class);

					return constructor.newInstance(file.getName(), name, config);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Rebuilds an item from itself: its pack taken from the private field, its file, its internal
	 * name and the config from getMIConfig. The oldest form uses getFileName, which may itself be
	 * null.
	 */
	public static MythicItem newMythicItem(MythicItem mi) {
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			Constructor<MythicItem> constructor = MythicItem.class.getConstructor(Pack.class, File.class,
					String.class, MythicConfig.class);

			// getMIConfig may build a new file-backed config here, so the rebuilt item reads its
			// values from the file as saved.
			return constructor.newInstance(JavaReflectionUtils.getField(Pack.class, mi, "pack"), mi.getFile(), mi.getInternalName(),
					getMIConfig(mi));
		} catch (Exception e) {
			try {
				Constructor<MythicItem> constructor = MythicItem.class.getConstructor(File.class, String.class,
						MythicConfig.class);

				return constructor.newInstance(mi.getFile(), mi.getInternalName(), getMIConfig(mi));
			} catch (Exception ex) {
				try {
					Constructor<MythicItem> constructor = MythicItem.class.getConstructor(String.class, String.class,
							MythicConfig.class);

					return constructor.newInstance(getFileName(mi), mi.getInternalName(), getMIConfig(mi));
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Same three constructor forms as above, but with the caller's config, so the copy reflects
	 * keys just written.
	 */
	public static MythicItem newMythicItem(MythicItem mi, MythicConfig config) {
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			Constructor<MythicItem> constructor = MythicItem.class.getConstructor(Pack.class, File.class,
					String.class, MythicConfig.class);

			return constructor.newInstance(JavaReflectionUtils.getField(Pack.class, mi, "pack"), mi.getFile(), mi.getInternalName(),
					config);
		} catch (Exception e) {
			try {
				Constructor<MythicItem> constructor = MythicItem.class.getConstructor(File.class, String.class,
						MythicConfig.class);

				return constructor.newInstance(mi.getFile(), mi.getInternalName(), config);
			} catch (Exception ex) {
				try {
					Constructor<MythicItem> constructor = MythicItem.class.getConstructor(String.class, String.class,
							MythicConfig.class);

					return constructor.newInstance(getFileName(mi), mi.getInternalName(), config);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Same private-field read as getMIFile, applied to a MetaSkill, with the same null result on a
	 * missing field or null value.
	 */
	public static File getMSFile(MetaSkill ms) {
		@SuppressWarnings("rawtypes")
		Class mic = ms.getClass();
		try {
			Field fileField = mic.getDeclaredField("file");
			fileField.setAccessible(true);

			Object fileValue = fileField.get(ms);
			if (fileValue instanceof File) {
				return (File) fileValue;
			} else {
				return new File((String) fileValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same rule as getMMConfig for skills: a file-backed config is built when the skill's own
	 * config has no file.
	 */
	public static MythicConfig getMSConfig(MetaSkill ms) {
		try {
			if (ms.getConfig().getFile() == null) {
				Constructor<MythicConfigImpl> constructor = MythicConfigImpl.class.getConstructor(String.class, File.class);
				return constructor.newInstance(ms.getInternalName(), getMSFile(ms));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ms.getConfig();
	}

	/**
	 * Rebuilds a mob with the same pack, file and internal name but the given config, so the
	 * editor reopened after a save shows the new values. Returns null when both constructor forms
	 * fail.
	 */
	public static MythicMob newMythicMob(MythicMob mob, MythicConfig config) {
		MythicMob newmob = null;
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			// The lookup throws NoSuchFieldException when the runtime class declares no pack
			// field, which sends control to the older constructor.
			mob.getClass().getDeclaredField("pack").setAccessible(true);
			Constructor<MobType> constructor = MobType.class.getConstructor(MobExecutor.class, Pack.class,
					File.class, String.class, MythicConfig.class);
			newmob = constructor.newInstance(MythicBukkit.inst().getMobManager(), JavaReflectionUtils.getField(Pack.class, mob, "pack"), getMMFile(mob),
					mob.getInternalName(), config);

		} catch (Exception e) {
			try {
				Constructor<MobType> constructor = MobType.class.getConstructor(MobExecutor.class, String.class,
						String.class, MythicConfig.class);

				// The older form takes the short file name instead of a pack and File.
				newmob = constructor.newInstance(MythicBukkit.inst().getMobManager(), getMMFile(mob).getName(), mob.getInternalName(),
						config);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return newmob;
	}

	/**
	 * Rebuilds a skill from its own config. With the pack class present it tries the pack form
	 * (pack passed as null) and then the File form; without it, or if both fail, it uses the short
	 * file name. An inline skill has a null config, so every attempt throws and the method returns
	 * null.
	 */
	public static MetaSkill newMetaSkill(Skill sk) {
		MetaSkill newskill = null;
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			try {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, Pack.class,
						File.class, String.class, MythicConfig.class);
				newskill = constructor.newInstance(MythicBukkit.inst().getSkillManager(), null,
						getSkillMythicConfig(sk).getFile(), sk.getInternalName(), getSkillMythicConfig(sk));

			} catch (Exception s) {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, File.class,
						String.class, MythicConfig.class);
				newskill = constructor.newInstance(MythicBukkit.inst().getSkillManager(),
						getSkillMythicConfig(sk).getFile(), sk.getInternalName(), getSkillMythicConfig(sk));
			}
		} catch (Exception e) {
			try {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, String.class,
						String.class, MythicConfig.class);
				newskill = constructor.newInstance(MythicBukkit.inst().getSkillManager(),
						getSkillMythicConfig(sk).getFile().getName(), sk.getInternalName(),
						getSkillMythicConfig(sk));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return newskill;
	}

	/**
	 * Writes Id into the new item's section, saves the file, then reloads through the item variant
	 * of reloadMM, which reopens the items GUI on page 1 once the reload task has run.
	 */
	public static void saveandCreateMI(Player player, File file, String internalname, Object value) {
		
		MythicConfigImpl config = getMythicConfig(internalname, file, "Items");
		config.set("Id", value);
		config.save();
		// The item built here is passed to reloadMM, which rebuilds it again through newMythicItem
		// after the reload.
		Utils5.reloadMM(player, newMythicItem(file, internalname, config), 1);
	}

	/**
	 * key is the spawner's name in the file, and key2 is the config entry written; the spawner is
	 * rebuilt from config so the editor shows the saved value.
	 */
	public static void saveRS(Player player, String key, int page, MythicConfigImpl config, Filter<?> filter,
			String key2, Object value) {
		saveAndReload(player, config, key2, value);
		RandomSpawner spawner = new RandomSpawner(MythicBukkit.inst().getRandomSpawningManager(),
				config.getFile().getName(), key, config);
		new MythicMobsRandomSpawnersGUI(player, spawner, page, config, filter);
	}

	/**
	 * Finds the file that holds this spawner by scanning every random-spawn file, then saves one
	 * key and reopens the editor with a spawner rebuilt from that config.
	 */
	public static void saveRS(Player player, RandomSpawner randomspawner, int page, Filter<?> filter, String key,
			Object value) {

		MythicConfigImpl config = getRandomSpawnerMythicConfig(randomspawner);

		saveAndReload(player, config, key, value);

		RandomSpawner newrs = new RandomSpawner(MythicBukkit.inst().getRandomSpawningManager(),
				config.getFile().getName(), randomspawner.getName(), config);

		new MythicMobsRandomSpawnersGUI(player, newrs, page, config, filter);
	}

	/**
	 * Creates a random spawner entry by writing its Type and opening the editor on page 1 with no
	 * filter.
	 */
	public static void saveandCreateRS(Player player, File file, String InternalName, Object value) {
		MythicConfigImpl config = getMythicConfig(InternalName, file, "RandomSpawns");
		RandomSpawner rs = new RandomSpawner(MythicBukkit.inst().getRandomSpawningManager(), file.getName(),
				InternalName, config);
		Utils5.saveRS(player, rs.getName(), 1, config, null, "Type", value);
	}

	/**
	 * Saves one key of a skill's config, rebuilds the skill from that same config and reopens the
	 * skill editor.
	 */
	public static void saveMS(Player player, Skill skill, int page, Filter<?> filter, String key, Object value) {
		MythicConfig config = getSkillMythicConfig(skill);

		saveAndReload(player, config, key, value);

		MetaSkill newskill = newMetaSkill(skill);

		new MythicMobsSkillsGUI(player, newskill, page, filter);
	}	
	
	/**
	 * Builds a new MetaSkill in the given file with the same constructor cascade as newMetaSkill,
	 * then writes Cooldown through saveMS to create its section and open its editor on page 1.
	 */
	public static void saveandCreateMS(Player player, File file, String InternalName, Object value) {
		MythicConfigImpl config = getMythicConfig(InternalName, file, "Skills");
		MetaSkill meta = null;
		try {
			Class.forName("io.lumine.mythic.api.packs.Pack");
			try {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, Pack.class,
						File.class, String.class, MythicConfig.class);
				meta = constructor.newInstance(MythicBukkit.inst().getSkillManager(), null, file, InternalName, config);

			} catch (Exception s) {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, File.class,
						String.class, MythicConfig.class);
				meta = constructor.newInstance(MythicBukkit.inst().getSkillManager(), file, InternalName, config);
			}
		} catch (Exception e) {
			try {
				Constructor<MetaSkill> constructor = MetaSkill.class.getConstructor(SkillExecutor.class, String.class,
						String.class, MythicConfig.class);
				meta = constructor.newInstance(MythicBukkit.inst().getSkillManager(), file.getName(), InternalName,
						config);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		Utils5.saveMS(player, meta, 1, null, "Cooldown", value);
	}

	/**
	 * Calls the manager's private saveSpawner. getDeclaredMethod needs an exact parameter type, so
	 * the lookup uses the runtime class of this spawner. Every failure is printed.
	 */
	public static void saveMythicSpawner(MythicSpawner spawner) {
		try {
			SpawnerManager manager = MythicBukkit.inst().getSpawnerManager();

			// saveSpawner is looked up on the manager's runtime class only, with the spawner's
			// runtime class as the parameter type.
			Method method = manager.getClass().getDeclaredMethod("saveSpawner", spawner.getClass());

			if (!method.isAccessible()) {
				method.setAccessible(true);
			}

			method.invoke(manager, spawner);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like getMSFile, except that a null field value returns null directly instead of failing in
	 * the File constructor.
	 */
	public static File getSkillFile(MetaSkill ms) {
		@SuppressWarnings("rawtypes")
		Class msc = ms.getClass();
		try {
			Field fileField = msc.getDeclaredField("file");

			fileField.setAccessible(true);

			Object fileValue = fileField.get(ms);

			if(fileValue == null) {
				return null;
			}
			
			if (fileValue instanceof File) {
				return (File) fileValue;
			} else {
				return new File((String) fileValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static MythicConfigImpl getSkillMythicConfig(Skill skill) {
		// Inline skills carry "#λ." in their internal name and have no config of their own
		if(skill.getInternalName().contains("#λ.")) {
			return null;
		}
		// The cast assumes the skill's config is a MythicConfigImpl; any other implementation
		// throws ClassCastException here.
		return ((MythicConfigImpl) skill.getConfig());
	}

	/**
	 * Returns a fresh config for the first random-spawn file whose top-level keys include the
	 * spawner's name, or null when no file has it. When the first config class exists but reading
	 * it fails, the error is printed and no other config type is tried for that file.
	 */
	public static MythicConfigImpl getRandomSpawnerMythicConfig(RandomSpawner rs) {

		List<File> spawnFiles = Utils5.getRandomspawnerFilesList();
		@SuppressWarnings({"rawtypes", "unchecked"})
		List<IOLoader> iols = IOHandler.getSaveLoad(MythicBukkit.inst(), spawnFiles, "RandomSpawns");
		MythicConfigImpl config = null;

		for(IOLoader iol : iols) {
			Set<String> names = null;
			try {
				Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
				
				try {
					 FileConfiguration c = (FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
					 names = c.getConfigurationSection("").getKeys(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
			} catch (Exception e) {
				
				try {
					Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
					io.lumine.mythic.utils.config.file.FileConfiguration c = (io.lumine.mythic.utils.config.file.FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
					names = c.getConfigurationSection("").getKeys(false);
					 
				} catch (Exception ex) {
					try {
						 org.bukkit.configuration.file.FileConfiguration c = (org.bukkit.configuration.file.FileConfiguration) iol.getClass().getDeclaredMethod("getCustomConfig").invoke(iol);
						 names = c.getConfigurationSection("").getKeys(false);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
					
				} 
			}
			
			// The contains check guards the loop, which returns as soon as it reaches the matching
			// key.
			if (names.contains(rs.getName())) {
				for (String name : names) {
					if (name.equals(rs.getName())) {
						File file = iol.getFile();
						// The config is rebuilt from the file through getMythicConfig rather than
						// taken from the spawner.
						return getMythicConfig(rs.getName(), file, "RandomSpawns");
					}
				}
			}
		}

		return config;
	}

	/**
	 * Builds a file-backed config for one internal name. The IOLoader's custom config is read by
	 * reflection and passed to the MythicConfigImpl constructor that takes whichever
	 * FileConfiguration class is present. A null file gives null, and when a class exists but its
	 * constructor call fails, the error is printed and null is returned without trying the other
	 * classes.
	 */
	public static MythicConfigImpl getMythicConfig(String internalName, File file, String folder) {
		if (file == null) {
			return null;
		}
		IOLoader<MythicBukkit> ioa = new IOLoader<MythicBukkit>(MythicBukkit.inst(), file, folder);
		Constructor<MythicConfigImpl> constructor;
		try {
			Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
			try {
				constructor = MythicConfigImpl.class.getConstructor(String.class, File.class, FileConfiguration.class);
				return constructor.newInstance(internalName, file,
					(FileConfiguration) ioa.getClass().getDeclaredMethod("getCustomConfig").invoke(ioa));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			try {
				Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
				try {
					constructor = MythicConfigImpl.class.getConstructor(String.class, File.class,
						io.lumine.mythic.utils.config.file.FileConfiguration.class);
					return constructor.newInstance(internalName, file, (io.lumine.mythic.utils.config.file.FileConfiguration) ioa.getClass().getDeclaredMethod("getCustomConfig").invoke(ioa));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (Exception x) {
				// Reached only when neither MythicMobs config class exists; Bukkit's own class is
				// tried without a check.
				try {
					constructor = MythicConfigImpl.class.getConstructor(String.class, File.class,
							org.bukkit.configuration.file.FileConfiguration.class);
					return constructor.newInstance(internalName, file, (org.bukkit.configuration.file.FileConfiguration) ioa.getClass().getDeclaredMethod("getCustomConfig").invoke(ioa));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Returns a ready-made lore line naming the mob's file, whether the private field holds a File
	 * or a String path; null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public static String getFile(MythicMob mob) {
		Class mic = mob.getClass();
		try {
			Field fileField = mic.getDeclaredField("file");
			fileField.setAccessible(true);

			Object fileValue = fileField.get(mob);
			if (fileValue instanceof File) {
				return "\u00a76File: \u00a7a" + ((File) fileValue).getName();
			} else {
				return "\u00a76File: \u00a7a" + new File((String) fileValue).getName();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same private-field read as getFile(MythicMob), returning the File itself; null on failure or
	 * when the field holds null.
	 */
	@SuppressWarnings("rawtypes")
	public static File getMMFile(MythicMob mob) {
		try {
			Class mic = mob.getClass();
			Field fileField = mic.getDeclaredField("file");
			fileField.setAccessible(true);

			Object fileValue = fileField.get(mob);
			if (fileValue instanceof File) {
				return (File) fileValue;
			} else {
				return new File((String) fileValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls getEntityType by reflection and returns the enum constant's name, or the String as
	 * given in builds that store it as text; null when the call fails.
	 */
	@SuppressWarnings({ "removal", "rawtypes" })
	public static String getEntityType(MythicMob mob) {
		Class mic = mob.getClass();
		try {
			Method method = mic.getDeclaredMethod("getEntityType");
			method.setAccessible(true);

			Object entitytype = method.invoke(mob);

			if (entitytype instanceof MythicEntityType) {
				return ((MythicEntityType) (entitytype)).name();
			} else {
				return (String) entitytype;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Accepts a file only if its canonical path starts with the canonical base path plus a
	 * separator. With base /data/Items, /data/Items/a.yml passes, while /data/Items2/a.yml fails
	 * because "/data/Items2/" does not start with "/data/Items/". An IOException rejects the file.
	 */
	private static boolean isInsideFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * save is called before reloadMM schedules its task, so the key is written before the reload
	 * reads the files.
	 */
	private static void saveAndReload(Player p, MythicConfig config, String key, Object value) {
		config.set(key, value);
		config.save();
		reloadMM(p);
	}

	/**
	 * The body runs as a scheduled task on the main thread and fires MythicReloadedEvent at its
	 * end, while the advancement message below shows at once on the calling thread. The core
	 * config is saved before it is unloaded and loaded, so values written to it survive the
	 * reload. A failure in either reflective step is only printed and the reload carries on.
	 */
	public static void reloadMM(Player player) {
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
			try {
				MythicBukkit mm = MythicBukkit.inst();
				// getConfiguration is looked up as declared on MythicBukkit's runtime class, and
				// the returned object's save is found the same way.
				Object o = mm.getClass().getDeclaredMethod("getConfiguration").invoke(mm);
				o.getClass().getDeclaredMethod("save").invoke(o);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			try {
				MythicBukkit mm = MythicBukkit.inst();
				Object o = mm.getClass().getDeclaredMethod("getConfiguration").invoke(mm);
				// Unloading before loading clears the old core settings; load is looked up with
				// the plugin's runtime class as its parameter type.
				o.getClass().getDeclaredMethod("unload").invoke(o);
				o.getClass().getDeclaredMethod("load", mm.getClass()).invoke(o, mm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Random spawners reload after the core config is loaded again.
			MythicBukkit.inst().getRandomSpawningManager().reload();

			for (ActiveMob mob : MythicBukkit.inst().getMobManager().getActiveMobs()) {
				// Each active mob re-attaches its spawner at once, inside this task.
				mob.remountSpawner();

				// remountType is scheduled as a further main-thread task, one per active mob,
				// while remountSpawner runs at once.
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
					mob.remountType();
				});
			}
			// The message and the event run in this same task, so MythicReloadedEvent fires before
			// the queued remountType tasks run.
			CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
			MythicReloadedEvent event = new MythicReloadedEvent(MythicBukkit.inst());
			MythicBukkit.inst().getServer().getPluginManager().callEvent(event);
		});
		AdvancementMessage.advmsg().showTo(player);
	}

	/**
	 * The consumer runs on the main thread, after the reload steps.
	 */
	public static void reloadMM(Player player, Consumer<MythicBukkit> mm) {
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("save").invoke(o);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("unload").invoke(o);
				o.getClass().getDeclaredMethod("load", mythic.getClass()).invoke(o, mythic);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			MythicBukkit.inst().getRandomSpawningManager().reload();

			for (ActiveMob mob : MythicBukkit.inst().getMobManager().getActiveMobs()) {
				mob.remountSpawner();

				Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
					mob.remountType();
				});
			}

			CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
			// The consumer is queued as a task of its own, so it runs after this reload task has
			// finished and fired the event, and it receives the instance current at that moment.
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
				mm.accept(MythicBukkit.inst());
			});
			MythicReloadedEvent event = new MythicReloadedEvent(MythicBukkit.inst());
			MythicBukkit.inst().getServer().getPluginManager().callEvent(event);
		});
		AdvancementMessage.advmsg().showTo(player);
	}

	/**
	 * Reloads and then reopens the items GUI on the given page with no filter. The item is rebuilt
	 * by newMythicItem inside a later task, so its config is read after the reload.
	 */
	public static void reloadMM(Player player, MythicItem item, int page) {
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("save").invoke(o);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("unload").invoke(o);
				o.getClass().getDeclaredMethod("load", mythic.getClass()).invoke(o, mythic);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			MythicBukkit.inst().getRandomSpawningManager().reload();

			for (ActiveMob mob : MythicBukkit.inst().getMobManager().getActiveMobs()) {
				mob.remountSpawner();

				Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
					mob.remountType();
				});
			}

			CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
				new MythicMobsItemsGUI(player, page, newMythicItem(item), null);
			});

			MythicReloadedEvent event = new MythicReloadedEvent(MythicBukkit.inst());
			MythicBukkit.inst().getServer().getPluginManager().callEvent(event);
		});
		AdvancementMessage.advmsg().showTo(player);
	}

	/**
	 * Reloads and then reopens the skill editor on the given page; unlike the item variant, the
	 * MetaSkill passed in is reused as it is, not rebuilt.
	 */
	public static void reloadMM(Player player, MetaSkill ms, int page) {
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("save").invoke(o);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			MythicBukkit.inst().getPlaceholderManager().reload();
			MythicBukkit.inst().getSpawnerManager().resetAndSaveAll();

			try {
				MythicBukkit mythic = MythicBukkit.inst();
				Object o = mythic.getClass().getDeclaredMethod("getConfiguration").invoke(mythic);
				o.getClass().getDeclaredMethod("unload").invoke(o);
				o.getClass().getDeclaredMethod("load", mythic.getClass()).invoke(o, mythic);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			MythicBukkit.inst().getRandomSpawningManager().reload();

			for (ActiveMob mob : MythicBukkit.inst().getMobManager().getActiveMobs()) {
				mob.remountSpawner();

				Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
					mob.remountType();
				});
			}

			CommandHelper.sendSuccess(player, "&6MythicMobs &ahas been reloaded!");
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
				new MythicMobsSkillsGUI(player, ms, page, null);
			});
			MythicReloadedEvent event = new MythicReloadedEvent(MythicBukkit.inst());
			MythicBukkit.inst().getServer().getPluginManager().callEvent(event);
		});
		AdvancementMessage.advmsg().showTo(player);
	}

	/**
	 * Builds lore for a skill from its config: file name, cooldown and the three condition lists,
	 * one indented line per entry. A skill with no config (an inline one) only logs a warning and
	 * gets empty lore.
	 */
	public static List<String> SkillLore(Skill skill) {
		List<String> lore = new ArrayList<>();
		MythicConfigImpl config = getSkillMythicConfig(skill);
		if(config == null) {
			Main.getInstance().getLogger().warning("check this Skill has an issue: " + skill.getInternalName());
			return lore;
		}
		try {
			// When the file is null, a warning is logged and getName then throws; the error is
			// printed and the File line is skipped, but the remaining lines are still added.
			if(config.getFile() == null) {
				Main.getInstance().getLogger().warning("check this Skill has an issue: " + skill.getInternalName());
			}
			lore.add("\u00a76File: \u00a7a" + config.getFile().getName());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		lore.add("\u00a76Cooldown: \u00a7a" + config.getDouble("Cooldown"));
		lore.add("\u00a76Conditions: \u00a7a");
		// Each condition heading is added even when its list is empty, so the lore always holds
		// three headings.
		if (config.getStringList("Conditions") != null) {
			for (int index = 0; index < config.getStringList("Conditions").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("Conditions").get(index));
			}
		}

		lore.add("\u00a76TargetConditions: \u00a7a");
		if (config.getStringList("TargetConditions") != null) {
			for (int index = 0; index < config.getStringList("TargetConditions").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("TargetConditions").get(index));
			}
		}

		lore.add("\u00a76TriggerConditions: \u00a7a");
		if (config.getStringList("TriggerConditions") != null) {
			for (int index = 0; index < config.getStringList("TriggerConditions").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("TriggerConditions").get(index));
			}
		}
		return lore;
	}

	/**
	 * Opens the full mob list, sorted by internal name, in an InventoryEditor. The lore builder
	 * below runs per mob, XMatMM5::mmItem picks each icon, the click handler dispatches on slot
	 * and click type, and the last lambda adds the create (47), filter (49) and back (51) buttons.
	 */
	public static void mmListGUI(Player player, int page) {
		new InventoryEditor<MythicMob>(player, "MythicMobs List", page,
				ArrayUtils.sortList(Utils5.getMM5List(), MythicMob::getInternalName), MythicMob::getInternalName,
				(mob) -> {
					List<String> lore = new ArrayList<>();
					MythicConfig config = mob.getConfig();

					lore.add(Utils5.getFile(mob));
					// Health, damage and armor show 0 when the mob has no value for them.
					lore.add("\u00a76Health: \u00a7a" + (mob.getHealth() == null ? 0 : mob.getHealth().get()));
					lore.add("\u00a76Damage: \u00a7a" + (mob.getDamage() == null ? 0 : mob.getDamage().get()));
					lore.add("\u00a76Armor: \u00a7a" + (mob.getArmor() == null ? 0 : mob.getArmor().get()));
					lore.add("\u00a76Disguise: \u00a7a" + config.getString("Disguise"));
					lore.add("\u00a76MobType: \u00a7a" + Utils5.getEntityType(mob));
					if (mob.getFaction() != null) {
						lore.add("\u00a76Faction: \u00a7a" + mob.getFaction());
					}
					lore.add("\u00a76Invincible: \u00a7a" + mob.getIsInvincible());
					// Despawn is read from the Options section first and then from the top level,
					// so either layout shows; a missing value shows as "null".
					String s = config.getString("Options.Despawn");
					if(s == null) {
						s = config.getString("Despawn");
					}
					lore.add("\u00a76Despawns: \u00a7a" + s);
					lore.add("\u00a76DisplayName: \u00a7a"
							+ (mob.getDisplayName() == null ? "null" : MessageUtils.applyColor(mob.getDisplayName().get())));
					// The first selector line carries the label and later ones an indented dash.
					// Entries of 20 characters or more are cut to 20 plus "...", so a 25-character
					// selector shows its first 20 characters and a 20-character one shows all 20
					// followed by "...".
					if (mob.getAIGoalSelectors() != null) {
						for (int index = 0; index < mob.getAIGoalSelectors().size(); ++index) {
							if (index == 0) {
								if (mob.getAIGoalSelectors().get(index).length() >= 20) {
									lore.add("\u00a76AIGoalSelectors: \u00a7a"
											+ mob.getAIGoalSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76AIGoalSelectors: \u00a7a" + mob.getAIGoalSelectors().get(index));
								}
							} else {
								if (mob.getAIGoalSelectors().get(index).length() >= 20) {
									lore.add("                   \u00a76- \u00a7a"
											+ mob.getAIGoalSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("                   \u00a76- \u00a7a"
											+ mob.getAIGoalSelectors().get(index));
								}
							}
						}
					}
					if (mob.getAITargetSelectors() != null) {
						for (int index = 0; index < mob.getAITargetSelectors().size(); ++index) {
							if (index == 0) {
								if (mob.getAITargetSelectors().get(index).length() >= 20) {
									lore.add("\u00a76AITargetSelectors: \u00a7a"
											+ mob.getAITargetSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76AITargetSelectors: \u00a7a" + mob.getAITargetSelectors().get(index));
								}
							} else {
								if (mob.getAITargetSelectors().get(index).length() >= 20) {
									lore.add("                      \u00a76- \u00a7a"
											+ mob.getAITargetSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("                      \u00a76- \u00a7a"
											+ mob.getAITargetSelectors().get(index));
								}
							}
						}
					}
					// Skills come from the raw config, so the lines show exactly as written in the
					// file, with the same 20-character cut.
					List<String> skills = config.getStringList("Skills");
					if (skills != null) {
						for (int index = 0; index < skills.size(); ++index) {
							if (index == 0) {
								if (skills.get(index).length() >= 20) {
									lore.add("\u00a76Skills: \u00a7a" + skills.get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76Skills: \u00a7a" + skills.get(index));
								}
							} else {
								if (skills.get(index).length() >= 20) {
									lore.add("     \u00a76- \u00a7a" + skills.get(index).substring(0, 20) + "...");
								} else {
									lore.add("     \u00a76- \u00a7a" + skills.get(index));
								}
							}

						}
					}
					// Equipment and drop lines below are not shortened.
					List<String> equipment = config.getStringList("Equipment");
					if (equipment != null) {
						for (int index = 0; index < equipment.size(); ++index) {
							if (index == 0) {
								lore.add("\u00a76Equipment: \u00a7a" + equipment.get(index));
							} else {
								lore.add("           \u00a76- \u00a7a" + equipment.get(index));
							}
						}
					}

					List<String> drops = config.getStringList("Drops");
					if (drops != null) {
						for (int index = 0; index < drops.size(); ++index) {
							if (index == 0) {
								lore.add("\u00a76Drops: \u00a7a" + drops.get(index));
							} else {
								lore.add("      \u00a76- \u00a7a" + drops.get(index));
							}
						}
					}
					return lore;
				}, XMatMM5::mmItem, (slot) -> {

					InventoryEditor<MythicMob> menu2 = slot.getInventoryEditor();

					// Slots 47, 49 and 51 are the buttons added in the setup lambda; any other
					// slot holds a mob.
					switch (slot.getSlot()) {
					case 47:
						player.closeInventory();
						new ChatEditor(player, "Type a file name", filename -> {
							new ChatEditor(player, "Type a name", name -> {
								File file = new File(MythicBukkit.inst().getDataFolder(), "Mobs" + File.separator + filename + ".yml");
								// A path outside the Mobs folder ends the flow with no message.
								if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "Mobs"), file)) {
									return;
								}
								// Whether the file already exists among the Mobs folder's files
								// chooses between the three- and four-argument new-mob
								// constructors.
								if (!IOHandler.getAllFiles(new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
									new MythicMobsNewMobType(player, name.replace(".", "_"), file);
								} else {
									new MythicMobsNewMobType(player, name.replace(".", "_"), file, true);
								}
							});
						});
						break;
					case 49:
						// Opens the filter menu on the list currently shown, with an empty filter
						// map.
						mmfilter(player, menu2.getList());
						break;

					case 51:
						new DefaultSelectorGUI(player);
						break;

					default:
						MythicMob slotitem = slot.getInventoryEditor().getT();
						switch (slot.getClick()) {
						// Shift-left, right and shift-right page forward, reset and page back the
						// clicked mob's scrollable lore; get(0) takes the first entry matching
						// that mob.
						case SHIFT_LEFT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).nextPage();
							break;
						case RIGHT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).reset();
							break;
						case SHIFT_RIGHT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).prevPage();
							break;
						case MIDDLE:
							Location location = player.getLocation();

							// Middle click spawns the mob at the player's position with
							// SpawnReason.COMMAND.
							MythicBukkit.inst().getMobManager().spawnMob(slotitem.getInternalName(),
									BukkitAdapter.adapt(location), SpawnReason.COMMAND, 0);

							break;

						default:
							// Any other click opens the mob editor on the list's current page with
							// no filter.
							new MythicMobsMobsGUI(player, slotitem, menu2.getPage(), null);
							break;
						}
						break;
					}
				}, (inv) -> {
					
					inv.addinteractableSlot(49, XMaterial.COMPASS, "Filter", "Click To Filter");
					inv.addinteractableSlot(47, XMaterial.EMERALD, "\u00a72Create a new Mob",
							"\u00a7a>>Click To create a new Mob<<");
					inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
	}

	/**
	 * Same list GUI over a given, already filtered list; the title shows its size, and the filter
	 * map travels on to the filter menu and the mob editor.
	 */
	public static void mmListGUI(Player player, int page, List<MythicMob> mobs, HashMap<String, Object> filter) {
		new InventoryEditor<MythicMob>(player, "MythicMobs List - Size: " + mobs.size(), page, mobs,
				MythicMob::getInternalName, (mob) -> {
					List<String> lore = new ArrayList<>();
					MythicConfig config = mob.getConfig();

					lore.add(Utils5.getFile(mob));
					lore.add("\u00a76Health: \u00a7a" + (mob.getHealth() == null ? 0 : mob.getHealth().get()));
					lore.add("\u00a76Damage: \u00a7a" + (mob.getDamage() == null ? 0 : mob.getDamage().get()));
					lore.add("\u00a76Armor: \u00a7a" + (mob.getArmor() == null ? 0 : mob.getArmor().get()));
					lore.add("\u00a76Disguise: \u00a7a" + config.getString("Disguise"));
					lore.add("\u00a76MobType: \u00a7a" + Utils5.getEntityType(mob));
					if (mob.getFaction() != null) {
						lore.add("\u00a76Faction: \u00a7a" + mob.getFaction());
					}
					lore.add("\u00a76Invincible: \u00a7a" + mob.getIsInvincible());
					String s = config.getString("Options.Despawn");
					if(s == null) {
						s = config.getString("Despawn");
					}
					lore.add("\u00a76Despawns: \u00a7a" + s);
					lore.add("\u00a76DisplayName: \u00a7a"
							+ (mob.getDisplayName() == null ? "null" : MessageUtils.applyColor(mob.getDisplayName().get())));
					if (mob.getAIGoalSelectors() != null) {
						for (int index = 0; index < mob.getAIGoalSelectors().size(); ++index) {
							if (index == 0) {
								if (mob.getAIGoalSelectors().get(index).length() >= 20) {
									lore.add("\u00a76AIGoalSelectors: \u00a7a"
											+ mob.getAIGoalSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76AIGoalSelectors: \u00a7a" + mob.getAIGoalSelectors().get(index));
								}
							} else {
								if (mob.getAIGoalSelectors().get(index).length() >= 20) {
									lore.add("                   \u00a76- \u00a7a"
											+ mob.getAIGoalSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("                   \u00a76- \u00a7a"
											+ mob.getAIGoalSelectors().get(index));
								}
							}
						}
					}
					if (mob.getAITargetSelectors() != null) {
						for (int index = 0; index < mob.getAITargetSelectors().size(); ++index) {
							if (index == 0) {
								if (mob.getAITargetSelectors().get(index).length() >= 20) {
									lore.add("\u00a76AITargetSelectors: \u00a7a"
											+ mob.getAITargetSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76AITargetSelectors: \u00a7a" + mob.getAITargetSelectors().get(index));
								}
							} else {
								if (mob.getAITargetSelectors().get(index).length() >= 20) {
									lore.add("                      \u00a76- \u00a7a"
											+ mob.getAITargetSelectors().get(index).substring(0, 20) + "...");
								} else {
									lore.add("                      \u00a76- \u00a7a"
											+ mob.getAITargetSelectors().get(index));
								}
							}
						}
					}
					List<String> skills = config.getStringList("Skills");
					if (skills != null) {
						for (int index = 0; index < skills.size(); ++index) {
							if (index == 0) {
								if (skills.get(index).length() >= 20) {
									lore.add("\u00a76Skills: \u00a7a" + skills.get(index).substring(0, 20) + "...");
								} else {
									lore.add("\u00a76Skills: \u00a7a" + skills.get(index));
								}
							} else {
								if (skills.get(index).length() >= 20) {
									lore.add("     \u00a76- \u00a7a" + skills.get(index).substring(0, 20) + "...");
								} else {
									lore.add("     \u00a76- \u00a7a" + skills.get(index));
								}
							}

						}
					}
					List<String> equipment = config.getStringList("Equipment");
					if (equipment != null) {
						for (int index = 0; index < equipment.size(); ++index) {
							if (index == 0) {
								lore.add("\u00a76Equipment: \u00a7a" + equipment.get(index));
							} else {
								lore.add("           \u00a76- \u00a7a" + equipment.get(index));
							}
						}
					}

					List<String> drops = config.getStringList("Drops");
					if (drops != null) {
						for (int index = 0; index < drops.size(); ++index) {
							if (index == 0) {
								lore.add("\u00a76Drops: \u00a7a" + drops.get(index));
							} else {
								lore.add("      \u00a76- \u00a7a" + drops.get(index));
							}
						}
					}
					return lore;
				}, XMatMM5::mmItem, (slot) -> {

					InventoryEditor<MythicMob> menu2 = slot.getInventoryEditor();

					switch (slot.getSlot()) {
					
					// Slots 46, 48, 50 and 52 are caught here and do nothing.
					case 46:
						
						break;
					case 48:
						
						break;
					case 50:
						
						break;
					case 52:
						
						break;
					case 47:
						player.closeInventory();
						new ChatEditor(player, "Type a file name", filename -> {
							new ChatEditor(player, "Type a name", name -> {
								File file = new File(MythicBukkit.inst().getDataFolder(), "Mobs" + File.separator + filename + ".yml");
								if (!isInsideFolder(new File(MythicBukkit.inst().getDataFolder(), "Mobs"), file)) {
									return;
								}
								if (!IOHandler.getAllFiles(new IOLoader<MythicBukkit>(MythicBukkit.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
									new MythicMobsNewMobType(player, name.replace(".", "_"), file);
								} else {
									new MythicMobsNewMobType(player, name.replace(".", "_"), file, true);
								}
							});
						});
						break;
					case 49:
						
						switch (slot.getClick()) {
						// Middle click on the filter button drops the filter by reopening the full
						// list; any other click reopens the filter menu with the current filter
						// map.
						case MIDDLE:
							mmListGUI(player);
							break;

						default:
							mmfilter(player, menu2.getList(), filter);
							break;
						}
						break;

					case 51:
						new DefaultSelectorGUI(player);
						break;

					default:
						MythicMob slotitem = slot.getInventoryEditor().getT();
						switch (slot.getClick()) {
						case SHIFT_LEFT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).nextPage();
							break;
						case RIGHT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).reset();
							break;
						case SHIFT_RIGHT:
							menu2.getScrollableLoreList().parallelStream()
									.filter(item -> item.getT().equals(slotitem))
									.collect(Collectors.toList()).get(0).prevPage();
							break;
						case MIDDLE:
							Location location = player.getLocation();

							MythicBukkit.inst().getMobManager().spawnMob(slotitem.getInternalName(),
									BukkitAdapter.adapt(location), SpawnReason.COMMAND, 0);

							break;

						default:
							// The shown list and the filter map are carried into the mob editor
							// inside a Filter.
							new MythicMobsMobsGUI(player, slotitem, menu2.getPage(), new Filter(mobs, filter));
							break;
						}
						break;
					}
				}, (inv) -> {
					
					inv.addinteractableSlot(49, XMaterial.COMPASS, "Filter", "Click To Filter");
					inv.addinteractableSlot(47, XMaterial.EMERALD, "\u00a72Create a new Mob",
							"\u00a7a>>Click To create a new Mob<<");
					inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
	}

	/**
	 * Opens the filtered list on page 1.
	 */
	public static void mmListGUI(Player player, List<MythicMob> mobs, HashMap<String, Object> filter) {
		Utils5.mmListGUI(player, 1, mobs, filter);
	}

	/**
	 * Opens the filter menu with a new, empty filter map. Picks from the entity-type and faction
	 * sub-menus go into the single entity list, and that same list object is what gets stored
	 * under "entityType" or "faction" when a sub-menu's slot 49 is clicked.
	 */
	public static void mmfilter(Player player, List<MythicMob> mobs) {
		List<String> entity = new ArrayList<>();
		HashMap<String, Object> filter = new HashMap<>();
		new CustomInventoryEditor<List<MythicMob>>(player, 27,
				"Total of MythicMobs: " + mobs.size(), mobs, Arrays.asList(inv -> {
					InventoryUtils.createItem(inv, 0, XMaterial.POTION,
							"\u00a76InternalName Contains: \u00a7f" + filter.get("internalname"), "");
					InventoryUtils.createItem(inv, 1, XMaterial.REDSTONE, "\u00a76Health: \u00a7f", "");
					String entityType = "null";
					if (filter.containsKey("entityType")) {
						// The unchecked cast holds because only List<String> values are stored
						// under this key.
						List<String> entitytypefilter = (List<String>) filter.get("entityType");
						entityType = entitytypefilter.parallelStream().map(Object::toString).collect(
								Collectors.joining(", "));
					}
					InventoryUtils.createItem(inv, 2, XMaterial.GLOWSTONE_DUST,
							"\u00a76EntityType: \u00a7f" + entityType, "");
					String faction = "null";
					if (filter.containsKey("faction")) {
						List<String> fac = (List<String>) filter.get("faction");
						faction = fac.parallelStream().map(Object::toString).collect(Collectors.joining(", "));
					}
					InventoryUtils.createItem(inv, 3, XMaterial.BLACK_BANNER,
							"\u00a76Faction: \u00a7f" + faction, "");

					InventoryUtils.createItem(inv, 26, XMaterial.BARRIER, "Return to MythicMobsList", "");
				}), (inv, menu, items, slot, m, click) -> {
					switch (slot) {
					case 0:

						player.closeInventory();

						// Slot 0 closes the menu, asks for text in chat, stores it as the
						// internal-name filter and reopens the menu through the filtering variant.
						new ChatEditor(player, "Type a CharSequence to filter InternalName", (s) -> {

							filter.put("internalname", s);

							mmfilter(player, mobs, filter);

						});
						break;
					case 2:

						new InventoryEditor<MythicEntityType>(player, "", Utils5.getMythicEntityTypeList(),
								MythicEntityType::name, XMatMM5::mmItem, (entities) -> {

									switch (entities.getSlot()) {
									case 49:
										// Slot 49 in the sub-menu commits the picked names and
										// reopens the filter menu with them applied.
										filter.put("entityType", entity);

										mmfilter(player, mobs, filter);
										break;

									default:
										ItemStack item = entities.getItem();
										// Clicking a type toggles it: the name is added to or
										// removed from the pick list, and a durability enchantment
										// is added or removed as a marker.
										if (entity.contains(entities.getT().name())) {
											item.removeEnchantment(Enchantment.DURABILITY);
											entity.remove(entities.getT().name());
										} else {
											item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
											ItemMeta meta = item.getItemMeta();
											// HIDE_ENCHANTS keeps the marker enchantment's text
											// out of the tooltip while the item still glows.
											meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
											item.setItemMeta(meta);
											entity.add(entities.getT().name());
										}
										break;
									}

								}, (entities) -> {
									entities.addinteractableSlot(49, XMaterial.EMERALD,
											"Validates Entities Selected", "");
								});

						break;
					case 3:
						List<String> factions = new ArrayList<>();
						// Factions are gathered from every registered mob type, not only the list
						// being filtered, with duplicates skipped and first-seen order kept.
						MythicBukkit.inst().getMobManager().getMobTypes().forEach(m2 -> {
							if (m2.getFaction() != null && !factions.contains(m2.getFaction())) {
								factions.add(m2.getFaction());
							}
						});
						new InventoryEditor<String>(player, "", factions, (s) -> s,
								XMaterial.BLACK_BANNER, (fact) -> {
									switch (fact.getSlot()) {
									case 49:
										filter.put("faction", entity);

										mmfilter(player, mobs, filter);
										break;

									default:
										ItemStack item = fact.getItem();
										String t = fact.getT();
										if (entity.contains(t)) {
											item.removeEnchantment(Enchantment.DURABILITY);
											entity.remove(t);
										} else {
											item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
											ItemMeta meta = item.getItemMeta();
											meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
											item.setItemMeta(meta);
											entity.add(t);
										}
										break;
									}

								}, (fac) -> {
									fac.addinteractableSlot(49, XMaterial.EMERALD,
											"Validates Factions Selected", "");
								});
						break;
					case 26:
						// Returns to the full, unfiltered list, dropping the filter map.
						mmListGUI(player);
						break;

					default:
						break;
					}
				});
	}

	/**
	 * Reopens the filter menu with filtermm already applied, so the title shows the filtered
	 * count. The entity list starts empty on each open, so committing a sub-menu replaces that
	 * key's earlier value instead of adding to it.
	 */
	public static void mmfilter(Player player, List<MythicMob> mobs, HashMap<String, Object> filter) {
		List<String> entity = new ArrayList<>();
		List<MythicMob> ordmobs = Utils5.filtermm(mobs, filter);
		new CustomInventoryEditor<List<MythicMob>>(player, 27,
				"Total of MythicMobs: " + ordmobs.size(), ordmobs, Arrays.asList(inv -> {
					InventoryUtils.createItem(inv, 0, XMaterial.POTION,
							"\u00a76InternalName Contains: \u00a7f" + filter.get("internalname"), "");
					InventoryUtils.createItem(inv, 1, XMaterial.REDSTONE, "\u00a76Health: \u00a7f", "");
					String entityType = "null";
					if (filter.containsKey("entityType")) {
						List<String> entitytypefilter = (List<String>) filter.get("entityType");
						entityType = entitytypefilter.parallelStream().map(Object::toString).collect(
								Collectors.joining(", "));
					}
					InventoryUtils.createItem(inv, 2, XMaterial.GLOWSTONE_DUST,
							"\u00a76EntityType: \u00a7f" + entityType, "");
					String faction = "null";
					if (filter.containsKey("faction")) {
						List<String> fac = (List<String>) filter.get("faction");
						faction = fac.parallelStream().map(Object::toString).collect(Collectors.joining(", "));
					}
					InventoryUtils.createItem(inv, 3, XMaterial.BLACK_BANNER,
							"\u00a76Faction: \u00a7f" + faction, "");

					InventoryUtils.createItem(inv, 26, XMaterial.BARRIER, "Return to MythicMobsList", "");
				}), (inv, menu, items, slot, m, click) -> {
					switch (slot) {
					case 0:

						player.closeInventory();

						new ChatEditor(player, "Type a CharSequence to filter InternalName", (s) -> {

							filter.put("internalname", s);

							// Filtering starts again from the original list with the updated map,
							// not from the already filtered one.
							mmfilter(player, mobs, filter);

						});
						break;
					case 2:

						new InventoryEditor<MythicEntityType>(player, "", Utils5.getMythicEntityTypeList(),
								MythicEntityType::name, XMatMM5::mmItem, (entities) -> {

									switch (entities.getSlot()) {
									case 49:
										filter.put("entityType", entity);

										mmfilter(player, mobs, filter);
										break;

									default:
										ItemStack item = entities.getItem();
										if (entity.contains(entities.getT().name())) {
											item.removeEnchantment(Enchantment.DURABILITY);
											entity.remove(entities.getT().name());
										} else {
											item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
											ItemMeta meta = item.getItemMeta();
											meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
											item.setItemMeta(meta);
											entity.add(entities.getInventoryEditor().getT().name());
										}
										break;
									}

								}, (entities) -> {
									entities.addinteractableSlot(49, XMaterial.EMERALD,
											"Validates Entities Selected", "");
								});

						break;
					case 3:
						List<String> factions = new ArrayList<>();
						MythicBukkit.inst().getMobManager().getMobTypes().forEach(m2 -> {
							if (m2.getFaction() != null && !factions.contains(m2.getFaction())) {
								factions.add(m2.getFaction());
							}
						});
						new InventoryEditor<String>(player, "", factions, (s) -> s,
								XMaterial.BLACK_BANNER, (fact) -> {
									switch (fact.getSlot()) {
									case 49:
										filter.put("faction", entity);

										mmfilter(player, mobs, filter);
										break;

									default:
										ItemStack item = fact.getItem();
										String t = fact.getT();
										if (entity.contains(t)) {
											item.removeEnchantment(Enchantment.DURABILITY);
											entity.remove(t);
										} else {
											item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
											ItemMeta meta = item.getItemMeta();
											meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
											item.setItemMeta(meta);
											entity.add(t);
										}
										break;
									}

								}, (fac) -> {
									fac.addinteractableSlot(49, XMaterial.EMERALD,
											"Validates Factions Selected", "");
								});
						break;
					case 26:
						// Returns to the list GUI showing the mobs that match the current filter
						// map, with the map kept.
						mmListGUI(player, Utils5.filtermm(mobs, filter), filter);
						break;

					default:
						break;
					}
				});
	}

	/**
	 * Applies each filter key in turn, and a mob must pass all of them. With {"internalname":
	 * "Boss", "faction": ["undead"]}, only mobs whose name contains "Boss" and whose faction is
	 * "undead" stay. Because every key must pass, HashMap's iteration order does not change the
	 * result; an unknown key removes every mob. The caller's list is not changed.
	 */
	public static List<MythicMob> filtermm(List<MythicMob> mobs, HashMap<String, Object> filter) {
		for (String key : filter.keySet()) {
			mobs = mobs.parallelStream().filter(mob -> {
				switch (key) {
				case "internalname":
					return mob.getInternalName().contains((CharSequence) filter.get(key));
				case "entityType":
					// The entity type is upper-cased before the lookup, while the stored names are
					// enum constant names.
					return ((List<String>) filter.get(key)).contains(Utils5.getEntityType(mob).toUpperCase());

				case "faction":
					return ((List<String>) filter.get(key)).contains(mob.getFaction());
				default:
					return false;
				}
			}).collect(Collectors.toList());
		}
		return mobs;
	}

	/**
	 * A mob with no readable entity type maps to ZOMBIE. The listed types are returned as they
	 * are, and any other type is passed to entitytypeVerif; getEntityType is called up to three
	 * times.
	 */
	public static MythicEntityType entitytypeVerifbaby(MythicMob mob) {
		if (Utils5.getEntityType(mob) == null)
			return MythicEntityType.ZOMBIE;
		else {
			switch (MythicEntityType.get(Utils5.getEntityType(mob))) {
			case ZOMBIE:
			case STRAY:
			case HUSK:
			case ZOMBIE_VILLAGER:
			case OCELOT:
			case RABBIT:
			case VILLAGER:
			case PIG:
			case WOLF:
			case SHEEP:
			case MUSHROOM_COW:
			case COW:
			case LLAMA:
			case CHICKEN:
			case HORSE:
			case ARMOR_STAND:
			case POLAR_BEAR:
				return MythicEntityType.get(Utils5.getEntityType(mob));
			default:
				return entitytypeVerif(mob);
			}
		}
	}

	/**
	 * Keeps PIG_ZOMBIE, ZOMBIFIED_PIGLIN, FOX, CAT, DROWNED and PANDA, and maps every other type,
	 * or an unreadable one, to ZOMBIE. The switch compares the constant's name string, so these
	 * constants are not referenced directly.
	 */
	@SuppressWarnings("removal")
	static MythicEntityType entitytypeVerif(MythicMob mob) {
		if (Utils5.getEntityType(mob) == null)
			return MythicEntityType.ZOMBIE;
		else {
			switch (MythicEntityType.get(Utils5.getEntityType(mob)).name()) {
			case "PIG_ZOMBIE":
			case "ZOMBIFIED_PIGLIN":
				return MythicEntityType.get(Utils5.getEntityType(mob));
			case "FOX":
				return MythicEntityType.get(Utils5.getEntityType(mob));
			case "CAT":
				return MythicEntityType.get(Utils5.getEntityType(mob));
			case "DROWNED":
				return MythicEntityType.get(Utils5.getEntityType(mob));
			case "PANDA":
				return MythicEntityType.get(Utils5.getEntityType(mob));
			default:
				return MythicEntityType.ZOMBIE;
			}

		}
	}

	/**
	 * The drop table's file is found by comparing short file names. The first match wins, and
	 * main-folder files come before pack files. Missing keys are shown as "null" because getString
	 * is used. A table whose file is not found gets no lore.
	 */
	public static List<String> droptableItemOnListGUI(DropTable dt) {
		List<String> lore = new ArrayList<>();
		File file = null;
		// The file list is rebuilt on each call, scanning the main folder and every pack folder.
		List<File> dtfiles = Utils5.getDroptableFilesList();

		for (File f : dtfiles) {
			if (f.getName().equals(dt.getFileName())){
				file = f;
				break;
			}
		}
		if(file == null) {
			Main.getInstance().getLogger().warning("check this droptable has an issue: " + dt.getInternalName());
			return lore;
		}
		// The values come from a config rebuilt from the matched file, not from the loaded
		// DropTable.
		MythicConfigImpl config = Utils5.getMythicConfig(dt.getInternalName(),file,"DropTables");
		lore.add("\u00a76File: \u00a7a" + dt.getFileName());
		lore.add("\u00a76TotalItems: \u00a7a" + config.getString("TotalItems"));
		lore.add("\u00a76MaxItems: \u00a7a" + config.getString("MaxItems"));
		lore.add("\u00a76MinItems: \u00a7a" + config.getString("MinItems"));
		lore.add("\u00a76BonusLuckItems: \u00a7a" + config.getString("BonusLuckItems"));
		lore.add("\u00a76BonusLevelItems: \u00a7a" + config.getString("BonusLevelItems"));
		// Each list heading is added even when its list is empty or missing.
		lore.add("\u00a76Conditions: \u00a7a");
		if (config.getStringList("Conditions") != null) {
			for (int index = 0; index < config.getStringList("Conditions").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("Conditions").get(index));
			}
		}
		lore.add("\u00a76TriggerConditions: \u00a7a");
		if (config.getStringList("TriggerConditions") != null) {
			for (int index = 0; index < config.getStringList("TriggerConditions").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("TriggerConditions").get(index));
			}
		}
		lore.add("\u00a76DropsPerLevel: \u00a7a");
		if (config.getStringList("DropsPerLevel") != null) {
			for (int index = 0; index < config.getStringList("DropsPerLevel").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("DropsPerLevel").get(index));
			}
		}
		lore.add("\u00a76Drops: \u00a7a");
		if (config.getStringList("Drops") != null) {
			for (int index = 0; index < config.getStringList("Drops").size(); ++index) {
				lore.add("          \u00a76- \u00a7a" + config.getStringList("Drops").get(index));
			}
		}
		return lore;
	}
}
