/*
 * Registers a new player: requires the password twice, refuses players who already have one, then
 * stores the password and logs them in at once.
 */
package com.aldevik.spigot.xthentication.commands;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.Permissions;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandregister extends CommandHandler {
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.RegisterAllowed))
			return;

		// One argument, or two that differ, asks the player to confirm; for "pw pw" both checks
		// pass, and arguments past the second are not read.
		if (args.length == 1 || !args[0].equals(args[1])) {
			Messages.sendMessage(Messages.RegisterConfirmPassword, sender);
			return;
		}
		User user = new User(sender.getName());
		// An already registered player is shown the change-password usage, with "changepassword"
		// passed as the label for that message.
		if (user.isRegistered()) {
			Messages.sendMessage(Messages.ChangepasswordUsage, sender, "changepassword");
			return;
		}

		user.setPassword(args[0]);

		user.login();
		Messages.sendMessage(Messages.RegisterSuccess, sender, label);
		return;
	}

	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.RegisterAllowed))
			return;

		Messages.sendMessage(Messages.Register, sender, label);
		return;
	}
}
