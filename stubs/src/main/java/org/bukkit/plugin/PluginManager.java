// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** The plug-ins by name and the event handlers of their listeners. */
public class PluginManager {

    private record Handler(Plugin plugin, Listener listener, Method method) { }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public List<Plugin> getPlugins() { return new ArrayList<>(plugins.values()); }

    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

    /** Forgets a disabled plug-in and its handlers. */
    public void removePlugin(Plugin plugin) {
        plugins.remove(plugin.getName());
        handlers.removeIf(h -> h.plugin == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods; Bukkit also registers the class's non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Hands the event to each handler whose parameter type it is. */
    public void callEvent(Event event) {
        // Runs in registration order; Bukkit runs handlers by EventPriority.
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
                    e.printStackTrace();
                }
            }
        }
    }
}
