// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player logs in, before they join. */
public class PlayerLoginEvent extends PlayerEvent {
	public PlayerLoginEvent(Player player) {
		super(player);
	}
}
