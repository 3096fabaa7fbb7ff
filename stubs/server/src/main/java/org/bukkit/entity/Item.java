// Stand-in for the Bukkit API interface org.bukkit.entity.Item: a dropped item (called members only).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
