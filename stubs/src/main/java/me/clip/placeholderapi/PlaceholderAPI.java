// Stand-in for PlaceholderAPI (me.clip.placeholderapi), which no registry serves: only the members the plug-ins call.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/** Fills %placeholders% in a text for a player; this stand-in knows %player_name% alone. */
public final class PlaceholderAPI {
	private PlaceholderAPI() {
	}

	public static String setPlaceholders(Player player, String text) {
		// Only %player_name% is filled, unlike PlaceholderAPI.
		return text == null ? null : text.replace("%player_name%", player.getName());
	}
}
