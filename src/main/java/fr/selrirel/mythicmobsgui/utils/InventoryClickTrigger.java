/*
 * Bundles one click in an InventoryEditor, meaning its slot, clicked item and click type, with the
 * editor itself. getT forwards to the editor, and the slot is the only field that can change after
 * construction.
 */
package fr.selrirel.mythicmobsgui.utils;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class InventoryClickTrigger<T>
{
	private final InventoryEditor<T> inventoryEditor;
	private int slot;
	private final ItemStack item;
	private final ClickType click;

	public InventoryClickTrigger(InventoryEditor<T> inventoryEditor, int slot, ItemStack item, ClickType click)
	{
		this.inventoryEditor = inventoryEditor;
		this.slot = slot;
		this.item = item;
		this.click = click;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public InventoryEditor<T> getInventoryEditor() {
		return inventoryEditor;
	}

	public T getT()
	{
		return inventoryEditor.getT();
	}

	public ItemStack getItem() {
		return item;
	}

	public ClickType getClick() {
		return click;
	}
}
