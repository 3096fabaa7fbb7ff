// Stand-in for the Bukkit API class org.bukkit.inventory.ItemStack: type, amount and a copied ItemMeta (called members only).
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        meta = stack.meta == null ? null : stack.meta.clone();
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public short getDurability() { return durability; }

    public void setDurability(short durability) { this.durability = durability; }

    /**
     * Bukkit uses the material's own limit, such as 16 for ender pearls; here durable items give 1
     * and all others 64.
     */
    public int getMaxStackSize() { return type.getMaxDurability() > 0 ? 1 : 64; }

    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type == Material.AIR ? null : ItemMeta.forType(type); }

    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

    /**
     * Any meta is stored and true returned; Bukkit returns false for meta not applicable to the
     * material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta == null ? null : itemMeta.clone(); return true; }

    private ItemMeta meta() { if (meta == null) meta = ItemMeta.forType(type); return meta; }

    public void addUnsafeEnchantment(Enchantment ench, int level) { meta().addEnchant(ench, level, true); }

    public int removeEnchantment(Enchantment ench) {
        int level = getEnchantmentLevel(ench);
        if (meta != null) meta.removeEnchant(ench);
        return level;
    }

    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }

    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && o.durability == durability && Objects.equals(hasItemMeta() ? meta : null, o.hasItemMeta() ? o.meta : null);
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }

    @Override
    public ItemStack clone() { return new ItemStack(this); }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
