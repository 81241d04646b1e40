/*
 * Handles /ban through the reflective dispatcher. Without arguments it shows the usage. With
 * arguments it bans the player named first through User.ban and tells every online player who
 * holds BanManagerBanNotify. Players need BanManagerBan and are refused silently; the console is
 * not checked.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Commandban extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.BanManagerBan)) {
				return;
			}
		}
		Messages.sendMessage(Messages.BanUsage, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.BanManagerBan)) {
				return;
			}
		}
		String reason = "";
		// A name alone uses the configured default text. Otherwise the remaining words are joined
		// with a trailing space, so "/ban Steve griefing spawn" gives "griefing spawn ".
		if(args.length == 1) {
			reason = Messages.getMessage(Messages.BanDefaultMessage, sender, null, label, args);
		}
		for(int i = 1; i < args.length; i++) {
			reason += args[i] + " ";
		}
		final User user = new User(args[0]);
		// The sender's name, the reason and an empty list are handed to User.ban.
		user.ban(sender.getName(), reason, new ArrayList<>());
		for(final Player player : Bukkit.getOnlinePlayers()) {
			if(!Permissions.getPermission(player, Permissions.BanManagerBanNotify, true)) continue;
			// {from} and {reason} are replaced after Messages has built the text.
			player.sendMessage(Messages.getMessage(Messages.BanNotify, player, null, label, args).replace("{from}", sender.getName()).replace("{reason}", reason));
		}
	}

}
