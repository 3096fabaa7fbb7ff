// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.events.MythicMobDeathEvent (called members only).
package io.lumine.mythic.bukkit.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import io.lumine.mythic.core.mobs.ActiveMob;

/** Fired when the entity of an active mob dies. */
public class MythicMobDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final ActiveMob mob;

	public MythicMobDeathEvent(ActiveMob mob) {
		this.mob = mob;
	}

	public ActiveMob getMob() {
		return mob;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
