// Stand-in for the Bukkit API class org.bukkit.event.player.PlayerQuitEvent (called members only).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    private final String message;

    public PlayerQuitEvent(Player who, String quitMessage) { super(who); this.message = quitMessage; }

    public String getQuitMessage() { return message; }
}
