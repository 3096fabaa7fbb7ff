/*
 * Shows a 9-slot menu of six hide flags for a MythicMobs item and writes the flag the player
 * clicks into the item's "Hide" config list. Each constructor takes one of two MythicItem classes
 * (io.lumine.xikage or io.lumine.mythic.core), fills the menu and opens it. click then checks
 * which item field is non-null to pick Utils or Utils5 for saving, and the Back slot reopens
 * MythicMobsItemsGUI at the stored page with the same filter.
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

public class HideGUI extends GUI {
	private int page;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem coreItem;
	/**
	 * Display names of the flag buttons; the clicked button's display name is the exact string
	 * written to the config.
	 */
	private ArrayList<String> hideKeys = new ArrayList<String>();
	private Filter<?> filter;
	
	public HideGUI(Player player, MythicItem mi, int page, Filter<?> filter) {
		super(player, 9, "");
		this.mi = mi;
		this.page = page;
		this.filter = filter;
		hideKeys.add("ATTRIBUTES");
		hideKeys.add("ENCHANTS");
		hideKeys.add("DESTROYS");
		hideKeys.add("PLACED_ON");
		hideKeys.add("POTION_EFFECTS");
		hideKeys.add("UNBREAKABLE");
		setItems();
		player.openInventory(inv);
	}
	
	public HideGUI(Player player, io.lumine.mythic.core.items.MythicItem coreItem, int page, Filter<?> filter) {
		super(player, 9, "");
		this.coreItem = coreItem;
		this.page = page;
		this.filter = filter;
		hideKeys.add("ATTRIBUTES");
		hideKeys.add("ENCHANTS");
		hideKeys.add("DESTROYS");
		hideKeys.add("PLACED_ON");
		hideKeys.add("POTION_EFFECTS");
		hideKeys.add("UNBREAKABLE");
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		for (int i = 0; i < hideKeys.size(); i++) {
			addItem(inv, XMaterial.END_PORTAL_FRAME.parseItem(), hideKeys.get(i));
		}
		createItem(inv, 8, XMaterial.BARRIER, "Back");
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType clickType) {
		switch (slot) {
			case 8: {
				if (coreItem != null) {
					new MythicMobsItemsGUI(player, page, coreItem, (Filter<?>)filter);
				}
				if (mi != null) {
					new MythicMobsItemsGUI(player, page, mi, (Filter<?>)filter);
				}
				break;
			}
			default: {
				List list = null;
				if (coreItem != null) {
					list = coreItem.getConfig().getStringList("Hide");
				}
				if (mi != null) {
					list = mi.getConfig().getStringList("Hide");
				}
				// Removes each entry that starts with the clicked name, stepping i back after a
				// removal so the entry that shifts into that index is still checked. Re-adding
				// below then leaves one copy: clicking ENCHANTS turns [ENCHANTS, UNBREAKABLE] into
				// [UNBREAKABLE, ENCHANTS].
				for (int i = 0; i < list.size(); i++) {
					if (((String) list.get(i)).startsWith(item.getItemMeta().getDisplayName())) {
						list.remove(i--);
					}
				}
				list.add(item.getItemMeta().getDisplayName());
				if (coreItem != null) {
					Utils5.saveMI(player, coreItem, page, (Filter<?>)filter, "Hide", list);
				}
				if (mi != null) {
					Utils.saveMI(player, mi, page, (Filter<?>)filter, "Hide", list);
				}
				break;
			}
		}
	}

}
