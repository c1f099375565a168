// Stand-in for the Bukkit server API (see README): registers listeners' handlers and calls events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	/** Registers each @EventHandler method of the listener, private and static ones included. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				listeners.add(listener);
				handlers.add(method);
			}
	}

	/** Runs the handlers whose parameter fits, in priority order; ignoreCancelled ones skip a cancelled event. */
	public void callEvent(Event event) {
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < handlers.size(); i++)
			if (handlers.get(i).getParameterTypes()[0].isInstance(event))
				order.add(i);
		order.sort(Comparator.comparing(i -> handlers.get(i).getAnnotation(EventHandler.class).priority()));
		for (int i : order) {
			EventHandler handler = handlers.get(i).getAnnotation(EventHandler.class);
			if (!(handler.ignoreCancelled() && event.isCancelled()))
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
				}
		}
	}
}
