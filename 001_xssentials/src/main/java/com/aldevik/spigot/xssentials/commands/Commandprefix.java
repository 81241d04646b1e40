/*
 * Handles the prefix command, which stores a chat prefix for the sender, for another online
 * player, or for a permission group in the "groups" configuration. Bare use prints the usage text.
 * With arguments, a first word other than "set" becomes the sender's own prefix, while "set user
 * <name> <prefix>" and "set group <group> <prefix>" target others. Only Player senders are checked
 * against permissions; any other sender passes every check.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandprefix extends CommandHandler {
	@Override
	protected void run(final Server server, final CommandSender sender, final String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Prefix)) { return; }
		Messages.sendMessage(Messages.PrefixUsage, sender, label);
	}

	@Override
	protected void run(final Server server, final CommandSender sender, final String label, final String[] args) {
		// Any first word except "set" (in any letter case) is taken as the prefix itself.
		if (!args[0].equalsIgnoreCase("set")) {
			if (!(sender instanceof Player)) {
				Messages.sendMessage(Messages.PrefixUsage, sender, label, args);
				return;
			}
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Prefix)) { return; }
			User user = new User(sender.getName());
			// Underscores stand for spaces because command arguments are split on spaces, so
			// "[VIP]_Member" becomes "[VIP] Member".
			user.setPrefix(args[0].replace("_", " "));
			Messages.sendMessage(Messages.PrefixSet, sender, label, args);
		} else {
			if (args.length < 4) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Prefix)) { return; }
				Messages.sendMessage(Messages.PrefixUsage, sender, label, args);
				return;
			}
			if (args[1].equalsIgnoreCase("user")) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.PrefixSetOther)) { return; }
				// The target must be online; its prefix is then stored through a User built from
				// the typed name.
				Player player = Bukkit.getPlayer(args[2]);
				if (player == null) {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
					return;
				}
				User user = new User(args[2]);
				user.setPrefix(args[3].replace("_", " "));
				Messages.sendMessage(Messages.PrefixSetOther, sender, label, args);
				Messages.sendMessage(Messages.PrefixSet, player, label, args);
			} else if (args[1].equalsIgnoreCase("group")) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.PrefixGroupSet)) { return; }
				// Unlike the user forms, the group prefix is written raw, with underscores kept. A
				// second word other than user or group ends the command with no message.
				Configurations.getConfig("groups").set("group." + args[2] + ".chat.prefix", args[3]);
				Messages.sendMessage(Messages.PrefixGroupSet, sender);
				return;
			}
		}
	}
}
