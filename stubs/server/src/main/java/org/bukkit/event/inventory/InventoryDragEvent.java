// Stand-in for the Bukkit API class org.bukkit.event.inventory.InventoryDragEvent (called members only).
package org.bukkit.event.inventory;

import java.util.Map;
import java.util.Set;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    private final Map<Integer, ItemStack> addedItems;

    /**
     * Takes only the slot map; Bukkit's constructor also takes both cursor items and a right-drag
     * flag.
     */
    public InventoryDragEvent(InventoryView what, Map<Integer, ItemStack> slots) { super(what); this.addedItems = slots; }

    public Set<Integer> getRawSlots() { return addedItems.keySet(); }
}
