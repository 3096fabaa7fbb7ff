package fr.selrirel.mythicmobsgui.utils;

import com.ticxo.modelengine.api.model.ActiveModel;

import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.HashMap;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Hotbar tool editor for one player. Tool items replace hotbar slots 0 to 8, and playerItems holds the
 * player's own hotbar so it can be put back when the editor ends.
 */
public class ModelEngineToolEditor extends Editor {
	
	private final HashMap<Integer, ItemStack> playerItems;
	private HashMap<Integer, ItemStack> items;
	private Consumer<ModelEngineToolEditor> callback;
	private int itemSlot;
	private ActiveMob am;
	private ActiveModel amo;

	private Action action;
	private int lerpin;
	private int lerpout;
	private int speed;
	private String animation;

	/**
	 * Keys of items are hotbar slots. The whole hotbar is cleared first, so slots with no tool
	 * item end up empty. playerItems is only stored here, not written to the inventory.
	 */
	public ModelEngineToolEditor(Player p, HashMap<Integer, ItemStack> playerItems, HashMap<Integer, ItemStack> items, Consumer<ModelEngineToolEditor> callback) {
		super(p);
		this.playerItems = playerItems;
		this.items = items;
		for (int i = 0; i < 9; i++) {
			p.getInventory().setItem(i, null);
		}
		items.forEach((i, item) -> {
			p.getInventory().setItem(i, item);
		});
		this.callback = callback;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItem();
		// Every editor receives every player's events, so events from other players are ignored.
		if (!this.p.equals(p)) return;
		if(item == null) return;
		switch (e.getHand()) {
			// Bukkit fires a separate interact event for each hand. Skipping the off hand makes
			// the callback run once per click.
			case OFF_HAND: return;
			default: {
				switch (e.getAction()) {
					case PHYSICAL: return;
					default: {
						if (!items.containsValue(item)) return;
						e.setCancelled(true);
						action = e.getAction();
						// Tool items are matched with equals, so the map and the hotbar must hold
						// equal stacks. Clicks with items that match no tool item are ignored.
						items.forEach((i, it) -> {
							if(!item.equals(it)) return;
							setItemSlot(i);
						});
						callback.accept(this);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItemDrop().getItemStack();
		if (!this.p.equals(p)) return;
		if(item == null) return;
		// Only tool items are kept from being dropped. Other items drop normally.
		items.forEach((i, it) -> {
			if(!item.equals(it)) return;
			e.setCancelled(true);
		});
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (!this.p.equals(p)) return;
		// The model is destroyed when one is set, and the spawned mob is removed when one exists.
		if(amo != null) {
			amo.getModeledEntity().destroy();
		}
		if(am != null) {
			am.remove();
		}
		playerItems.forEach((i, item) -> {
			p.getInventory().setItem(i, item);
		});
		cancel();
	}

	public HashMap<Integer, ItemStack> getItems() {
		return items;
	}

	/**
	 * Replaces the map and redraws the hotbar. The clear means a slot missing from the new map
	 * ends up empty.
	 */
	public void setItems(HashMap<Integer, ItemStack> items) {
		this.items = items;
		for (int i = 0; i < 9; i++) {
			p.getInventory().setItem(i, null);
		}
		items.forEach((i, item) -> {
			p.getInventory().setItem(i, item);
		});
	}
	
	public HashMap<Integer, ItemStack> getPlayerItems() {
		return playerItems;
	}
	
	public int getItemSlot() {
		return itemSlot;
	}
	
	public void setItemSlot(int itemSlot) {
		this.itemSlot = itemSlot;
	}
	
	public ActiveMob getAm() {
		return am;
	}
	
	public void setAm(ActiveMob am) {
		this.am = am;
	}
	
	public ActiveModel getAmo() {
		return amo;
	}
	
	public void setAmo(ActiveModel amo) {
		this.amo = amo;
	}
	
	public Action getAction() {
		return action;
	}
	
	public int getLerpin() {
		return lerpin;
	}
	
	public void setLerpin(int lerpin) {
		this.lerpin = lerpin;
	}
	
	public int getLerpout() {
		return lerpout;
	}
	
	public void setLerpout(int lerpout) {
		this.lerpout = lerpout;
	}
	
	public int getSpeed() {
		return speed;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public String getAnimation() {
		return animation;
	}
	
	public void setAnimation(String animation) {
		this.animation = animation;
	}
	
}
