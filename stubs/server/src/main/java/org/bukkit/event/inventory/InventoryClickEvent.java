// Stand-in for the Bukkit API class org.bukkit.event.inventory.InventoryClickEvent (called members only).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    private final ClickType click;
    private final InventoryType.SlotType slotType;
    private final int rawSlot, whichSlot;

    /**
     * Takes no InventoryAction, unlike Bukkit's constructor, so the event carries no action.
     */
    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click) {
        super(view);
        this.slotType = type; this.rawSlot = slot; this.whichSlot = view.convertSlot(slot); this.click = click;
    }

    public ClickType getClick() { return click; }

    public int getSlot() { return whichSlot; }

    public Inventory getClickedInventory() { return rawSlot < 0 ? null : getView().getInventory(rawSlot); }

    public ItemStack getCurrentItem() { return slotType == InventoryType.SlotType.OUTSIDE ? null : getView().getItem(rawSlot); }

    public ItemStack getCursor() { return getView().getCursor(); }

    public boolean isShiftClick() { return click.isShiftClick(); }
}
