/*
 * Handles the seen command: it looks up the named player's seen status through User and fills it
 * into the Seen message, or reports an invalid player when there is no status. Bare use prints the
 * usage text.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandseen extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Seen)) { return; }
		User user = new User(args[0]);
		// The template is formatted with label and args first, so the numbered placeholders are
		// still present for the loop below to fill in.
		String message = Messages.getMessage(Messages.Seen, sender, null, label, args);
		List<String> seenStatus = user.getSeenStatus();
		// A player who never joined has no status.
		if (seenStatus == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		// Fill the numbered placeholders {0}, {1}, ... with the seen status entries
		for (int i = 0; i < seenStatus.size(); i++) {
			// With two entries, "{0}" takes the first and "{1}" the second. Any placeholder beyond
			// the list size stays as typed.
			message = message.replace("{" + i + "}", seenStatus.get(i));
		}
		sender.sendMessage(message);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		Messages.sendMessage(Messages.SeenUsage, sender, label);
	}
}
