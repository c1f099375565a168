// Stand-in for the Bukkit server API (see README): registers listeners' handlers and calls events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	/** Registers each @EventHandler method of the listener, private and static ones included. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				handlers.put(method, listener);
			}
	}

	/** Runs the handlers whose parameter fits, in priority order; ignoreCancelled ones skip a cancelled event. */
	public void callEvent(Event event) {
		List<Method> methods = new ArrayList<>(handlers.keySet());
		methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
		for (Method method : methods)
			if (method.getParameterTypes()[0].isInstance(event)
					&& !(method.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled()))
				try {
					method.invoke(handlers.get(method), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
				}
	}
}
