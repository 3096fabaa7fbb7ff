// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.EnchantmentStorageMeta (XSeries' XEnchantment names it; no member is called here).
package org.bukkit.inventory.meta;

public class EnchantmentStorageMeta extends ItemMeta {
}
