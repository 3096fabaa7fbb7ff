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
    private ItemStack newCursor;

    public InventoryDragEvent(InventoryView what, ItemStack newCursor, Map<Integer, ItemStack> slots) {
        super(what);
        this.newCursor = newCursor; this.addedItems = slots;
    }

    public Map<Integer, ItemStack> getNewItems() { return addedItems; }

    public Set<Integer> getRawSlots() { return addedItems.keySet(); }

    public ItemStack getCursor() { return newCursor; }

    public void setCursor(ItemStack cursor) { newCursor = cursor; }
}
