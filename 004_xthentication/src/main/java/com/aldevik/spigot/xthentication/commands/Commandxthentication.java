/*
 * Admin subcommands that force a login, force a logout or set another player's password, chosen by
 * the first argument compared case-insensitively. Console senders skip every permission check,
 * while players need the subcommand's permission. Unknown subcommands and a bare "/xthentication"
 * fall through to the help text, which needs the general admin permission.
 */
package com.aldevik.spigot.xthentication.commands;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.Permissions;
import com.aldevik.spigot.xthentication.User;
import com.aldevik.spigot.xthentication.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandxthentication {
	protected void run(Server server, CommandSender sender, String label, String[] args) {

		// Reading args[0] is in bounds because the dispatcher only calls this overload with at
		// least one argument.
		if (args[0].equalsIgnoreCase("forcelogin")) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.AdminCommandsForcelogin))
				return;

			if (args.length == 1) {
				Messages.sendMessage(Messages.ForceLoginUsage, sender, label, args);
				return;
			}

			// Force login needs the target online, so a known but offline player is rejected here.
			if (Bukkit.getPlayer(args[1]) == null) {
				Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
				return;
			}

			User user = new User(args[1]);
			user.login();

			Messages.sendMessage(Messages.ForceLoginSuccess, sender, label, args);
			Messages.sendMessage(Messages.ForceLoginSuccessUser, Bukkit.getPlayer(args[1]), label, args);
			return;
		}

		if (args[0].equalsIgnoreCase("forcelogout")) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.AdminCommandsForcelogout))
				return;

			if (args.length == 1) {
				Messages.sendMessage(Messages.ForceLogoutUsage, sender, label, args);
				return;
			}

			// Force logout also accepts an offline player whose config has a JoinDate, that is one
			// who has joined before; only an online target is messaged afterwards.
			if (Configurations.getPlayerConfig(args[1]).getString("JoinDate") == null && Bukkit.getPlayer(args[1]) == null) {
				Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
				return;
			}

			User user = new User(args[1]);
			user.logout();

			Messages.sendMessage(Messages.ForceLogoutSuccess, sender, label, args);
			if (Bukkit.getPlayer(args[1]) != null)
				Messages.sendMessage(Messages.ForceLogoutSuccessUser, Bukkit.getPlayer(args[1]), label, args);
			return;
		}

		if (args[0].equalsIgnoreCase("changepassword")) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.AdminCommandsChangepassword))
				return;

			// Needs a target and a new password, as in "changepassword name pw"; neither
			// confirmation nor the old password is asked for.
			if (args.length <= 2) {
				Messages.sendMessage(Messages.ForceChangepasswordUsage, sender, label, args);
				return;
			}

			User user = new User(args[1]);
			user.setPassword(args[2]);
			Messages.sendMessage(Messages.ForceChangepasswordSuccess, sender, label, args);
			return;
		}

		// Reached for any unrecognised first argument.
		run(server, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.AdminCommands))
			return;
		Messages.sendMessage(Messages.AdminCommands, sender, label);
	}
}
