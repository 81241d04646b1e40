/*
 * Handles the ban2 label using the kick permission and messages. Without arguments it shows
 * KickUsage. With arguments it records a ban through User.ban for the player named first, then
 * sends KickNotify to online holders of BanManagerKickNotify. Players need BanManagerKick and are
 * refused silently; the console is not checked.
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
public class Commandban2 extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.BanManagerKick)) {
				return;
			}
		}
		Messages.sendMessage(Messages.KickUsage, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.BanManagerKick)) {
				return;
			}
		}
		String reason = "";
		// With only a name, the configured kick default text becomes the reason. Extra words are
		// joined with a trailing space after each.
		if(args.length == 1) {
			reason = Messages.getMessage(Messages.KickDefaultMessage, sender, null, label, args);
		}
		for(int i = 1; i < args.length; i++) {
			reason += args[i] + " ";
		}
		final User user = new User(args[0]);
		user.ban(sender.getName(), reason, new ArrayList<>());
		for(final Player player : Bukkit.getOnlinePlayers()) {
			if(!Permissions.getPermission(player, Permissions.BanManagerKickNotify)) continue;
			// The reason is not inserted here; the notice gets only the label and the arguments.
			Messages.sendMessage(Messages.KickNotify, player, label, args);
		}
	}

}
