// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.ItemMeta: name, lore, enchantments, flags (called members only).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /** The meta class a stack of this material gets, as CraftBukkit picks it. */
    public static ItemMeta forType(Material type) {
        // Only these materials get a subclass; enchanted books, potions and the other heads fall
        // to plain ItemMeta, unlike CraftBukkit.
        String n = type.name();
        if (type == Material.PLAYER_HEAD) return new SkullMeta();
        if (type == Material.SHIELD) return new BlockStateMeta();
        if (n.endsWith("_BANNER") && !n.contains("WALL")) return new BannerMeta();
        if (n.startsWith("LEATHER_") && !n.equals("LEATHER") || n.equals("LEATHER_HORSE_ARMOR")) return new LeatherArmorMeta();
        return new ItemMeta();
    }

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName == null ? "" : displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public boolean hasLore() { return lore != null && !lore.isEmpty(); }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    /**
     * An empty list is kept, so isEmpty turns false; Bukkit stores null for an empty lore.
     */
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public boolean hasEnchants() { return !enchants.isEmpty(); }

    public int getEnchantLevel(Enchantment ench) { return enchants.getOrDefault(ench, 0); }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Only the upper bound is checked; Bukkit also refuses a level below the start level.
        if (!ignoreLevelRestriction && level > ench.getMaxLevel()) return false;
        return !Objects.equals(enchants.put(ench, level), level);
    }

    public boolean removeEnchant(Enchantment ench) { return enchants.remove(ench) != null; }

    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

    public boolean isEmpty() { return displayName == null && lore == null && enchants.isEmpty() && flags.isEmpty(); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            m.flags = EnumSet.copyOf(flags);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && flags.equals(m.flags);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, enchants, flags); }

    @Override
    public String toString() { return "ItemMeta{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", flags=" + flags + "}"; }
}
