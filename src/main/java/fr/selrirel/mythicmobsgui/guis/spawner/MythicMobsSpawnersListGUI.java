/*
 * Builds a 54-slot paged list of spawners. They are loaded from the newer API when its
 * MythicBukkit class is found and from the legacy API otherwise, or taken from an active filter.
 * The same probe-and-fallback appears again in setItems and click, so each cast uses the type
 * matching the API that was found. Slots 0-44 open the spawner editor. The bottom row pages, opens
 * the filter menu, creates a spawner through a chat prompt and MythicMobsNewSpawner, or goes back
 * to the default selector.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI5;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Paged list of spawners, 45 per page, with filter, create, back and page controls on the bottom
 * row. Each entry shows the spawner's settings as lore.
 */
public class MythicMobsSpawnersListGUI extends GUI {
	
	/**
	 * One-based page number; only slots 45 and 53 change it.
	 */
	private int page;
	/**
	 * Untyped because it holds newer-API or legacy MythicSpawner objects, depending on the load
	 * path that ran.
	 */
	private List<?> spawners;
	/**
	 * Null means the unfiltered list; it is passed on to the spawner editor and the filter menu.
	 */
	private Filter<?> f;
	
	/**
	 * The page is not checked against the list size; a page past the end shows no entries because
	 * the fill loop stops at the list size.
	 */
	public MythicMobsSpawnersListGUI(Player player, int page, Filter<?> f) {
		super(player, 54, "Spawners List");
		this.page = page;
		this.f = f;
		
		// Without a filter, every spawner is listed in natural name order. With a filter, the
		// filter's own list is shown unchanged.
		if(f == null) {
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				spawners = ArrayUtils.sortList(Utils5.getMS5List(), io.lumine.mythic.core.spawning.spawners.MythicSpawner::getInternalName);
			} catch (Exception e) {
				spawners = ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName);
			}
		}else {
			spawners = f.getTs();
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * The shorter constructors default the page to 1 and the filter to null.
	 */
	public MythicMobsSpawnersListGUI(Player player, Filter<?> f) {
		this(player, 1, f);
	}
	
	public MythicMobsSpawnersListGUI(Player player, int page) {
		this(player, page, null);
	}
	
	public MythicMobsSpawnersListGUI(Player player) {
		this(player, 1, null);
	}

	protected void setItems() {
		inv.clear();

		// Entries start at index (page - 1) * 45 and fill slots 0-44, with the same lore lines
		// as the spawner pickers of the commands.
		for(int index = (page - 1)*45, i = 0; index < spawners.size() && i < 45; index++, i++) {
			// Class.forName throws when the newer MythicBukkit class is absent, which sends this
			// slot to the legacy branch and its cast.
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner = (io.lumine.mythic.core.spawning.spawners.MythicSpawner) spawners.get(index);
				createItem(inv, i, XMaterial.SPAWNER, spawner.getInternalName(),
						"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
						"§6Mobs: §a" + spawner.getTypeName(),
						"§6MobsLevel: §a" + Utils5.getMobLevel(spawner),
						"§6MaxMobs: §a" + spawner.getMaxMobs().get(),
						"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
						"§6SpawnRadius: §a" + spawner.getSpawnRadius(),
						"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
						"§6SpawnerGroup: §a" + spawner.getGroup(),
						"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
						"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
						"§6LeashRange: §a" + spawner.getLeashRange(),
						"§6ShowFlames: §a" + spawner.isShowFlames(),
						"§6OnCooldown: §a" + spawner.isOnCooldown(),
						"§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
						"§6ActivationRange: §a" + spawner.getActivationRange(),
						"§6OnWarmup: §a" + spawner.isOnWarmup(),
						"§6Warmup: §a" + spawner.getWarmupSeconds(),
						"§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
						"§6Breakable: §a" + spawner.isBreakable(),
						"§6Conditions: §a" + spawner.getConditionList());
			}catch(Exception e) {
				MythicSpawner spawner = (MythicSpawner) spawners.get(index);
				createItem(inv, i, XMaterial.SPAWNER, spawner.getInternalName(),
						"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
						"§6Mobs: §a" + spawner.getTypeName(),
						"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
						"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
						"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
						"§6SpawnRadius: §a" + spawner.getSpawnRadius(),
						"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
						"§6SpawnerGroup: §a" + spawner.getGroup(),
						"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
						"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
						"§6LeashRange: §a" + spawner.getLeashRange(),
						"§6ShowFlames: §a" + spawner.isShowFlames(),
						"§6OnCooldown: §a" + spawner.isOnCooldown(),
						"§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
						"§6ActivationRange: §a" + spawner.getActivationRange(),
						"§6OnWarmup: §a" + spawner.isOnWarmup(),
						"§6Warmup: §a" + spawner.getWarmupSeconds(),
						"§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
						"§6Breakable: §a" + spawner.isBreakable(),
						"§6Conditions: §a" + spawner.getConditionList());
			}
		}

		// The whole bottom row starts as blank filler before the controls are placed, so slots 46,
		// 48, 50 and 52 stay filler, and click ignores them.
		for (int i = 45; i < 6*9; i++) {
			createItem(inv, i, blank);
		}
		createItem(inv, 49, XMaterial.COMPASS, "Filter", "Click To Filter");
		createItem(inv, 47, XMaterial.EMERALD, "§2Create a new Spawner", "§a>>Click To create a new Spawner<<");
		// The lore reports the page and the total count, for example "Number of Spawners can be
		// selected: 120" for 120 spawners.
		itemPage(inv, page, spawners, "§6Current Page: §a" + page, "§6Number of Spawners can be selected: §a" + spawners.size());
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	public void click(Player player, int i, ItemStack item, ClickType view) {
		switch (i) {
		// Going back works only from page 2 upward, and it redraws this same inventory rather than
		// opening a new GUI.
		case 45:
			if(page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:
		case 48:
		case 50:
		case 52:
			break;
		case 47:
			// The inventory is closed so the player can type the name in chat. Dots become
			// underscores before the name is checked, as in the createspawner command.
			player.closeInventory();
			new ChatEditor(player, "Type a spawner name", (param) -> {
				// For example "cave.boss" becomes "cave_boss", and that is the name checked and
				// then created.
				String name = param.replace(".", "_");
				boolean unused;
				try {
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					// A null result from getSpawnerByName means no spawner has that name yet.
					unused = MythicBukkit.inst().getSpawnerManager().getSpawnerByName(name) == null;
				}catch(Exception e) {
					unused = MythicMobs.inst().getSpawnerManager().getSpawnerByName(name) == null;
				}
				// A taken name only sends an error message; no menu is reopened, since the
				// inventory was closed for the chat prompt.
				if(unused) {
					new MythicMobsNewSpawner(player, name);
				}else {
					MessageUtils.senderrormsg(player, "The spawner named §e" + name + " §calready exist");
				}
			});
			break;
		case 49:
			// A middle click clears the filter by reopening the full list. Other clicks open the
			// filter menu on the current list, or on the active filter's list and criteria.
			if(view == ClickType.MIDDLE) {
				new MythicMobsSpawnersListGUI(player);
				break;
			}
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if(f == null) {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICSPAWNER, spawners);
				}else {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICSPAWNER, f.getTs(), f.getObjs());
				}
			}catch(Exception e) {
				if(f == null) {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICSPAWNER, spawners);
				}else {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICSPAWNER, f.getTs(), f.getObjs());
				}
			}
			break;
		case 51:
			new DefaultSelectorGUI(player);
			break;
		case 53:
			// Next moves only when entries lie past this page: with 90 spawners, page 2 shows
			// entries 45-89, 90 > 90 is false, and the page stays.
			if(spawners.size() > page*45) {
				page++;
				setItems();
			}
			break;
		default:
			// Slot i on page p maps to list index (p - 1) * 45 + i.
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				// Page 2, slot 3 opens entry 48; the page and filter go along to the editor.
				new MythicMobsMythicSpawnersGUI(player, (io.lumine.mythic.core.spawning.spawners.MythicSpawner) spawners.get((page - 1)*45 + i), page, f);
			}catch(Exception e) {
				new MythicMobsMythicSpawnersGUI(player, (MythicSpawner) spawners.get((page - 1)*45 + i), page, f);
			}
			break;
		}
	}
}
