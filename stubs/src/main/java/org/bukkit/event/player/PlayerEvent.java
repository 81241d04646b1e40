// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

/** An event about one player; the server only carries it out when no handler cancels it. */
public abstract class PlayerEvent extends CancellableEvent {
	/**
	 * Every player event is cancellable here; in Bukkit only some are, and join or quit are not.
	 */
	private final Player player;

	protected PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
