/*
 * Lets a player who is not yet authenticated run only the command for the missing step:
 * unregistered players only /register, and registered but logged-out players only /login. Any
 * other command is cancelled with a message naming it.
 */
package com.aldevik.spigot.xthentication.events;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventOnPlayerCommand {
	public EventOnPlayerCommand(PlayerCommandPreprocessEvent event) {
		User user = new User(event.getPlayer().getName());

		if (!user.isRegistered()) {
			// Only the first space-separated word is compared, case-insensitively, so "/REGISTER a
			// a" is allowed but "/register2" is not.
			if (!event.getMessage().split(" ")[0].equalsIgnoreCase("/register")) {
				event.setCancelled(true);
				Messages.sendMessage(Messages.RegisterRequirered, event.getPlayer(), event.getMessage().split(" ")[0]);
				return;
			}
			return;

		}

		if (!user.isLoggedIn()) {
			if (!event.getMessage().split(" ")[0].equalsIgnoreCase("/login")) {
				event.setCancelled(true);
				Messages.sendMessage(Messages.LoginRequirered, event.getPlayer(), event.getMessage().split(" ")[0]);
				return;
			}
			return;
		}

	}
}
