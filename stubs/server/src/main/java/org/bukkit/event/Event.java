// Stand-in for the Bukkit API class org.bukkit.event.Event (called members only).
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }

    public abstract HandlerList getHandlers();
}
