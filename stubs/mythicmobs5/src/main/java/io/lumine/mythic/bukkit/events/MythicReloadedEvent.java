// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.events.MythicReloadedEvent (called members only).
package io.lumine.mythic.bukkit.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import io.lumine.mythic.bukkit.MythicBukkit;

/** Fired when MythicMobs has reloaded its configuration. */
public class MythicReloadedEvent extends Event {
	private static final HandlerList handlers = new HandlerList();

	public MythicReloadedEvent(MythicBukkit instance) {
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
