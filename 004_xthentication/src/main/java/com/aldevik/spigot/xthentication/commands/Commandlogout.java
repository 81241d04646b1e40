/*
 * Logs the calling player out after checking that the sender is a player with the logout
 * permission.
 */
package com.aldevik.spigot.xthentication.commands;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.Permissions;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandlogout extends CommandHandler {
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// Delegating ignores any arguments and keeps both entry points on the same checks.
		run(server, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}

		if (!Permissions.getPermission(((Player) sender), Permissions.LogoutAllowed))
			return;

		User user = new User(sender.getName());
		user.logout();
		Messages.sendMessage(Messages.LogoutSuccess, sender, label);
	}
}
