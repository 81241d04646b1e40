/*
 * Handles the teleporthere command, which pulls an online player to the sending player's location
 * through User.teleportToLocation. It then notifies both sides with the teleport command's
 * messages. Bare use prints the usage text.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandteleporthere extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// The destination is the sender's own position, so only players can use this form.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label, args);
			return;
		}
		// A player without TeleportHere gets no message at all.
		if (!Permissions.getPermission((Player) sender, Permissions.TeleportHere)) { return; }
		// The named player must be online, since it is looked up again for the message below.
		if (Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		User user = new User(args[0]);
		// The named player is brought to the sender.
		user.teleportToLocation(((Player) sender).getLocation());

		// The messages use the teleport command's format, with the named player as the one who moves.
		String[] messageArgs = new String[] { args[0], sender.getName() };
		Messages.sendMessage(Messages.TeleportToSender, Bukkit.getPlayer(args[0]), "teleport", messageArgs);
		Messages.sendMessage(Messages.TeleportToReceiver, sender, "teleport", messageArgs);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.TeleportHere)) { return; }
		// The usage text is shown to non-players too, because only players are checked against the
		// permission.
		Messages.sendMessage(Messages.TeleportHereUsage, sender, label);
	}
}
