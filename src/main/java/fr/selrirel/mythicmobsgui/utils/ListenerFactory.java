/*
 * Registers itself with Bukkit as a MONITOR-priority handler for one event class and hands each
 * event to a callback. The BiConsumer form stays registered and passes the factory so the callback
 * can unregister it; the Consumer form handles one event.
 */
package fr.selrirel.mythicmobsgui.utils;

import fr.selrirel.mythicmobsgui.Main;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class ListenerFactory<T extends Event> implements Listener {
	public ListenerFactory(Class<T> eventClass, BiConsumer<T, ListenerFactory> c) {
		Bukkit.getServer().getPluginManager().registerEvent(eventClass, this, EventPriority.MONITOR,
				(listener, event) -> c.accept((T) event, this), Main.getInstance());
	}

	public ListenerFactory(Class<T> eventClass, Consumer<T> c) {
		Bukkit.getServer().getPluginManager().registerEvent(eventClass, this, EventPriority.MONITOR,
				(listener, event) -> {
					c.accept((T) event);
					// Runs after the callback, so only the first event is delivered.
					unregister();
				}, Main.getInstance());
	}

    public void unregister() {
        HandlerList.unregisterAll(this);
    }
}
