// Stand-in for the Bukkit API interface org.bukkit.inventory.PlayerInventory: 36 slots, armour 36-39, off hand 40 (called members only).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private final HumanEntity owner;
    private int held;

    public PlayerInventory(HumanEntity owner) { super(null, InventoryType.PLAYER, 41, "Player"); this.owner = owner; }

    @Override
    public HumanEntity getHolder() { return owner; }

    @Override
    protected int storageSize() { return 36; }

    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) { held = slot; }

    public ItemStack getItemInMainHand() { ItemStack i = getItem(held); return i == null ? new ItemStack(org.bukkit.Material.AIR) : i; }

    public void setItemInMainHand(ItemStack item) { setItem(held, item); }

    public ItemStack getItemInOffHand() { ItemStack i = getItem(40); return i == null ? new ItemStack(org.bukkit.Material.AIR) : i; }

    public void setItemInOffHand(ItemStack item) { setItem(40, item); }

    public ItemStack getItem(EquipmentSlot slot) {
        switch (slot) {
            case HAND: return getItemInMainHand();
            case OFF_HAND: return getItemInOffHand();
            case FEET: return getItem(36);
            case LEGS: return getItem(37);
            case CHEST: return getItem(38);
            default: return getItem(39);
        }
    }

}
