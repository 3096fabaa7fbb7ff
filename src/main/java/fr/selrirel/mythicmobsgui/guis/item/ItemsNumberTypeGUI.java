/*
 * Lets the player pick a number for one attribute field of a MythicMobs item, stored at
 * "Attributes.<attr>.<type>" in its config. Each constructor takes one of two MythicItem classes
 * plus attr and type, starts at page 1 and opens a 54-slot menu with 45 ender-eye value buttons
 * per page. Slot 45 pages back and slot 53 pages forward, and both redraw through setItems. A
 * click on an upper slot parses the button's name and passes it to set, which saves through Utils
 * or Utils5 and uses backPage for the view shown afterwards.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.items.MythicItem;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ItemsNumberTypeGUI extends GUI {
	private int page;
	private int backPage;
	private String attr;
	private String type;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem coreItem;
	private Filter<?> filter;
	
	public ItemsNumberTypeGUI(Player player, MythicItem mi, int backPage, String attr, String type, Filter<?> filter) {
		super(player, 54, mi.getInternalName());
		this.backPage = backPage;
		this.mi = mi;
		this.attr = attr;
		this.type = type;
		this.filter = filter;
		page = 1;
		setItems();
		player.openInventory(inv);
	}
	
	public ItemsNumberTypeGUI(Player player, io.lumine.mythic.core.items.MythicItem coreItem, int backPage, String attr, String type, Filter<?> filter) {
		super(player, 54, coreItem.getInternalName());
		this.backPage = backPage;
		this.coreItem = coreItem;
		this.attr = attr;
		this.type = type;
		this.filter = filter;
		page = 1;
		setItems();
		player.openInventory(inv);
	}
	
	@Override
	protected void setItems() {
		inv.clear();
		int count = 0;
		// Page p covers indices (p - 1) * 45 through (p - 1) * 45 + 44. For AttackSpeed and
		// MovementSpeed each index is shown as 0.01 times itself; for all other types the index
		// itself is shown, so page 2 lists 45 to 89.
		switch (type) {
			case "AttackSpeed": {
				for (int i = (page - 1)*45; i < (page - 1)*45+45; i++) {
					addItem(inv, XMaterial.ENDER_EYE.parseItem(), (0.01*i)+"");
					if  (++count == 45) {
						break;
					}
				}
				break;
			}
			case "MovementSpeed": {
				for (int i = (page - 1)*45; i < (page - 1)*45+45; i++) {
					addItem(inv, XMaterial.ENDER_EYE.parseItem(), (0.01*i)+"");
					if  (++count == 45) {
						break;
					}
				}
				break;
			}
			case "KnockbackResistance": {
				for (int i = (page - 1)*45; i < (page - 1)*45+45; i++) {
					addItem(inv, XMaterial.ENDER_EYE.parseItem(), i+"");
					if  (++count == 45) {
						break;
					}
				}
				break;
			}
			default: {
				for (int i = (page - 1)*45; i < (page - 1)*45+45; i++) {
					addItem(inv, XMaterial.ENDER_EYE.parseItem(), i+"");
					if  (++count == 45) {
						break;
					}
				}
				break;
			}
		}
		// Only slots 45 to 52 get filler, and itemPage is given just the page number because no
		// value list exists here.
		for (int i = 45; i < 53; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page);
	}
	
	/**
	 * Joins attr and type into the config path: attr "A" with type "AttackSpeed" writes
	 * "Attributes.A.AttackSpeed".
	 */
	private void set(Player player, Object value) {
		if (coreItem != null) {
			Utils5.saveMI(player, coreItem, backPage, filter, "Attributes."+attr+"."+type, value);
		}
		if (mi != null) {
			Utils.saveMI(player, mi, backPage, filter, "Attributes."+attr+"."+type, value);
		}
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType clickType) {
		switch (slot) {
			case 45: {
				if (page == 1) {
					return;
				}
				// Shift-left goes back 10 pages and shift-right 100, but only while page is above
				// that step, so page never drops below 1. From page 7, a shift-left leaves the
				// page as it is and just redraws it; any other click type goes back one page.
				switch (clickType) {
					case SHIFT_LEFT: {
						if (page > 10) page -= 10;
						break;
					}
					case SHIFT_RIGHT: {
						if (page > 100) page -= 100;
						break;
					}
					default: {
						page--;
						break;
					}
				}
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
				return;
			}
			case 52: {
				return;
			}
			case 53: {
				// Moving forward has no upper limit: shift-left adds 10 pages, shift-right adds
				// 100, and any other click adds one.
				switch (clickType) {
					case SHIFT_LEFT: {
						page += 10;
						break;
					}
					case SHIFT_RIGHT: {
						page += 100;
						break;
					}
					default: {
						page++;
						break;
					}
				}
				setItems();
				return;
			}
			default: {
				// Speed attributes are stored as decimals, everything else as whole numbers
				switch (type) {
					case "KnockbackResistance": {
						set(player, Integer.parseInt(item.getItemMeta().getDisplayName()));
						return;
					}
					// Breaking out of the inner switch, instead of returning, falls through to the
					// Double.parseDouble save after it.
					case "AttackSpeed": {
						break;
					}
					case "MovementSpeed": {
						break;
					}
					default: {
						set(player, Integer.parseInt(item.getItemMeta().getDisplayName()));
						return;
					}
				}
				set(player, Double.parseDouble(item.getItemMeta().getDisplayName()));
				break;
			}
		}
	}

}
