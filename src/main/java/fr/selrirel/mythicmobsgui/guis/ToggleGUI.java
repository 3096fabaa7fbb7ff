/*
 * Shows a hopper menu with a "true" and a "false" button that set one option, named by type,
 * inside a string list. The list is read from the config key ctype for skills, drop tables and
 * random spawners, and from the condition list for mythic spawners. Each constructor stores one
 * source object, loads its list into values and opens the inventory. On click, entries whose first
 * word is type are removed and "type true" or "type false" is appended. The list is then saved
 * through the Utils or Utils5 method that matches whichever source field is non-null. Spawner
 * sources are written back by reflection into their "conditions" field and then saved, and the
 * spawner menu is reopened.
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
import io.lumine.mythic.core.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class ToggleGUI extends GUI {
	
	private int page;
	
	private MythicDropTable mythicDropTable;
	private DropTable dropTable;
	
	private RandomSpawner implRandomSpawner;
	private io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner randomSpawner;
	
	private io.lumine.mythic.core.drops.DropTable implDropTable;
	
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill apiSkill;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner implSpawner;
	
	private File file;
	private String type;
	private String ctype;
	
	private MythicConfig config;
	private MythicConfigImpl implConfig;
	private FileConfiguration fileConfig;
	
	/**
	 * Holds the working list that click() edits in place before saving it.
	 */
	private List<String> values = new ArrayList<String>();
	
	private Filter<?> filter;
	
	public ToggleGUI(Player player, MythicDropTable mythicDropTable, int page, File file, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, Utils.getInternalName(mythicDropTable));
		this.mythicDropTable = mythicDropTable;
		this.page = page;
		this.file = file;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		// The YAML file is read fresh from disk, and both the file and its parsed form are handed
		// to Utils.getConfig to build the config wrapper.
		this.fileConfig = YamlConfiguration.loadConfiguration(file);
		this.config = Utils.getConfig(mythicDropTable, file, fileConfig);
		values = config.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	@SuppressWarnings("unchecked")
	public ToggleGUI(Player player, DropTable dropTable, int page, File file, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, dropTable.getInternalName());
		this.dropTable = dropTable;
		this.page = page;
		this.file = file;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		try {
			// Loads the YamlConfiguration class bundled with MythicMobs by name, then calls its
			// loadConfiguration(File) on a new instance and wraps the result in a MythicConfig
			// named after the drop table. Any failure only prints the stack trace.
			Class<?> yamlClass = Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
			config = new MythicConfig(dropTable.getInternalName(), file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) yamlClass.getDeclaredMethod("loadConfiguration", File.class).invoke(yamlClass.newInstance(), file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		values = config.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, Skill skill, int page, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, skill.getInternalName());
		this.skill = skill;
		this.page = page;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		this.config = skill.getConfig();
		this.values = config.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner randomSpawner, int page, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, randomSpawner.name);
		this.randomSpawner = randomSpawner;
		this.filter = filter;
		this.page = page;
		this.type = type;
		this.ctype = ctype;
		int index = 1;
		config = Utils.getRandomSpawnerMythicConfig(randomSpawner);
		values = config.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Spawner constructors take no ctype. Their values are the spawner's own condition list, which
	 * click() stores back into the spawner by reflection.
	 */
	public ToggleGUI(Player player, MythicSpawner spawner, int page, String type, Filter<?> filter) {
		super(player, InventoryType.HOPPER, spawner.getInternalName());
		this.spawner = spawner;
		this.filter = filter;
		this.page = page;
		this.type = type;
		int index = 1;
		values = spawner.getConditionList();
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, io.lumine.mythic.core.spawning.spawners.MythicSpawner implSpawner, int page, String type, Filter<?> filter) {
		super(player, InventoryType.HOPPER, implSpawner.getInternalName());
		this.implSpawner = implSpawner;
		this.filter = filter;
		this.page = page;
		this.type = type;
		int index = 1;
		values = implSpawner.getConditionList();
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, RandomSpawner implRandomSpawner, int page, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, implRandomSpawner.getName());
		this.implRandomSpawner = implRandomSpawner;
		this.page = page;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		int index = 1;
		// Random spawner and drop table configs come from Utils5 helpers. The drop table version
		// looks the table up by internal name under the "DropTables" section of the given file.
		implConfig = Utils5.getRandomSpawnerMythicConfig(implRandomSpawner);
		values = implConfig.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, io.lumine.mythic.core.drops.DropTable implDropTable, int page, File file, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, implDropTable.getInternalName());
		this.implDropTable = implDropTable;
		this.page = page;
		this.file = file;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		implConfig = Utils5.getMythicConfig(implDropTable.getInternalName(), file, "DropTables");
		values = implConfig.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}
	
	public ToggleGUI(Player player, io.lumine.mythic.api.skills.Skill apiSkill, int page, String type, String ctype, Filter<?> filter) {
		super(player, InventoryType.HOPPER, apiSkill.getInternalName());
		this.apiSkill = apiSkill;
		this.page = page;
		this.type = type;
		this.ctype = ctype;
		this.filter = filter;
		this.implConfig = Utils5.getSkillMythicConfig(apiSkill);
		this.values = implConfig.getStringList(ctype);
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		for (int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, blank);
		}
		createItem(inv, 1, XMaterial.LIME_WOOL, "true");
		createItem(inv, 3, XMaterial.RED_WOOL, "false");
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		// Only the two button slots act. Because of that, the display name read below is always
		// "true" or "false", and clicks on the blank filler change nothing.
		if (slot != 1 && slot != 3) return;
		// Drops existing entries for this option. The match is on the first word, so type "Foo"
		// does not match "FooBar true".
		for (int index = values.size() - 1; index >= 0; index--) {
			if (values.get(index).split(" ")[0].equals(type)) values.remove(index);
		}
		// Example: with type "Foo" and the red button, the appended entry is "Foo false".
		values.add(type+" "+item.getItemMeta().getDisplayName());
		if (implDropTable != null) Utils5.saveDT(player, implDropTable, page, file, filter, ctype, values);
		if (apiSkill != null) Utils5.saveMS(player, apiSkill, page, filter, ctype, values);
		if (implRandomSpawner != null) Utils5.saveRS(player, implRandomSpawner, page, filter, ctype, values);
		if (implSpawner != null) {
			JavaReflectionUtils.setField(implSpawner, values, "conditions");
			Utils5.saveMythicSpawner(implSpawner);
			new MythicMobsMythicSpawnersGUI(player, implSpawner, page, filter);
		}
		// The old-API random spawner is saved by its name, and the loaded config is passed along
		// too.
		if (randomSpawner != null) Utils.saveRS(player, randomSpawner.name, page, config, filter, ctype, values);
		if (skill != null) Utils.saveMS(player, skill, page, filter, ctype, values);
		if (mythicDropTable != null) Utils.saveMDT(player, mythicDropTable, page, file, filter, ctype, values);
		if (dropTable != null) Utils.saveDT(player, dropTable, page, file, filter, ctype, values);
		// Like the newer-API spawner branch above: the edited list replaces the spawner's
		// conditions field, the spawner is saved, and the spawner menu is reopened for the player.
		if (spawner != null) {
			JavaReflectionUtils.setField(spawner, values, "conditions");
			Utils.saveMythicSpawner(spawner);
			new MythicMobsMythicSpawnersGUI(player, spawner, page, filter);
		}
	}
}
