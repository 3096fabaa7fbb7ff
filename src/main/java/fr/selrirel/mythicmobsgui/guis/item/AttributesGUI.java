/*
 * Opens the attribute editor with a 9-slot menu listing seven equipment slots. The chosen slot
 * name, read from the item's display name, goes to AttributeListGUI as its attr, together with the
 * item, page and filter. The two constructors differ only in which MythicItem type they store.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class AttributesGUI extends GUI {
	private int page;
	private MythicItem mi;
	/**
	 * Only one of mi and m is non-null; click checks both so that it works for either API.
	 */
	private io.lumine.mythic.core.items.MythicItem m;
	private ArrayList<String> equipmentSlots=new ArrayList<String>();
	private Filter<?> f;
	
	public AttributesGUI(Player p, MythicItem mi, int page, Filter<?> f) {
		super(p, 9, "");
		this.mi=mi;
		this.page=page;
		this.f=f;
		equipmentSlots.add("All");
		equipmentSlots.add("MainHand");
		equipmentSlots.add("OffHand");
		equipmentSlots.add("Head");
		equipmentSlots.add("Chest");
		equipmentSlots.add("Legs");
		equipmentSlots.add("Feet");
		setItems();
		p.openInventory(inv);
	}
	
	public AttributesGUI(Player p, io.lumine.mythic.core.items.MythicItem m, int page, Filter<?> f) {
		super(p, 9, "");
		this.m=m;
		this.page=page;
		this.f=f;
		equipmentSlots.add("All");
		equipmentSlots.add("MainHand");
		equipmentSlots.add("OffHand");
		equipmentSlots.add("Head");
		equipmentSlots.add("Chest");
		equipmentSlots.add("Legs");
		equipmentSlots.add("Feet");
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		for(int i=0;i<equipmentSlots.size();i++) {
			addItem(inv, XMaterial.GOLDEN_CHESTPLATE.parseItem(),equipmentSlots.get(i));
		}
		// Slot 8 is the last slot of the 9-slot menu and is kept for the back button.
		createItem(inv, 8,XMaterial.BARRIER,"Back");
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		switch(slot) {
		case 8:
			if(m!=null) {
				new MythicMobsItemsGUI(p,page,m,f);
			}
			if(mi!=null) {
				new MythicMobsItemsGUI(p,page,mi,f);
			}
			break;
		// The clicked name is forwarded as the equipment slot for the attribute list.
		default:
			if(m!=null) {
				new AttributeListGUI(p,m,page,e.getItemMeta().getDisplayName(),f);
			}
			if(mi!=null) {
				new AttributeListGUI(p,mi,page,e.getItemMeta().getDisplayName(),f);
			}
			break;
		}
	}
}
