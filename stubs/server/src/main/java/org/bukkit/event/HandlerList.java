// Stand-in for the Bukkit API class org.bukkit.event.HandlerList: the listeners of one event class, by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<RegisteredListener> listeners = new ArrayList<>();

    public HandlerList() { synchronized (ALL) { ALL.add(this); } }

    /**
     * Adds a listener even when it is already in the list, where Bukkit throws
     * IllegalStateException for a duplicate registration.
     */
    public synchronized void register(RegisteredListener listener) { listeners.add(listener); }

    public synchronized void unregister(Listener listener) { listeners.removeIf(l -> l.getListener() == listener); }

    public synchronized void unregister(Plugin plugin) { listeners.removeIf(l -> l.getPlugin() == plugin); }

    public synchronized RegisteredListener[] getRegisteredListeners() {
        List<RegisteredListener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.comparing(RegisteredListener::getPriority));
        return sorted.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll() { for (HandlerList h : all()) synchronized (h) { h.listeners.clear(); } }

    public static void unregisterAll(Listener listener) { for (HandlerList h : all()) h.unregister(listener); }

    public static void unregisterAll(Plugin plugin) { for (HandlerList h : all()) h.unregister(plugin); }

    private static List<HandlerList> all() { synchronized (ALL) { return new ArrayList<>(ALL); } }
}
