// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.api.bukkit.events.MythicReloadedEvent (called members only).
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.MythicMobs;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MythicReloadedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public MythicReloadedEvent(MythicMobs instance) {
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
