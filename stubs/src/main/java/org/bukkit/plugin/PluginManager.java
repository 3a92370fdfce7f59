// Stand-in for the Bukkit API; see README.md.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventHandler meta) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin argument is ignored here, while Bukkit ties handlers to it and refuses a plugin
     * that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler meta = method.getAnnotation(EventHandler.class);
            if (meta != null) {
                handlers.add(new Handler(listener, method, meta));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.meta().priority()));
    }

    public void callEvent(PlayerEvent event) throws ReflectiveOperationException {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)
                    && !(handler.meta().ignoreCancelled() && event.isCancelled())) {
                handler.method().invoke(handler.listener(), event);
            }
        }
    }
}
