/*
 * Handles the sudo command, which makes an online player run a command through User.forceCommand.
 * It expects the target name followed by at least one more word. Senders that are not players skip
 * the Sudo permission check.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandsudo extends CommandHandler {
	@Override
	protected void run(final Server server, final CommandSender sender, final String label, final String args[]) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Sudo)) { return; }
		// Fewer than two words means there is a target but no command to run, so only the usage
		// text is shown.
		if (args.length < 2) {
			Messages.sendMessage(Messages.SudoUsage, sender, label, args);
			return;
		}
		Player player = Bukkit.getPlayer(args[0]);
		if (player == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		User user = new User(player.getName());
		// The confirmation is sent before the command is forced, so it reaches the sender first.
		Messages.sendMessage(Messages.Sudo, sender, label, args);
		// The whole argument array, target name included, is handed to forceCommand.
		user.forceCommand(args, true);
	}

	@Override
	protected void run(final Server server, final CommandSender sender, final String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Sudo)) { return; }
		Messages.sendMessage(Messages.SudoUsage, sender, label);
	}
}
