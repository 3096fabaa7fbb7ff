package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI5;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Paged list of MythicMobs items, 45 per page, with filter, create, back and page controls on the
 * bottom row.
 */
public class MythicMobsItemsListGUI extends GUI {
	
	private int page;
	private List<?> items;
	private Filter<?> f;
	
	public MythicMobsItemsListGUI(Player player, int page, Filter<?> f) {
		super(player, 54, "Items List");
		this.page = page;
		this.f = f;
		
		// Without a filter, every loaded item is listed in natural name order. With a filter, the
		// filter's own list is shown unchanged.
		if(f == null) {
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				items = ArrayUtils.sortList(Utils5.getMI5List(), io.lumine.mythic.core.items.MythicItem::getInternalName);
			} catch (Exception e) {
				items = ArrayUtils.sortList(Utils.getMIList(), MythicItem::getInternalName);
			}
		}else {
			items = f.getTs();
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	public MythicMobsItemsListGUI(Player player, Filter<?> f) {
		this(player, 1, f);
	}
	
	public MythicMobsItemsListGUI(Player player, int page) {
		this(player, page, null);
	}
	
	public MythicMobsItemsListGUI(Player player) {
		this(player, 1, null);
	}

	protected void setItems() {
		inv.clear();

		// Entries start at index (page - 1) * 45 and fill slots 0-44. The icon is the item
		// MythicMobs builds, the lore shows its file, material, amount and lore lines.
		for(int index = (page - 1)*45, i = 0; index < items.size() && i < 45; index++, i++) {
			List<String> lore = new ArrayList<>();
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				io.lumine.mythic.core.items.MythicItem mi5 = (io.lumine.mythic.core.items.MythicItem) items.get(index);
				lore.addAll(Arrays.asList("§6File: §a" + Utils5.getFileName(mi5), "§6Id: §a" + mi5.getMaterialName(), "§6Amount: §a" + mi5.getAmount(), "§6Lore:"));
				if(mi5.getConfig().getColorStringList("Lore") != null) mi5.getConfig().getColorStringList("Lore").forEach(line -> lore.add("          §6- §a" + line));
				createItem(inv, i, MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName()), mi5.getInternalName(), lore);
			}catch(Exception e) {
				MythicItem mi = (MythicItem) items.get(index);
				lore.addAll(Arrays.asList("§6File: §a" + mi.getFile(), "§6Id: §a" + mi.getMaterialName(), "§6Amount: §a" + mi.getAmount(), "§6Lore:"));
				if(mi.getConfig().getColorStringList("Lore") != null) mi.getConfig().getColorStringList("Lore").forEach(line -> lore.add("          §6- §a" + line));
				createItem(inv, i, MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()), mi.getInternalName(), lore);
			}
		}

		for (int i = 45; i < 6*9; i++) {
			createItem(inv, i, blank);
		}
		createItem(inv, 49, XMaterial.COMPASS, "Filter", "Click To Filter");
		createItem(inv, 47, XMaterial.EMERALD, "§2Create a new Item", "§a>>Click To create a new Item<<");
		itemPage(inv, page, items, "§6Current Page: §a" + page, "§6Number of Items can be selected: §a" + items.size());
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	public void click(Player player, int i, ItemStack item, ClickType view) {
		switch (i) {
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
			// The inventory is closed so the player can answer in chat. The file name is asked
			// first, then the item name.
			player.closeInventory();
			new ChatEditor(player, "Type a file name", (e) -> {
				new ChatEditor(player, "Type a name", (param) -> {
					try {
						Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
						Utils5.createMythicItem(player, e, param);
					}catch(Exception ex) {
						Utils.createMythicItem(player, e, param);
					}
				});
			});
			break;
		case 49:
			// A middle click clears the filter by reopening the full list. Other clicks open the
			// filter menu on the current list, or on the active filter's list and criteria.
			if(view == ClickType.MIDDLE) {
				new MythicMobsItemsListGUI(player);
				break;
			}
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if(f == null) {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICITEM, items);
				}else {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICITEM, f.getTs(), f.getObjs());
				}
			}catch(Exception e) {
				if(f == null) {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICITEM, items);
				}else {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICITEM, f.getTs(), f.getObjs());
				}
			}
			break;
		case 51:
			new DefaultSelectorGUI(player);
			break;
		case 53:
			if(items.size() > page*45) {
				page++;
				setItems();
			}
			break;
		default:
			// Slot i on page p maps to list index (p - 1) * 45 + i.
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				new MythicMobsItemsGUI(player, page, (io.lumine.mythic.core.items.MythicItem) items.get((page - 1)*45 + i), f);
			}catch(Exception e) {
				new MythicMobsItemsGUI(player, page, (MythicItem) items.get((page - 1)*45 + i), f);
			}
			break;
		}
	}
}
