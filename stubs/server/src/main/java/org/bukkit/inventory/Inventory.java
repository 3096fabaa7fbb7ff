// Stand-in for the Bukkit API interface org.bukkit.inventory.Inventory: slots kept in memory, with their holder (called members only).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; this.items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }

    public InventoryHolder getHolder() { return holder; }

    /** The title given to createInventory (Bukkit shows it through InventoryView.getTitle). */
    public String getTitle() { return title; }

    public List<HumanEntity> getViewers() { return viewers; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            ItemStack s = stacks[n].clone();
            for (int i = 0; i < storageSize() && s.getAmount() > 0; i++) {
                if (items[i] != null && items[i].isSimilar(s) && items[i].getAmount() < items[i].getMaxStackSize()) {
                    int move = Math.min(s.getAmount(), items[i].getMaxStackSize() - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + move);
                    s.setAmount(s.getAmount() - move);
                }
            }
            for (int i = 0; i < storageSize() && s.getAmount() > 0; i++) {
                // The whole leftover goes into one empty slot, even above its max stack size;
                // Bukkit fills an empty slot only up to the max stack size and carries the rest to
                // the next free slot.
                if (items[i] == null) { items[i] = s; s = new ItemStack(s.getType(), 0); }
            }
            if (s.getAmount() > 0) left.put(n, s);
        }
        return left;
    }

    /** The slots addItem fills (a player's armour and off hand are left out). */
    protected int storageSize() { return items.length; }

    public void clear() { java.util.Arrays.fill(items, null); }
}
