package fr.selrirel.mythicmobsgui.utils;

import fr.selrirel.mythicmobsgui.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Listener bound to one player. It registers itself when created and stays until cancel.
 */
public abstract class Editor implements Listener {

	protected final Player p;

	public Editor(Player p) {
		this.p = p;
		Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
	}

	public void cancel() {
		HandlerList.unregisterAll(this);
	}
}
