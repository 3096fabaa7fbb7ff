/*
 * Lets the player pick a level for an enchantment on a MythicItem. A 9-slot menu shows levels 1 up
 * to the enchantment's maximum. Clicking a level rewrites the item's Enchantments string list so
 * that it holds a single entry for that enchantment, then saves it through Utils5 or Utils,
 * depending on which item type was given. The page and filter are passed back so the editor
 * reopens where it was.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class EnchantmentsLevelGUI extends GUI{
	private int page;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem m;
	private Enchantment ench;
	private Filter<?> f;
	
	public EnchantmentsLevelGUI(Player p,MythicItem mi,int page, Enchantment ench, Filter<?> f) {
		super(p, 9, mi.getInternalName());
		this.mi=mi;
		this.page=page;
		this.ench=ench;
		this.f=f;
		setItems();
		p.openInventory(inv);
	}
	
	public EnchantmentsLevelGUI(Player p,io.lumine.mythic.core.items.MythicItem m,int page, Enchantment ench, Filter<?> f) {
		super(p, 9, m.getInternalName());
		this.m=m;
		this.page=page;
		this.ench=ench;
		this.f=f;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Levels start at 1 and include the maximum, so a maximum of 5 gives buttons labelled 1 to
		// 5.
		for(int i=1;i<ench.getMaxLevel()+1;i++) {
			addItem(inv, XMaterial.ENCHANTING_TABLE.parseItem(), i+"");
		}
		createItem(inv, 8, XMaterial.BARRIER, "Back");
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
		default:
			List<String> list = null;
			if(m!=null)
				list=m.getConfig().getStringList("Enchantments");
			if(mi!=null)
				list=mi.getConfig().getStringList("Enchantments");
			// Replace any existing entry for this enchantment with the chosen level
			for(int i=0;i<list.size();i++) {
				// Every entry starting with the enchantment name is dropped, so an entry such as
				// NAME:2 is replaced rather than duplicated.
				if(list.get(i).startsWith(ench.getName())) {
					list.remove(i);
					// Stepping back keeps the element that shifted into slot i from being skipped.
					i--;
				}
			}
			// Entries are stored as name:level, with the level taken from the clicked label.
			list.add(ench.getName()+":"+e.getItemMeta().getDisplayName());
			if(m!=null) {
				Utils5.saveMI(p, m, page, f, "Enchantments", list);
			}
			if(mi!=null) {
				Utils.saveMI(p, mi, page, f, "Enchantments", list);
			}
			break;
		}
	}
}
