/*
 * Lists the strings stored under one configuration key of a single MythicMobs item, mob, drop
 * table, random spawner, skill or spawner, in both io.lumine.xikage and io.lumine.mythic types,
 * and deletes the entry the player clicks. Each constructor sets exactly one entity field, reads
 * the entries into line, draws page 1 and opens the inventory. Later drawing, removal and return
 * all branch on which entity field is non-null. A click on a content slot becomes a list index. A
 * list overload re-reads the entries and removes that index, and a setItem overload hands the
 * result to a Utils or Utils5 save method.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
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
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Uses a 54-slot inventory. Slots 0 to 44 show up to 45 entries of the current page, and the
 * bottom row 45 to 53 holds the controls that click handles.
 */
public class RemoveLineListGUI extends GUI {

	/**
	 * page is this list's own 1-based page. page2 is never changed here; it is only handed back to
	 * the parent GUI and the save methods.
	 */
	private int page, page2;
	/**
	 * Each constructor sets exactly one of the entity fields below, and setItems and click test
	 * them in turn. Unsuffixed fields hold io.lumine.xikage types; 5-suffixed fields hold
	 * io.lumine.mythic types.
	 */
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem mi5;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private MythicDropTable mdt;
	private DropTable dt;
	private io.lumine.mythic.core.drops.DropTable dt5;
	private RandomSpawner rs;
	private io.lumine.mythic.core.spawning.random.RandomSpawner rs5;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private MythicSpawner spawner;
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	/**
	 * Configuration key whose string list is shown. The two spawner constructors never assign it,
	 * so it stays null for spawners.
	 */
	private String type;
	/**
	 * Only the drop table constructors set file, and it is passed on to their save and return
	 * calls. fc is loaded only in the MythicDropTable constructor, to build mc.
	 */
	private File file;
	private FileConfiguration fc;
	/**
	 * mc holds the xikage config for drop tables, random spawners and skills, and mc5 holds the
	 * io.lumine.mythic config for their 5-suffixed counterparts. The list overloads for these
	 * types read from these fields, not from the entity.
	 */
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	private Filter<?> f;
	/**
	 * Entries read at construction. They drive drawing, the next-page limit and the shown count,
	 * and click itself never reassigns them.
	 */
	private List<String> line;

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param mi MythicItem
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, MythicItem mi, int page2,
			String type, Filter<?> f) {
		// The inventory title is the item's internal name. line is assigned only when the getter
		// returns non-null, and setItems must run before openInventory so the player sees a filled
		// page.
		super(player, 54, mi.getInternalName());
		this.mi = mi;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// Items are read with getColorStringList, unlike the other types. list(MythicItem, int)
		// uses the same getter, so the indices shown and the indices removed refer to the same
		// list.
		if (mi.getConfig().getColorStringList(type) != null)
			line = mi.getConfig().getColorStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param mm MythicMob
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, MythicMob mm, int page2,
			String type, Filter<?> f) {
		super(player, 54, mm.getInternalName());
		this.mm = mm;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// Mob entries come straight from the mob's own config, the same source list(MythicMob,
		// int) reads on removal.
		if (mm.getConfig().getStringList(type) != null)
			line = mm.getConfig().getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param rs RandomSpawner
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, RandomSpawner rs, int page2,
			String type, Filter<?> f) {
		super(player, 54, rs.name);
		this.rs = rs;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// The random spawner's config is fetched once and kept in mc, so list(RandomSpawner, int)
		// and the save in setItem use the same config object.
		mc = Utils.getRandomSpawnerMythicConfig(rs);
		if (mc.getStringList(type) != null)
			line = mc.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param spawner MythicSpawner
	 * @param page2 page of GUI
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, MythicSpawner spawner, int page2,
			Filter<?> f) {
		super(player, 54, spawner.getInternalName());
		this.spawner = spawner;
		this.page2 = page2;
		this.f = f;
		page = 1;
		// Spawner conditions come from the spawner itself, not from a key, which is why this
		// constructor takes no type.
		line = spawner.getConditionList();
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param mdt MythicDropTable
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, MythicDropTable mdt, int page2,
			String type, File file, Filter<?> f) {
		super(player, 54, Utils.getInternalName(mdt));
		this.mdt = mdt;
		this.page2 = page2;
		this.type = type;
		this.file = file;
		this.f = f;
		page = 1;
		// The file is parsed as YAML and given, with the drop table, to Utils.getConfig, which
		// builds the config the entries are read from.
		fc = YamlConfiguration.loadConfiguration(file);
		mc = Utils.getConfig(mdt, file, fc);
		if (mc.getStringList(type) != null)
			line = mc.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param dt DropTable
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, DropTable dt, int page2,
			String type, File file, Filter<?> f) {
		super(player, 54, dt.getInternalName());
		this.dt = dt;
		this.page2 = page2;
		this.type = type;
		this.file = file;
		this.f = f;
		page = 1;
		// Unlike the MythicDropTable case, no YAML is loaded here; Utils.getConfig receives only
		// the table and the file.
		mc = Utils.getConfig(dt, file);
		if (mc.getStringList(type) != null)
			line = mc.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param ms Skill
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, Skill ms, int page2, String type,
			Filter<?> f) {
		super(player, 54, ms.getInternalName());
		this.ms = ms;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		mc = Utils.getSkillMythicConfig(ms);
		if (mc.getStringList(type) != null)
			line = mc.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param mi MythicItem
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player,
			io.lumine.mythic.core.items.MythicItem mi, int page2, String type,
			Filter<?> f) {
		super(player, 54, mi.getInternalName());
		this.mi5 = mi;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// Same color-aware getter as the xikage item constructor, matched by
		// list(io.lumine.mythic.core.items.MythicItem, int).
		if (mi.getConfig().getColorStringList(type) != null)
			line = mi.getConfig().getColorStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param mm MythicMob
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player,
			io.lumine.mythic.api.mobs.MythicMob mm, int page2, String type,
			Filter<?> f) {
		super(player, 54, mm.getInternalName());
		this.mm5 = mm;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		if (mm.getConfig().getStringList(type) != null)
			line = mm.getConfig().getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param dt DropTable
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player,
			io.lumine.mythic.core.drops.DropTable dt, int page2, String type,
			File file, Filter<?> f) {
		super(player, 54, dt.getInternalName());
		this.dt5 = dt;
		this.page2 = page2;
		this.type = type;
		this.file = file;
		this.f = f;
		page = 1;
		// The config is looked up through Utils5 from the table's internal name, the file and the
		// DropTables category string.
		mc5 = Utils5.getMythicConfig(dt.getInternalName(), file, "DropTables");
		if (mc5.getStringList(type) != null)
			line = mc5.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param rs RandomSpawner
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player,
			io.lumine.mythic.core.spawning.random.RandomSpawner rs, int page2,
			String type, Filter<?> f) {
		super(player, 54, rs.getName());
		this.rs5 = rs;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// Fetched once into mc5 so that removal re-reads the same config.
		mc5 = Utils5.getRandomSpawnerMythicConfig(rs);
		if (mc5.getStringList(type) != null)
			line = mc5.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param spawner MythicSpawner
	 * @param page2 page of GUI
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player,
			io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner,
			int page2, Filter<?> f) {
		super(player, 54, spawner.getInternalName());
		this.spawner5 = spawner;
		this.page2 = page2;
		this.f = f;
		page = 1;
		// Conditions are fetched through Utils5, the same call list(spawner5 type, int) uses on
		// removal.
		line = Utils5.getConditions(spawner);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Remove line list GUI
	 * 
	 * @param player player
	 * @param ms Skill
	 * @param page2 page of GUI
	 * @param type type of lines
	 * @param f page filter
	 */
	public RemoveLineListGUI(Player player, io.lumine.mythic.api.skills.Skill ms,
			int page2, String type, Filter<?> f) {
		super(player, 54, ms.getInternalName());
		this.ms5 = ms;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		page = 1;
		// Skill config is kept in mc5, as for the other io.lumine.mythic types.
		mc5 = Utils5.getSkillMythicConfig(ms);
		if (mc5.getStringList(type) != null)
			line = mc5.getStringList(type);
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Clears every slot first, so entries from the previous page do not remain when paging.
		inv.clear();
		if (line.size() > (page - 1) * 45) {
			int i = 0;
			// Each block starts at the page's first index, adds entries in list order and stops
			// after 45. Click assumes that slot k holds entry (page - 1) * 45 + k. The switch only
			// picks an icon per key. A key not listed adds no item but still counts toward the 45.
			if (mi != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Enchantments":
						addItem(inv, XMaterial.ENCHANTING_TABLE.parseItem(),
								line.get(j));
						break;
					case "BannerLayers":
						addItem(inv, XMaterial.BLACK_BANNER.parseItem(),
								line.get(j));
						break;
					case "Hide":
						addItem(inv, XMaterial.END_PORTAL_FRAME.parseItem(),
								line.get(j));
						break;
					case "Lore":
						addItem(inv,
								XMaterial.WRITTEN_BOOK.parseItem(),
								line.get(j));
						break;
					case "PotionEffects":
						addItem(inv, XMaterial.POTION.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			// Mob keys map to their own icons; the Drops key of a mob shows a chest rather than
			// the shulker box used for drop tables.
			if (mm != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Drops":
						addItem(inv, XMaterial.CHEST.parseItem(),
								line.get(j));
						break;
					case "DamageModifiers":
						addItem(inv, XMaterial.GOLDEN_SWORD.parseItem(),
								line.get(j));
						break;
					case "KillMessages":
						addItem(inv,
								XMaterial.WITHER_SKELETON_SKULL.parseItem(),
								line.get(j));
						break;
					case "Equipment":
						addItem(inv,
								XMaterial.IRON_CHESTPLATE.parseItem(),
								line.get(j));
						break;
					case "AIGoalSelectors":
						addItem(inv, XMaterial.ZOMBIE_HEAD.parseItem(),
								line.get(j));
						break;
					case "AITargetSelectors":
						addItem(inv,
								XMaterial.SKELETON_SKULL.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			// The MythicDropTable block and the DropTable blocks below use the same key-to-icon
			// choices.
			if (mdt != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Drops":
						addItem(inv,
								XMaterial.BLACK_SHULKER_BOX.parseItem(),
								line.get(j));
						break;
					case "TriggerConditions":
						addItem(inv,
								XMaterial.BEACON.parseItem(),
								line.get(j));
						break;
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					case "DropsPerLevel":
						addItem(inv,
								XMaterial.EXPERIENCE_BOTTLE.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (dt != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Drops":
						addItem(inv,
								XMaterial.BLACK_SHULKER_BOX.parseItem(),
								line.get(j));
						break;
					case "TriggerConditions":
						addItem(inv,
								XMaterial.BEACON.parseItem(),
								line.get(j));
						break;
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					case "DropsPerLevel":
						addItem(inv,
								XMaterial.EXPERIENCE_BOTTLE.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (mi5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Enchantments":
						addItem(inv, XMaterial.ENCHANTING_TABLE.parseItem(),
								line.get(j));
						break;
					case "BannerLayers":
						addItem(inv,
								XMaterial.BLACK_BANNER.parseItem(),
								line.get(j));
						break;
					case "Hide":
						addItem(inv, XMaterial.END_PORTAL_FRAME.parseItem(),
								line.get(j));
						break;
					case "Lore":
						addItem(inv,
								XMaterial.WRITTEN_BOOK.parseItem(),
								line.get(j));
						break;
					case "PotionEffects":
						addItem(inv, XMaterial.POTION.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (mm5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Drops":
						addItem(inv, XMaterial.CHEST.parseItem(),
								line.get(j));
						break;
					case "DamageModifiers":
						addItem(inv, XMaterial.GOLDEN_SWORD.parseItem(),
								line.get(j));
						break;
					case "KillMessages":
						addItem(inv,
								XMaterial.WITHER_SKELETON_SKULL.parseItem(),
								line.get(j));
						break;
					case "Equipment":
						addItem(inv,
								XMaterial.IRON_CHESTPLATE.parseItem(),
								line.get(j));
						break;
					case "AIGoalSelectors":
						addItem(inv, XMaterial.ZOMBIE_HEAD.parseItem(),
								line.get(j));
						break;
					case "AITargetSelectors":
						addItem(inv,
								XMaterial.SKELETON_SKULL.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (dt5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Drops":
						addItem(inv,
								XMaterial.BLACK_SHULKER_BOX.parseItem(),
								line.get(j));
						break;
					case "TriggerConditions":
						addItem(inv,
								XMaterial.BEACON.parseItem(),
								line.get(j));
						break;
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					case "DropsPerLevel":
						addItem(inv,
								XMaterial.EXPERIENCE_BOTTLE.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			// Random spawners only have an icon for the Conditions key.
			if (rs5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (rs != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			// No switch on type here. Spawner instances leave type null, and switching on a null
			// String throws NullPointerException. Every spawner condition gets the brick icon.
			if (spawner != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					addItem(inv, XMaterial.BRICK.parseItem(),
							line.get(j));
					i++;
					if (i == 45)
						break;
				}
			}
			if (spawner5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					addItem(inv, XMaterial.BRICK.parseItem(),
							line.get(j));
					i++;
					if (i == 45)
						break;
				}
			}
			// Skills distinguish three condition keys, each with its own icon.
			if (ms5 != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					case "TargetConditions":
						addItem(inv,
								XMaterial.ARROW.parseItem(),
								line.get(j));
						break;
					case "TriggerConditions":
						addItem(inv,
								XMaterial.BEACON.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
			if (ms != null) {
				for (int j = (page - 1) * 45; j < line.size(); j++) {
					switch (type) {
					case "Conditions":
						addItem(inv,
								XMaterial.BRICK.parseItem(),
								line.get(j));
						break;
					case "TargetConditions":
						addItem(inv,
								XMaterial.ARROW.parseItem(),
								line.get(j));
						break;
					case "TriggerConditions":
						addItem(inv,
								XMaterial.BEACON.parseItem(),
								line.get(j));
						break;
					default:
						break;
					}
					i++;
					if (i == 45)
						break;
				}
			}
		}
		// Lays the filler across the whole control row first. itemPage and the back button are
		// placed afterwards, on top of this filler.
		for (int i = 45; i < 54; i++)
			createItem(inv, i, blank);
		// itemPage receives the current page, the full list and two labels that show the page
		// number and the total entry count.
		itemPage(inv, page, line, "§6Current Page: §a" + page,
				"§6Number of lines can be selected: §a" + line.size());
		// Slot 51 is the back button that click answers.
		createItem(inv, 51, XMaterial.BARRIER.parseItem(), "Back");
	}

	/**
	 * Each setItem overload passes the shortened list to its type's save method together with
	 * page2, the filter and the key.
	 */
	private void setItem(MythicItem mi, Player player, List<?> line, String type) {
		Utils.saveMI(player, mi, page2, f, type, line);
	}

	private void setItem(MythicMob mm, Player player, List<?> line, String type) {
		Utils.saveMM(player, mm, page2, f, type, line);
	}

	private void setItem(MythicDropTable mdt, Player player, List<?> line,
			String type) {
		// The drop table saves also receive file, the file the constructor read from.
		Utils.saveMDT(player, mdt, page2, file, f, type, line);
	}

	private void setItem(DropTable dt, Player player, List<?> line, String type) {
		Utils.saveDT(player, dt, page2, file, f, type, line);
	}

	private void setItem(RandomSpawner rs, Player player, List<?> line,
			String type) {
		// The xikage random spawner is saved by name, with mc, the config its entries were read
		// from.
		Utils.saveRS(player, rs.name, page2, mc, f, type, line);
	}

	private void setItem(MythicSpawner spawner, Player player, List<String> line) {
		// The conditions are written into the spawner's conditions field by reflection before it
		// is saved. The spawner GUI is then reopened at page2.
		JavaReflectionUtils.setField(spawner, line, "conditions");
		Utils.saveMythicSpawner(spawner);
		new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
	}

	private void setItem(io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, Player player, List<String> line) {
		// Same steps as for the xikage spawner, using Utils5 to save.
		JavaReflectionUtils.setField(spawner, line, "conditions");
		Utils5.saveMythicSpawner(spawner);
		new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
	}

	private void setItem(Skill ms, Player player, List<?> line, String type) {
		Utils.saveMS(player, ms, page2, f, type, line);
	}

	private void setItem(io.lumine.mythic.core.items.MythicItem mi, Player player, List<?> line, String type) {
		Utils5.saveMI(player, mi, page2, f, type, line);
	}

	private void setItem(io.lumine.mythic.api.mobs.MythicMob mm, Player player, List<?> line, String type) {
		Utils5.saveMM(player, mm, page2, f, type, line);
	}

	private void setItem(io.lumine.mythic.core.drops.DropTable dt, Player player, List<?> line, String type) {
		Utils5.saveDT(player, dt, page2, file, f, type, line);
	}

	private void setItem(io.lumine.mythic.core.spawning.random.RandomSpawner rs, Player player, List<?> line, String type) {
		Utils5.saveRS(player, rs, page2, f, type, line);
	}

	private void setItem(io.lumine.mythic.api.skills.Skill ms, Player player, List<?> line, String type) {
		Utils5.saveMS(player, ms, page2, f, type, line);
	}

	/**
	 * Each list overload re-reads the entries from the same source its constructor used and
	 * removes the entry at index i by position. List.remove(int) throws IndexOutOfBoundsException
	 * when i is at or past the list's size.
	 */
	private List<String> list(MythicItem mi, int i) {
		List<String> line = mi.getConfig().getColorStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(MythicMob mm, int i) {
		List<String> line = mm.getConfig().getStringList(type);
		line.remove(i);
		return line;
	}

	/**
	 * The parameter only selects the overload; the entries come from mc, which the constructor
	 * built from file.
	 */
	private List<String> list(MythicDropTable mdt, int i) {
		List<String> line = mc.getStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(DropTable dt, int i) {
		List<String> line = mc.getStringList(type);
		line.remove(i);
		return line;
	}

	/**
	 * Reads from mc, the config fetched once in the random spawner constructor.
	 */
	private List<String> list(RandomSpawner rs, int i) {
		List<String> line = mc.getStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(MythicSpawner spawner, int i) {
		List<String> line = spawner.getConditionList();
		line.remove(i);
		return line;
	}

	private List<String> list(io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, int i) {
		List<String> line = Utils5.getConditions(spawner);
		line.remove(i);
		return line;
	}

	/**
	 * The skill itself is not consulted; mc was filled from it at construction.
	 */
	private List<String> list(Skill ms, int i) {
		List<String> line = mc.getStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(io.lumine.mythic.core.items.MythicItem mi, int i) {
		List<String> line = mi.getConfig().getColorStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(io.lumine.mythic.api.mobs.MythicMob mm, int i) {
		List<String> line = mm.getConfig().getStringList(type);
		line.remove(i);
		return line;
	}

	/**
	 * The 5-suffixed drop table, random spawner and skill overloads read from mc5 in the same way.
	 */
	private List<String> list(io.lumine.mythic.core.drops.DropTable dt, int i) {
		List<String> line = mc5.getStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(io.lumine.mythic.core.spawning.random.RandomSpawner rs, int i) {
		List<String> line = mc5.getStringList(type);
		line.remove(i);
		return line;
	}

	private List<String> list(io.lumine.mythic.api.skills.Skill ms, int i) {
		List<String> line = mc5.getStringList(type);
		line.remove(i);
		return line;
	}

	@Override
	public void click(Player player, int i, ItemStack item, ClickType ct) {
		// Slots 0 to 44 remove an entry, 45 and 53 page, and 51 goes back. The other bottom-row
		// slots do nothing.
		switch (i) {
		case 45:
			// Keeps the page from going below 1.
			if (page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 52:
			break;
		case 51:
			// Reopens the editing GUI of whichever entity this instance holds, at page2. Only one
			// field is set, so only one GUI opens.
			if (mi5 != null)
				new MythicMobsItemsGUI(player, page2, mi5, f);
			if (mm5 != null)
				new MythicMobsMobsGUI(player, mm5, page2, f);
			if (dt5 != null)
				new MythicMobsDropTablesGUI(player, dt5,page2, file, f);
			if (rs5 != null)
				new MythicMobsRandomSpawnersGUI(player, rs5, page2, f);
			if (ms5 != null)
				new MythicMobsSkillsGUI(player, ms5, page2, f);
			if (spawner5 != null)
				new MythicMobsMythicSpawnersGUI(player, spawner5, page2, f);
			if (mi != null)
				new MythicMobsItemsGUI(player, page2, mi, f);
			if (mm != null)
				new MythicMobsMobsGUI(player, mm, page2, f);
			if (mdt != null)
				new MythicMobsDropTablesGUI(player, mdt, page2, file, f);
			if (dt != null)
				new MythicMobsDropTablesGUI(player, dt, page2, file, f);
			if (rs != null)
				new MythicMobsRandomSpawnersGUI(player, rs, page2, f);
			if (ms != null)
				new MythicMobsSkillsGUI(player, ms, page2, f);
			if (spawner != null)
				new MythicMobsMythicSpawnersGUI(player, spawner, page2, f);
			break;
		case 53:
			// Advances only while entries remain past this page. With 46 lines, page 1 passes
			// because 46 > 45, and page 2 shows entry 45. On page 2 the test is 46 > 90, so there
			// is no page 3.
			if (line.size() > page * 45) {
				page++;
				setItems();
			}
			break;
		default:
			// Turns the slot into a list index; on page 2, slot 3 is entry 48. The matching list
			// overload removes that entry and setItem saves it. Only the branch for the set field
			// runs.
			if (mi5 != null)
				setItem(mi5, player,
						list(mi5, (page - 1) * 45 + i),
						type);
			if (mm5 != null)
				setItem(mm5, player,
						list(mm5, (page - 1) * 45 + i),
						type);
			if (dt5 != null)
				setItem(dt5, player,
						list(dt5, (page - 1) * 45 + i),
						type);
			if (rs5 != null)
				setItem(rs5, player,
						list(rs5, (page - 1) * 45 + i),
						type);
			if (ms5 != null)
				setItem(ms5, player,
						list(ms5, (page - 1) * 45 + i),
						type);
			// Spawner overloads take no key, because spawner conditions are not stored under a
			// type.
			if (spawner5 != null)
				setItem(spawner5, player,
						list(spawner5, (page - 1) * 45 + i));
			if (mi != null)
				setItem(mi, player, list(mi, (page - 1) * 45 + i),
						type);
			if (mm != null)
				setItem(mm, player, list(mm, (page - 1) * 45 + i),
						type);
			if (mdt != null)
				setItem(mdt, player,
						list(mdt, (page - 1) * 45 + i), type);
			if (dt != null)
				setItem(dt, player, list(dt, (page - 1) * 45 + i),
						type);
			if (rs != null)
				setItem(rs, player, list(rs, (page - 1) * 45 + i),
						type);
			if (ms != null)
				setItem(ms, player, list(ms, (page - 1) * 45 + i),
						type);
			if (spawner != null)
				setItem(spawner, player,
						list(spawner, (page - 1) * 45 + i));
			break;
		}
	}
}
