// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player has joined; the join message (null for none) goes to everyone. */
public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
