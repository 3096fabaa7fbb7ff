// Stand-in for the Bukkit API class org.bukkit.event.player.PlayerJoinEvent (called members only).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    /**
     * Fixed at construction here, while Bukkit lets listeners replace it through setJoinMessage.
     */
    private final String message;

    public PlayerJoinEvent(Player who, String joinMessage) { super(who); this.message = joinMessage; }

    public String getJoinMessage() { return message; }
}
