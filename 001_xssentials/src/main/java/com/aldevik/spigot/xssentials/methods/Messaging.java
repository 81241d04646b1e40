package com.aldevik.spigot.xssentials.methods;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Who /reply answers: after a private message, each of the two players answers the other.
 */
public class Messaging {
	private static HashMap<String, String> replyPlayers = new HashMap<String, String>();

	/**
	 * Both directions are written, so either player's /reply reaches the other, and a later
	 * message replaces both players' earlier partners.
	 */
	public static void setReplyPlayer(String sender, String receiver) {
		replyPlayers.put(sender, receiver);
		replyPlayers.put(receiver, sender);
	}

	/**
	 * The online player whom the sender last messaged or was messaged by; null when nobody.
	 */
	public static Player getReplyPlayer(String sender) {
		String receiver = replyPlayers.get(sender);
		if (receiver == null)
			return null;
		// Null once the partner is offline, even though the name stays mapped.
		return Bukkit.getPlayer(receiver);
	}
}
