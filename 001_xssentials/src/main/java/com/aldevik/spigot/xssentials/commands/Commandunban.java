/*
 * Lifts the ban on the player named by the first argument and tells each online player holding the
 * unban-notify node who lifted it. With no arguments it only shows usage. Player senders need the
 * unban permission for both forms, and console senders skip that check.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandunban extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerUnBan)) {
				return;
			}
		}
		User user = new User(args[0]);
		user.unban();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!Permissions.getPermission(player, Permissions.BanManagerUnBanNotify, true)) {
				continue;
			}
			// The {from} placeholder is filled with the sender's name after the message has been
			// built for each recipient.
			player.sendMessage(Messages.getMessage(Messages.UnBanNotify, player, null, label, args).replace("{from}", sender.getName()));

		}

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerUnBan)) {
				return;
			}
		}
		Messages.sendMessage(Messages.UnBanUsage, sender, label);

	}

}
