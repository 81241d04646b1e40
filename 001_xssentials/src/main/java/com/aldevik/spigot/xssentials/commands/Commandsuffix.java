/*
 * Handles the suffix command, which stores a chat suffix for the sender, for another online
 * player, or for a permission group in the "groups" configuration. Bare use prints the usage text.
 * A first word other than "set" is the sender's own suffix, while "set user <name> <suffix>" and
 * "set group <group> <suffix>" target others. Only Player senders are checked against permissions.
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

public class Commandsuffix extends CommandHandler {
	@Override
	protected void run(final Server server, final CommandSender sender, final String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Suffix)) { return; }
		Messages.sendMessage(Messages.SuffixUsage, sender, label);
	}

	@Override
	protected void run(final Server server, final CommandSender sender, final String label, final String[] args) {
		// The comparison ignores case, so "SET" also opens the targeted forms.
		if (!args[0].equalsIgnoreCase("set")) {
			// Setting one's own suffix needs a player, so the console gets the usage text instead.
			if (!(sender instanceof Player)) {
				Messages.sendMessage(Messages.SuffixUsage, sender, label, args);
				return;
			}
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Suffix)) { return; }
			User user = new User(sender.getName());
			// Underscores become spaces because arguments are split on spaces, so "the_Brave"
			// becomes "the Brave".
			user.setSuffix(args[0].replace("_", " "));
			Messages.sendMessage(Messages.SuffixSet, sender, label, args);
		} else {
			if (args.length < 4) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Suffix)) { return; }
				Messages.sendMessage(Messages.SuffixUsage, sender, label, args);
				return;
			}
			if (args[1].equalsIgnoreCase("user")) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SuffixSetOther)) { return; }
				// The target must be online. It is told of its new suffix along with the sender.
				Player player = Bukkit.getPlayer(args[2]);
				if (player == null) {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
					return;
				}
				User user = new User(args[2]);
				user.setSuffix(args[3].replace("_", " "));
				Messages.sendMessage(Messages.SuffixSetOther, sender, label, args);
				Messages.sendMessage(Messages.SuffixSet, player, label, args);
			} else if (args[1].equalsIgnoreCase("group")) {
				if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SuffixGroupSet)) { return; }
				// The group suffix is stored raw, with underscores kept. Any second word other
				// than user or group ends the command with no message.
				Configurations.getConfig("groups").set("group." + args[2] + ".chat.suffix", args[3]);
				Messages.sendMessage(Messages.SuffixGroupSet, sender);
				return;
			}
		}
	}
}
