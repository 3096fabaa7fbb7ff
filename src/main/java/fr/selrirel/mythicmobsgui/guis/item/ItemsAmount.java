/*
 * Offers stack amounts 1 to 64 as paged gold-nugget buttons and saves the clicked number as the
 * item's "Amount" setting. Each constructor accepts one of two MythicItem classes, starts on page
 * 1 and opens the menu. setItems redraws from the page field, slots 45 and 53 change page, and
 * slot 51 returns to MythicMobsItemsGUI at backPage. A click on any other slot is saved through
 * Utils or Utils5, depending on which item field is set.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ItemsAmount extends GUI {
	private int page;
	private int backPage;
	private List<Integer> amounts = new ArrayList<Integer>();
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem coreItem;
	private Filter<?> filter;
	
	public ItemsAmount(Player player, MythicItem mi, int backPage, Filter<?> filter) {
		super(player, 54, mi.getInternalName());
		this.backPage = backPage;
		this.mi = mi;
		this.filter = filter;
		for (int i = 1; i < 65; i++) {
			amounts.add(i);
		}
		page = 1;
		setItems();
		player.openInventory(inv);
	}
	
	public ItemsAmount(Player player, io.lumine.mythic.core.items.MythicItem coreItem, int backPage, Filter<?> filter) {
		super(player, 54, coreItem.getInternalName());
		this.backPage = backPage;
		this.coreItem = coreItem;
		this.filter = filter;
		for (int i = 1; i < 65; i++) {
			amounts.add(i);
		}
		page = 1;
		setItems();
		player.openInventory(inv);
	}
	
	@Override
	protected void setItems() {
		inv.clear();
		// Each page holds 45 entries, starting at index (page - 1) * 45. With 64 amounts, page 1
		// shows 1 to 45 and page 2 shows 46 to 64.
		if (amounts.size() > ((page - 1)*45)) {
			int count = 0;
			for (int i = (page - 1)*45; i < amounts.size(); i++) {
				count++;
				addItem(inv, XMaterial.GOLD_NUGGET.parseItem(), amounts.get(i)+"");
				if  (count == 45) {
					break;
				}
			}
		}
		// The bottom row is blanked first, so whatever itemPage and the Back barrier at slot 51
		// place afterwards replaces the filler.
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page, amounts);
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType clickType) {
		switch (slot) {
			case 45: {
				if (page == 1) {
					return;
				}
				page--;
				setItems();
				return;
			}
			case 46: {
				return;
			}
			case 47: {
				return;
			}
			case 48: {
				return;
			}
			case 49: {
				return;
			}
			case 50: {
				return;
			}
			case 51: {
				if (coreItem != null) {
					new MythicMobsItemsGUI(player, backPage, coreItem, filter);
				}
				if (mi != null) {
					new MythicMobsItemsGUI(player, backPage, mi, filter);
				}
				return;
			}
			case 52: {
				return;
			}
			case 53: {
				// Stays on the current page once page * 45 reaches or passes the list size. On
				// page 1, 64 < 45 is false, so it moves to page 2; on page 2, 64 < 90 is true, so
				// it stops there.
				if (amounts.size() < page*45) {
					return;
				}
				page++;
				setItems();
				return;
			}
			default: {
				// The button's display name is the amount itself, so parsing it gives the int to
				// store.
				if (coreItem != null) Utils5.saveMI(player, coreItem, backPage, filter, "Amount", Integer.parseInt(item.getItemMeta().getDisplayName()));
				if (mi != null) Utils.saveMI(player, mi, backPage, filter, "Amount", Integer.parseInt(item.getItemMeta().getDisplayName()));
				break;
			}
		}
	}

}
