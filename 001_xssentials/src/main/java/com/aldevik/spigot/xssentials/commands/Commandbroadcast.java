/*
 * Sends a broadcast to every online player and to the console, joining the command's words into
 * one message. The bare form only shows usage. Players need the Broadcast permission, while the
 * console is never checked.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandbroadcast extends CommandHandler {
	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.Broadcast)) {
				return;
			}
		}
		Messages.sendMessage(Messages.BroadcastUsage, sender, label);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.Broadcast)) {
				return;
			}
		}

		broadcastMessage(args);

	}

	/**
	 * Words are joined each with a trailing space, so {"hi","all"} gives "hi all ". The & in both
	 * the template and the message become §. Because "||" is replaced after the message is
	 * inserted, a "||" typed into the message also becomes a line break plus seven spaces.
	 * {player} is filled in for each recipient.
	 */
	public static void broadcastMessage(String[] words) {
		String message = "";
		for (int i = 0; i < words.length; i++) {
			message += words[i] + " ";
		}
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			player.sendMessage(Messages
					.getMessage(Messages.Broadcast)
					.replace("&", "§")
					.replace("{message}", message.replace("&", "§"))
					.replace("||", "\n       ")
					.replace("{player}", player.getName()));
		}
		Bukkit.getConsoleSender().sendMessage(
				Messages.getMessage(Messages.Broadcast).replace("&", "§")
						.replace("{message}", message.replace("&", "§"))
						.replace("||", "\n       ")
						.replace("{player}", Bukkit.getConsoleSender().getName()));
	}

}
