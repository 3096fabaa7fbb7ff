/*
 * Lists nine attribute names as enchanted books in an 18-slot menu, for either the older or the
 * newer MythicItem type, whichever constructor filled its field. Clicking a name opens
 * ItemsNumberTypeGUI with the equipment slot and the chosen attribute. Slot 17 goes back to
 * MythicMobsItemsGUI. The page and filter are passed along so that each step returns to the same
 * editor view.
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

public class AttributeListGUI extends GUI {
	private int page;
	/**
	 * Each constructor sets only one of mi and m; the other stays null, and click uses this to
	 * choose the matching API.
	 */
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem m;
	/**
	 * Equipment slot name chosen in AttributesGUI, taken from the clicked item's display name.
	 */
	private String attr;
	private ArrayList<String> attributeNames=new ArrayList<String>();
	private Filter<?> f;
	
	public AttributeListGUI(Player p, MythicItem mi, int page,String attr, Filter<?> f) {
		super(p, 18, "");
		this.mi=mi;
		this.attr=attr;
		this.page=page;
		this.f=f;
		attributeNames.add("AttackSpeed");
		attributeNames.add("Armor");
		attributeNames.add("ArmorToughness");
		attributeNames.add("Damage");
		attributeNames.add("FollowRange");
		attributeNames.add("Health");
		attributeNames.add("Luck");
		attributeNames.add("KnockbackResistance");
		attributeNames.add("MovementSpeed");
		setItems();
		p.openInventory(inv);
	}
	
	public AttributeListGUI(Player p, io.lumine.mythic.core.items.MythicItem m, int page,String attr, Filter<?> f) {
		super(p, 18, "");
		this.m=m;
		this.attr=attr;
		this.page=page;
		this.f=f;
		attributeNames.add("AttackSpeed");
		attributeNames.add("Armor");
		attributeNames.add("ArmorToughness");
		attributeNames.add("Damage");
		attributeNames.add("FollowRange");
		attributeNames.add("Health");
		attributeNames.add("Luck");
		attributeNames.add("KnockbackResistance");
		attributeNames.add("MovementSpeed");
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		for(int i=0;i<attributeNames.size();i++) {
			addItem(inv, XMaterial.ENCHANTED_BOOK.parseItem(), attributeNames.get(i));
		}
		createItem(inv, 17, XMaterial.BARRIER, "Back");
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		// Only one of each pair of null checks can match, so exactly one follow-up menu opens.
		switch(slot) {
		case 17:
			if(m!=null) {
				new MythicMobsItemsGUI(p,page,m,f);
			}
			if(mi!=null) {
				new MythicMobsItemsGUI(p,page,mi,f);
			}
			break;
		default:
			// The clicked book's display name is the attribute name passed on.
			if(m!=null) {
				new ItemsNumberTypeGUI(p,m,page,attr,e.getItemMeta().getDisplayName(),f);
			}
			if(mi!=null) {
				new ItemsNumberTypeGUI(p,mi,page,attr,e.getItemMeta().getDisplayName(),f);
			}
			break;
		}
	}
}
