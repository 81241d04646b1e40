/*
 * Feeds a player through User and tells them so. With a name, it feeds that online player and
 * tells the sender too. The named form needs FeedOthers for players and works from the console.
 * The bare form needs Feed and a player sender.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandfeed extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.FeedOthers)) {
				return;
			}
		}
		if (Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}

		// The name is known to be online from the check above, and the same args go to both
		// messages.
		User user = new User(args[0]);
		user.feed();
		Messages.sendMessage(Messages.FeedOthers, sender, label, args);
		Messages.sendMessage(Messages.Feed, Bukkit.getPlayer(args[0]), label, args);

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.FeedUsage, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.Feed)) {
			return;
		}

		User user = new User(sender.getName());
		user.feed();
		Messages.sendMessage(Messages.Feed, sender, label);
	}

}
