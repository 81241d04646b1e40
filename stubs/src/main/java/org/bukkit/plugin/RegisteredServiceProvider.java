// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin;

/** A provider of a service, registered by a plug-in. */
public class RegisteredServiceProvider<T> {
	private final Class<T> service;
	private final T provider;
	private final Plugin plugin;
	private final ServicePriority priority;

	public RegisteredServiceProvider(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		this.service = service;
		this.provider = provider;
		this.plugin = plugin;
		this.priority = priority;
	}

	public Class<T> getService() {
		return service;
	}

	public T getProvider() {
		return provider;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public ServicePriority getPriority() {
		return priority;
	}
}
