// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event;

/** Something that happened on the server, handed to each registered @EventHandler method. */
public abstract class Event {
}
