// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

/** Services that plug-ins offer each other; the provider of the highest priority is returned. */
public class ServicesManager {
	private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		providers.add(new RegisteredServiceProvider<>(service, provider, plugin, priority));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		RegisteredServiceProvider<T> best = null;
		for (RegisteredServiceProvider<?> registered : providers) {
			if (registered.getService() == service
					&& (best == null || registered.getPriority().compareTo(best.getPriority()) > 0)) {
				best = (RegisteredServiceProvider<T>) registered;
			}
		}
		return best;
	}

	public <T> T load(Class<T> service) {
		RegisteredServiceProvider<T> registration = getRegistration(service);
		return registration == null ? null : registration.getProvider();
	}
}
