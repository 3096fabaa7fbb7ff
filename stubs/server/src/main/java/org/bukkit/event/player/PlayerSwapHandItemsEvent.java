// Stand-in for the Bukkit API class org.bukkit.event.player.PlayerSwapHandItemsEvent (called members only).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
    /**
     * Both items are final here, while Bukkit lets listeners change them with setMainHandItem and
     * setOffHandItem.
     */
    private final ItemStack mainHand, offHand;

    public PlayerSwapHandItemsEvent(Player player, ItemStack mainHandItem, ItemStack offHandItem) {
        super(player);
        this.mainHand = mainHandItem; this.offHand = offHandItem;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffHandItem() { return offHand; }
}
