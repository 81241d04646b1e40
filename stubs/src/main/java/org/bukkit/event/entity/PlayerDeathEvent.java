// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/** Fired when a player dies; this stand-in's host never fires it. */
public class PlayerDeathEvent extends Event {
}
