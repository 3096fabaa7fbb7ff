// Stand-in for the Bukkit API class org.bukkit.inventory.InventoryView: the top inventory a player sees over their own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) { this.top = top; this.player = player; }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return player.getInventory(); }

    public HumanEntity getPlayer() { return player; }

    public String getTitle() { return top.getTitle(); }

    public int countSlots() { return top.getSize() + 36; }

    /** Raw slots past the top inventory are the player's own: 27 main slots (9-35), then the hotbar (0-8). */
    public Inventory getInventory(int rawSlot) { return rawSlot < top.getSize() ? top : getBottomInventory(); }

    public int convertSlot(int rawSlot) {
        if (rawSlot < top.getSize()) return rawSlot;
        int s = rawSlot - top.getSize();
        return s < 27 ? s + 9 : s - 27;
    }

    public ItemStack getItem(int rawSlot) { return getInventory(rawSlot).getItem(convertSlot(rawSlot)); }

    public void setItem(int rawSlot, ItemStack item) { getInventory(rawSlot).setItem(convertSlot(rawSlot), item); }

    public ItemStack getCursor() { return player.getItemOnCursor(); }

    public void close() { player.closeInventory(); }
}
