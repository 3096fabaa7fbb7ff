/*
 * Lets one player pick world positions with a marker item. The constructors put the marker in
 * hotbar slot 4, select that slot and register handlers that lock the slot and cancel drops, hand
 * swaps and clicks on the marker. Right-clicking air with the marker records the player's
 * location. The list goes to the callback once nloc points are taken, or when the marker is
 * right-clicked after a left-click has switched it to its it2 look. EditorRegisterEvent is fired
 * before this editor registers, so any earlier editor for the same player stops listening, and
 * this one never receives its own event. Quitting ends editing without calling the callback.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.messages.Titles;
import fr.selrirel.mythicmobsgui.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class LocationEditor implements Listener {

	private Player p;
	private List<Location> locs = new ArrayList<>();
	/**
	 * Number of points to collect. The second constructor leaves it at 0, and the size check after
	 * an add never matches 0, so only the it2 look finishes editing there.
	 */
	private int nloc;
	private ItemStack it;
	private ItemStack it2;
	/**
	 * Stack from the latest interaction; the look toggle and the removal below act on it.
	 */
	private ItemStack item;
	private ItemStack sitem;
	/**
	 * Receives the locs list itself, not a copy.
	 */
	private Consumer<List<Location>> c;
	private JavaPlugin instance = Main.getInstance();
	
	/**
	 * 
	 * @param p Player who need to select a location
	 * @param nloc Number of locations that need to be selected
	 * @param title Title of advancement that will be displayed during editing
	 * @param it ItemStack to interact with
	 * @param sitem ItemStack to set in item's slot once editing is done
	 * @param c Consumer that will return locations
	 */
	public LocationEditor(Player p, int nloc, String title, ItemStack it, ItemStack sitem, Consumer<List<Location>> c) {
		this.p = p;
		this.nloc = nloc;
		this.it = it;
		this.sitem = sitem;
		this.c = c;
		Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p, this));
		p.closeInventory();
		AdvancementMessage.adveditor(p, title);
		p.getInventory().setItem(4, it);
		p.getInventory().setHeldItemSlot(4);
		Bukkit.getPluginManager().registerEvents(this, instance);
	}

	
	/**
	 * 
	 * @param p Player who need to select a location
	 * @param title Title of advancement that will be displayed during editing
	 * @param it ItemStack to interact with
	 * @param it2 ItemStack to change aspect when it is clicked
	 * @param sitem ItemStack to set in item's slot once editing is done
	 * @param c Consumer that will return locations
	 */
	public LocationEditor(Player p, String title, ItemStack it, ItemStack it2, ItemStack sitem, Consumer<List<Location>> c) {
		this.p = p;
		this.it = it;
		this.it2 = it2;
		this.sitem = sitem;
		this.c = c;
		Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p, this));
		p.closeInventory();
		AdvancementMessage.adveditor(p, title);
		p.getInventory().setItem(4, it);
		p.getInventory().setHeldItemSlot(4);
		Bukkit.getPluginManager().registerEvents(this, instance);
	}
	
	
	@EventHandler
    public void onEditorRegister(EditorRegisterEvent event) {
        if (!p.equals(event.getPlayer())) {
            return;
        }
        // Another editor was created for this player, so this one stops listening and its callback
        // is never called.
        if (!this.equals(event.getObj())) {
        	HandlerList.unregisterAll(this);
        }
	}
	
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		ItemStack item = event.getCurrentItem();
		if (!p.equals(event.getWhoClicked()))
			return;
		if (item == null)
			return;
        // With it2 null, equals(null) is false, so every click on the marker is cancelled; a stack
        // that also equals it2 is let through.
        if (item.equals(it) && !item.equals(it2))
        	event.setCancelled(true);
	}
	
	
	@EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!p.equals(player)) {
            return;
        }
        // Hand is null for interactions without a hand, such as physical ones, and those are
        // ignored.
        if (event.getHand() == null) {
            return;
        }
        switch(event.getHand()) {
        default:
        	break;
        // Off-hand events are dropped, so only main-hand clicks are handled.
        case OFF_HAND:
        	return;
        }
        switch(event.getAction()) {
		default:
			break;
        case LEFT_CLICK_AIR:
            this.item = event.getItem();
            if (this.item != null) {
            	// The first constructor leaves it2 null, so left-clicks do nothing there.
            	if (it2 == null)
            		return;
            	// Swaps the stack between the it and it2 looks in place; updateInventory resends
            	// it so the client shows the change.
            	if (this.item.equals(it)) {
            		item.setType(it2.getType());
            		item.setItemMeta(it2.getItemMeta());
            		player.updateInventory();
            	} else if (this.item.equals(it2)) {
            		this.item.setType(it.getType());
            		this.item.setItemMeta(it.getItemMeta());
            		player.updateInventory();
            	}
            }
            break;
        case RIGHT_CLICK_AIR:
            this.item = event.getItem();
            if (this.item != null) {
            	if (this.item.equals(it)) {
            		// Records where the player stands, not a clicked block; only clicks in air
            		// reach this branch.
            		Location loc = player.getLocation();
            		locs.add(loc);
            		Titles.sendTitle(player, "Point add", "X:" + loc.getBlockX() + " Y:" + loc.getBlockY() + " Z:" + loc.getBlockZ());
            		// Example: with nloc 2, the second right-click makes the size 2 and finishes
            		// editing.
            		if (locs.size() == nloc) {
            			// Amount 0 clears the marker from the hand.
            			this.item.setAmount(0);
            			if (sitem != null)
            				Bukkit.getScheduler().runTask(instance, () -> {
            					player.getInventory().setItemInMainHand(sitem);
            					player.updateInventory();
            				});
            			// Unregistering before the callback means this editor reacts to no event
            			// the callback fires.
            			HandlerList.unregisterAll(this);
            			c.accept(locs);
            		}
            	} else if (this.item.equals(it2)) {
        			this.item.setAmount(0);
        			if (sitem != null)
        				Bukkit.getScheduler().runTask(instance, () -> {
        					player.getInventory().setItemInMainHand(sitem);
	    					player.updateInventory();
        				});
        			HandlerList.unregisterAll(this);
            		c.accept(locs);
            	}
            }
            break;
        }
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (!p.equals(player)) {
            return;
        }
        // Stops editing without calling the callback or putting sitem in the hand.
        HandlerList.unregisterAll(this);
    }

    @EventHandler
    public void onPlayerSwapHandItems(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        if (!p.equals(player)) {
            return;
        }
        // Keeps the marker in the main hand.
        event.setCancelled(true);
    }
    
    
    @EventHandler
    public void onPlayerSwapHandItems(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();
        if (!p.equals(player)) {
            return;
        }
        // Cancelling the slot change keeps slot 4 selected while editing.
        event.setCancelled(true);
    }
    
    
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (!p.equals(player)) {
            return;
        }
        // No item at all can be dropped while editing, not only the marker.
        event.setCancelled(true);
    }
}
