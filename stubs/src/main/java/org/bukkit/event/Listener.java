// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event;

/** A class whose @EventHandler methods receive events once it is registered. */
public interface Listener {
}
