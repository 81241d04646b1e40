// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player logs in; a handler may refuse them with a message. */
public class PlayerLoginEvent extends PlayerEvent {
	public enum Result {
		ALLOWED, KICK_BANNED, KICK_OTHER
	}

	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player) {
		super(player);
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
