/*
 * Stops items moving into or out of inventories held by a GUI, and sends clicks on the GUI's own
 * slots to that GUI's click method. Both handlers recognise a GUI only through the top inventory's
 * holder, so they leave all other inventories alone.
 */
package fr.selrirel.mythicmobsgui.listeners;

import fr.selrirel.mythicmobsgui.utils.GUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class MythicMobsGUIListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory topInv = e.getView().getTopInventory();
		Inventory clickedInv = e.getClickedInventory();
		if (topInv == null || clickedInv == null)
			return;

		InventoryHolder holder = topInv.getHolder();
		if (holder == null)
			return;

		if (!(holder instanceof GUI)) return;

		// In the player's own inventory, plain clicks still go through. Only shift-clicks are
		// cancelled, because they would move the item into the GUI.
		if (e.getView().getBottomInventory().equals(clickedInv)) {
			if (e.isShiftClick()) {
				e.setCancelled(true);
			}
			return;
		}

		e.setCancelled(true);
		ItemStack clicked = e.getCurrentItem();
		ItemStack cursor = e.getCursor();
		if (clicked == null || clicked.getType().equals(Material.AIR))
			return;

		// The click is already cancelled at this point, so a click made while holding an item on
		// the cursor does nothing.
		if (!cursor.getType().equals(Material.AIR))
			return;

		p.setItemOnCursor(null);
		GUI gui = (GUI) holder;
		gui.click(p, e.getSlot(), clicked, e.getClick());


	}

	@EventHandler
	public void onInventoryDrag(InventoryDragEvent event) {
		Inventory clickedInv = event.getInventory();
		InventoryHolder holder = clickedInv.getHolder();

		if (holder == null) return;

		if (!(holder instanceof GUI)) return;

		// Raw slots number the top inventory first. With a 27-slot GUI, slots 0 to 26 belong to
		// it, so a drag that touches any of them is cancelled.
		event.getRawSlots().forEach(integer -> {
			int size = holder.getInventory().getSize();
			if (integer < size) {
				event.setCancelled(true);
			}
		});
	}

}
