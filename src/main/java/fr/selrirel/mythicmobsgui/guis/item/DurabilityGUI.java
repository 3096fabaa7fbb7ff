/*
 * Paged 54-slot picker for an item's Durability value, from 0 up to one less than the maximum
 * durability of its material. The material comes from the item manager of the older or the newer
 * MythicMobs API, depending on the constructor. page tracks this menu, and page2 is the editor
 * page that back and save return to. Choosing a number saves it through Utils or Utils5.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DurabilityGUI extends GUI {
	private int page;
	/**
	 * page2 is never changed here and is only handed back to the item editor.
	 */
	private int page2;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem m;
	private List<Integer> types=new ArrayList<Integer>();
	private Filter<?> f;
	
	public DurabilityGUI(Player p,MythicItem mi,int page2, Filter<?> f) {
		super(p,54,mi.getInternalName());
		this.mi=mi;
		this.page2=page2;
		this.f=f;
		this.page=1;
		
		// Items without durability go straight back to the item editor
		switch(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()).getType().getMaxDurability()) {
		case 0:
			new MythicMobsItemsGUI(p,page2,mi,f);
			break;
		default:
			// A maximum of 250 gives values 0 to 249, spread over six pages, with page 6 starting
			// at index 225.
			for(int i=0;i<MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()).getType().getMaxDurability();i++) {
				types.add(i);
			}
			setItems();
			p.openInventory(inv);
			break;
		}
	}
	
	public DurabilityGUI(Player p,io.lumine.mythic.core.items.MythicItem m,int page2, Filter<?> f) {
		super(p,54,m.getInternalName());
		this.m=m;
		this.page2=page2;
		this.f=f;
		this.page=1;
		
		switch(MythicBukkit.inst().getItemManager().getItemStack(m.getInternalName()).getType().getMaxDurability()) {
		case 0:
			new MythicMobsItemsGUI(p,page2,m,f);
			break;
		default:
			for(int i=0;i<MythicBukkit.inst().getItemManager().getItemStack(m.getInternalName()).getType().getMaxDurability();i++) {
				types.add(i);
			}
			setItems();
			p.openInventory(inv);
			break;
		}
	}

	@Override
	protected void setItems() {
		inv.clear();
		// If the page starts past the end of the list, the inventory is left empty.
		if(types.size()>(page-1)*45) {
			for (int i = (page-1)*45,b=0; i < types.size() ; i++) {
				addItem(inv,XMaterial.ANVIL.parseItem(), types.get(i)+"");
				if(++b==45) {
					break;
				}
			}
			for (int i = 45; i < 54; i++) {
				createItem(inv,i, blank);
			}
			itemPage(inv, page,types,"§6Current Page: §a"+page,"§6Number of Durability can be selected: §a"+types.size());
			// The back button replaces the blank filler that was placed in slot 51.
			createItem(inv, 51,XMaterial.BARRIER,"Back");
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		switch(slot) {
		case 45:
			if(page==1) {
				return;
			}
			page--;
			setItems();
			break;
		case 53:
			// The page advances only when values remain past this page: with 250 values, page 5
			// moves to 6 because 250 > 225, but page 6 stays because 250 is not > 270.
			if(types.size()>page*45) {
				page++;
				setItems();
			}
			break;
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			break;
		case 50:
			break;
		case 51:
			if(m!=null) {
				new MythicMobsItemsGUI(p,page2,m,f);
			}
			if(mi!=null) {
				new MythicMobsItemsGUI(p,page2,mi,f);
			}
			break;
		case 52:
			break;
		default:
			// The display name is the durability number, parsed back to an int for saving.
			if(m!=null) {
				Utils5.saveMI(p, m, page2, f, "Durability", Integer.parseInt(e.getItemMeta().getDisplayName()));
			}
			if(mi!=null) {
				Utils.saveMI(p, mi, page2, f, "Durability", Integer.parseInt(e.getItemMeta().getDisplayName()));
			}
			break;
		}
	}
}
