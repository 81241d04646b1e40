/*
 * Clears chat by sending blank lines to each online player without the exempt permission, then
 * sends the clear notice to everyone. Players need ChatClear to run it, the console is not
 * checked, and arguments are ignored.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandchatclear extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		run(server, sender, label);

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.ChatClear)) {
				return;
			}
		}

		for (Player player : server.getOnlinePlayers()) {
			if (!Permissions.getPermission(player,
					Permissions.ChatClearExcempt, true)) {
				// The line count is read from the "config" file on every pass. With
				// Chat.Clear.LinesToClear at 100, 100 empty lines push older chat out of view, and
				// zero or less sends none.
				for (int i = 0; i < Configurations
						.getConfig("config").getInt(
								"Chat.Clear.LinesToClear"); i++) {
					player.sendMessage("");
				}
			}
			// Sent to every online player, exempt ones too.
			Messages.sendMessage(Messages.ChatClear, player, label);
		}
	}

}
