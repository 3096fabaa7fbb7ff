// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent (called members only).
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.mobs.ActiveMob;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Fired when the entity of an active mob is found dead or removed (see MobManager.getActiveMobs). */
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
