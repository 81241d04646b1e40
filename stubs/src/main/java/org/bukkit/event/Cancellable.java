// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event;

/** An event a handler can cancel, so the server does not carry it out. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
