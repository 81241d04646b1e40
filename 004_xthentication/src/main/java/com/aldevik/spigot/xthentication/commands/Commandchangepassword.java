/*
 * Handles a player's own password change: expects the new password twice and then the current one,
 * checks the current password, stores the new one and logs the player out so they must log in
 * again.
 */
package com.aldevik.spigot.xthentication.commands;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.Permissions;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandchangepassword extends CommandHandler {
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.ChangePassword))
			return;

		// Needs at least three arguments with the first two equal; for example "a a old" passes,
		// while "a b old" or "a a" prints the usage.
		if (args.length <= 2 || !args[0].equals(args[1])) {
			Messages.sendMessage(Messages.ChangepasswordUsage, sender, label);
			return;
		}

		User user = new User(sender.getName());

		if (args.length == 2 || !user.checkPassword(args[2])) {
			Messages.sendMessage(Messages.InvalidPassword, sender, label, args);
			return;
		}

		user.setPassword(args[0]);
		Messages.sendMessage(Messages.ChangepasswordSuccess, sender, label, args);
		user.logout();
		return;
	}

	/**
	 * The bare form only shows the usage, after the same player and permission checks.
	 */
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.ChangePassword))
			return;

		Messages.sendMessage(Messages.ChangepasswordUsage, sender, label);
		return;
	}
}
