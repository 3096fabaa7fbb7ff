// Stand-in for the Bukkit API class org.bukkit.event.inventory.InventoryInteractEvent (called members only).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    /**
     * A plain flag here; Bukkit turns it into a DENY or ALLOW result.
     */
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public InventoryInteractEvent(InventoryView transaction) { super(transaction); }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
}
