// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plug-ins and hands each event to every @EventHandler method (private and static ones
 * too) of the registered listeners whose parameter takes it, in the order they were registered.
 */
public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equalsIgnoreCase(name)) {
				return plugin;
			}
		}
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	/** Enables a loaded plug-in: it is known to the server first, so getPlugin finds it in onEnable. */
	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			// Its tasks and services stay, unlike Bukkit, which drops them too.
			handlers.removeIf(handler -> handler[2] == plugin);
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
					method.setAccessible(true);
					handlers.add(new Object[] { Modifier.isStatic(method.getModifiers()) ? null : listener, method, plugin });
				}
			}
		}
	}

	/** A handler that throws is reported, as the server does, and the others still run. */
	public void callEvent(Event event) {
		// Priority and ignoreCancelled of @EventHandler are not read, unlike Bukkit, which orders
		// and filters by them.
		for (Object[] handler : new ArrayList<>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ ((Plugin) handler[2]).getName());
					(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
				}
			}
		}
	}
}
