/*
 * Sends a player's action text through User.action, passing every typed word unchanged; with no
 * words the player sees the usage text.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandme extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// The permission check runs first but only for players, so the console still reaches the
		// player-only message below.
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Me)) {
			return;
		}
		if( !(sender instanceof Player) ) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label, args);
			return;
		}
		User user = new User(sender.getName());
		user.action(args);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Me)) {
			return;
		}
		if( !(sender instanceof Player) ) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}
		Messages.sendMessage(Messages.MeUsage, sender, label);
	}

}
