// Stand-in for the Bukkit API class org.bukkit.event.player.AsyncPlayerChatEvent (called members only).
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
    /**
     * Both are fixed here; Bukkit lets listeners change them through setMessage and setFormat.
     */
    private final String message, format = "<%1$s> %2$s";
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(Player who, String message, Set<Player> players) { super(who); this.message = message; this.recipients = players; }

    public String getMessage() { return message; }

    public String getFormat() { return format; }

    public Set<Player> getRecipients() { return recipients; }
}
