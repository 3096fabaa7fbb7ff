// Stand-in for the Bukkit API class org.bukkit.event.inventory.InventoryOpenEvent (called members only).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/**
 * Unlike Bukkit's, this event is not Cancellable.
 */
public class InventoryOpenEvent extends InventoryEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }

    public InventoryOpenEvent(InventoryView transaction) { super(transaction); }
}
