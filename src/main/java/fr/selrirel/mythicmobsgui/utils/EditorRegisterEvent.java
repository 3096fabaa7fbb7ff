package fr.selrirel.mythicmobsgui.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when an editor starts for a player. Other editors of that player that are not obj stop
 * listening.
 */
public class EditorRegisterEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Object obj;

	public EditorRegisterEvent(Player player, Object obj) {
		this.player = player;
		this.obj = obj;
	}

	public Player getPlayer() {
		return player;
	}

	public Object getObj() {
		return obj;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
