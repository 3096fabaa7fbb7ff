// Stand-in for the Bukkit API enum org.bukkit.event.inventory.InventoryAction (the constants the host uses).
package org.bukkit.event.inventory;

public enum InventoryAction { NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, DROP_ONE_SLOT, MOVE_TO_OTHER_INVENTORY, CLONE_STACK, UNKNOWN }
