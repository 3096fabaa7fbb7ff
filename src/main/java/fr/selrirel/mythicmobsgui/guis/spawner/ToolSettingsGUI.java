/*
 * Shows a 54-slot number picker that writes the clicked number into one lore line of a tool item.
 * setItems lists 45 numbers per page using the given material, and click pages through them
 * without going below page 1. A number click maps settingName to a fixed lore index, stores the
 * formatted line through intItem and reopens ToolSpawnerGUI on the same item.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.utils.GUI;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToolSettingsGUI extends GUI {

	/**
	 * The tool being edited, distinct from the clicked number icon passed to click.
	 */
	private ItemStack item;
	private XMaterial material;
	private int page;
	/**
	 * Serves as the title and as the key that picks the lore line in click.
	 */
	private String settingName;

	public ToolSettingsGUI(Player p, int backpage, String settingName, ItemStack item, XMaterial material) {
		super(p, 54, settingName);
		this.material = material;
		this.item = item;
		this.settingName = settingName;
		page = 1;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		int max = 45;
		int finish = 0;
		for(int i = (page - 1) * 45; i < (page - 1) * 45 + max; i++) {
			String num = String.valueOf(i);
			addItem(inv, material.parseItem(), num);
			finish++;
			if(finish == max)
				break;
		}
		for(int i = 45; i < 53; i++) {
			inv.setItem(i, blank);
		}
		itemPage(inv, page);
	}

	/**
	 * Replaces lore line loreID of the tool item, so its lore must already have more than loreID
	 * lines; the edited meta is written back before ToolSpawnerGUI opens on it.
	 */
	private void intItem(Player p, int loreID, String action) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.getLore();
		lore.set(loreID, action);
		meta.setLore(lore);
		item.setItemMeta(meta);
		// Resends the player's inventory so the client shows the new lore.
		p.updateInventory();
		new ToolSpawnerGUI(p, item);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType type) {
		switch(slot) {
		case 45:
			if(page != 1) {
				switch (type) {
				case SHIFT_LEFT:
					if(page > 10) {
						page -= 10;
					}
					break;
				case SHIFT_RIGHT:
					if(page > 100) {
						page -= 100;
					}
					break;
				default:
					page--;
					break;
				}
				setItems();
			}
			break;
		case 53:
			switch (type) {
			case SHIFT_LEFT:
				page += 10;
				break;
			case SHIFT_RIGHT:
				page += 100;
				break;
			default:
				page++;
				break;
			}
			setItems();
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			// BLANK
			break;
		default:
			switch (settingName) {
			case "MobsLevel":
				intItem(p, 1, "§6MobsLevel: §a" + item.getItemMeta().getDisplayName());
				break;
			case "MaxMobs":
				intItem(p, 2, "§6MaxMobs: §a" + item.getItemMeta().getDisplayName());
				break;
			case "MobPerSpawn":
				intItem(p, 3, "§6MobPerSpawn: §a" + item.getItemMeta().getDisplayName());
				break;
			case "SpawnRadius":
				intItem(p, 4, "§6SpawnRadius: §a" + item.getItemMeta().getDisplayName());
				break;
			case "SpawnRadiusY":
				intItem(p, 5, "§6SpawnRadiusY: §a" + item.getItemMeta().getDisplayName());
				break;
			case "LeashRange":
				intItem(p, 9, "§6LeashRange: §a" + item.getItemMeta().getDisplayName());
				break;
			case "Cooldown":
				intItem(p, 11, "§6Cooldown: §a" + item.getItemMeta().getDisplayName());
				break;
			case "Warmup":
				intItem(p, 13, "§6Warmup: §a" + item.getItemMeta().getDisplayName());
				break;
			case "ActivationRange":
				intItem(p, 12, "§6ActivationRange: §a" + item.getItemMeta().getDisplayName());
				break;
			default:
				break;
			}
			break;
		}
	}
}
