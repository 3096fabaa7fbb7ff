/*
 * Lets a player choose which model plugin's settings to edit for a mob of the newer API, in a
 * 9-slot menu titled with the mob's internal name. Slot 0 opens ModelEngineGUI only when the
 * ModelEngine hook is enabled. Slot 8 returns to the mob menu with the same page and filter.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import com.cryptomorin.xseries.XMaterial;

import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;

import io.lumine.mythic.api.mobs.MythicMob;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Chooses the model plugin whose settings are edited for a mob. Only the newer API has it.
 */
public class ModelGUI extends GUI {

	/**
	 * Page and filter are only carried here, so the menus opened next can return to the same list
	 * position.
	 */
	private int page;
	private MythicMob mm5;
	private Filter<?> f;

	public ModelGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		super(p, 9, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		createItem(inv, 0, XMaterial.DRAGON_HEAD, "§6ModelEngine", "§a>>Click to edit the ModelEngine settings of the Mob<<");
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobsMobsGUI<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		switch (slot) {
		case 0:
			// Without the hook the player only gets a chat message, and this menu stays open.
			if (!Hook.MODELENGINE.isEnabled()) {
				p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.MODELENGINE.toString());
				return;
			}
			new ModelEngineGUI(p, mm5, page, f);
			break;
		case 8:
			new MythicMobsMobsGUI(p, mm5, page, f);
			break;
		}
	}
}
