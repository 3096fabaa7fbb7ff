/*
 * A GUI whose contents and click handling come from the functions passed in, together with a value
 * of type T that is carried along for them. Each constructor stores its arguments, runs the fill
 * functions on the inventory and opens it for the player. Click calls are forwarded to the click
 * function together with this editor and the carried value.
 */
package fr.selrirel.mythicmobsgui.utils;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CustomInventoryEditor<T> extends GUI {

	private T t;
	private List<Consumer<Inventory>> consumer;
	private HexaConsumer<Inventory, CustomInventoryEditor<T>, T, Integer, ItemStack, ClickType> clickConsumer;

	public CustomInventoryEditor(Player p, int size, String name, T t, List<Consumer<Inventory>> consumer, HexaConsumer<Inventory, CustomInventoryEditor<T>, T, Integer, ItemStack, ClickType> clickConsumer) {
		super(p, size, name);
		this.t = t;
		this.consumer = consumer;
		this.clickConsumer = clickConsumer;
		// The fields are assigned before this call because setItems reads the consumer list.
		setItems();
		p.openInventory(inv);
	}

	public CustomInventoryEditor(Player p, InventoryType type, String name, T t, List<Consumer<Inventory>> consumer, HexaConsumer<Inventory, CustomInventoryEditor<T>, T, Integer, ItemStack, ClickType> clickConsumer) {
		super(p, type, name);
		this.t = t;
		this.consumer = consumer;
		this.clickConsumer = clickConsumer;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Fill functions run in list order, so a later function can overwrite slots that an
		// earlier one set.
		consumer.forEach(c -> c.accept(inv));
	}

	public T getT() {
		return t;
	}

	@Override
	public void click(Player player, int slot, ItemStack itemStack, ClickType clickType) {
		clickConsumer.accept(inv, this, t, slot, itemStack, clickType);
	}
}
