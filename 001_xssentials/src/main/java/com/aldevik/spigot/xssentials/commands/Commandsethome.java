/*
 * Handles the sethome command, which saves a named home for the player who sends it, through
 * User.setHome.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandsethome extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// Only a player can own a home, so any other sender stops here with PlayerOnlyCommand.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.HomeSet)) { return; }

		User user = new User(sender.getName());
		// Only args[0] is used as the home name; any further arguments are ignored.
		user.setHome(args[0]);
		Messages.sendMessage(Messages.HomeSet, sender, label, args);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.HomeSet)) { return; }

		// The bare command only shows players how to use it.
		Messages.sendMessage(Messages.HomeSetUsage, sender, label);
	}
}
