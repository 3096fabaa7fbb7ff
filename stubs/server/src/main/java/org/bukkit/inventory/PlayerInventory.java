// Stand-in for the Bukkit API interface org.bukkit.inventory.PlayerInventory: 36 slots, armour 36-39, off hand 40 (called members only).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    private final HumanEntity owner;
    private int held;

    public PlayerInventory(HumanEntity owner) { super(null, 41, "Player"); this.owner = owner; }

    @Override
    public HumanEntity getHolder() { return owner; }

    @Override
    protected int storageSize() { return 36; }

    /**
     * Any slot is accepted; Bukkit rejects one outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }

    public ItemStack getItemInMainHand() { ItemStack i = getItem(held); return i == null ? new ItemStack(org.bukkit.Material.AIR) : i; }

    public void setItemInMainHand(ItemStack item) { setItem(held, item); }

    public ItemStack getItemInOffHand() { ItemStack i = getItem(40); return i == null ? new ItemStack(org.bukkit.Material.AIR) : i; }

    public void setItemInOffHand(ItemStack item) { setItem(40, item); }
}
