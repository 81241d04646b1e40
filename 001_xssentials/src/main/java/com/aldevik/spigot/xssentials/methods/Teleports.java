package com.aldevik.spigot.xssentials.methods;

import java.util.HashMap;

/**
 * Pending /tpa and /tpahere requests, by the name of the player asked: who asked, and whether they
 * asked that player to come to them (/tpahere) rather than to go there themselves (/tpa).
 */
public class Teleports {
	/**
	 * Both maps are keyed by the asked player's name and are always written together, so their
	 * keys match.
	 */
	private static HashMap<String, String> requesters = new HashMap<String, String>();
	private static HashMap<String, Boolean> hereRequests = new HashMap<String, Boolean>();

	/**
	 * A new request to the same player replaces the one before.
	 */
	public static void setTeleport(String from, String to, boolean here) {
		requesters.put(to, from);
		hereRequests.put(to, here);
	}
}
