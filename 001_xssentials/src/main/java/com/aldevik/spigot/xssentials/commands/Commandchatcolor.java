/*
 * Stores a chat colour code for the player who runs it, accepting only "&" followed by one hex
 * digit. Only players with the ChatColor permission may use it, and the bare form shows usage.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandchatcolor extends CommandHandler {
	private final static String validCharactersString = "0123456789abcdef";

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.ChatColor)) {
				return;
			}
		}

		// Two characters is the only valid length, so "&a" passes here while "&" or "&ab" is
		// rejected.
		if (args[0].length() != 2) {
			Messages.sendMessage(Messages.ChatColorTooBig, sender, label);
			return;
		}

		// With the length fixed at two, substring(1) is a single character, so this checks that it
		// is one of 0-9 or a-f. "&c" is stored, while "&g" or "xc" get usage.
		if (args[0].startsWith("&")
				&& validCharactersString.contains(args[0].substring(1))) {
			// The code is saved through a User built from the sender's name, and the reply gets
			// the original args.
			User user = new User(sender.getName());
			user.setChatColor(args[0]);
			Messages.sendMessage(Messages.ChatColor, sender, label, args);
		} else {
			Messages.sendMessage(Messages.ChatColorUsage, sender, label);
		}
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.ChatColor)) {
				return;
			}
		}

		Messages.sendMessage(Messages.ChatColorUsage, sender, label);
	}

}
