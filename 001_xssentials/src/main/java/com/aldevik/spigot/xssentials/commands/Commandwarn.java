/*
 * Records a warning against the player named by the first argument. The reason comes from the
 * remaining arguments, or from a default message when none are given. Each online player holding
 * the warn-notify node is then told. The no-argument form only shows usage, and player senders
 * need the warn permission for both forms.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandwarn extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerWarn)) {
				return;
			}
		}
		Messages.sendMessage(Messages.WarnUsage, sender, label);

	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerWarn)) {
				return;
			}
		}
		String senderName = sender.getName();
		String reason = "";
		// This list is passed to warn empty, because nothing here adds to it.
		List<String> arguments = new ArrayList<String>();
		if (args.length != 1) {
			for (int i = 1; i < args.length; i++) {
				// Each word is followed by a space, so Bob spam chat gives the reason "spam chat "
				// with a trailing space.
				reason += args[i] + " ";
			}
		}
		else {
			reason = Messages.getMessage(Messages.WarnDefaultMessage, sender, null, label, args);
		}
		User user = new User(args[0]);
		user.warn(senderName, reason, arguments);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!Permissions.getPermission(player, Permissions.BanManagerWarnNotify, true)) {
				continue;
			}
			// The {reason} and {from} placeholders are filled after the message is built, so each
			// recipient sees the reason as the sender typed it.
			player.sendMessage(Messages.getMessage(Messages.WarnNotify, player, null, label, args).replace("{reason}", reason)
					.replace("{from}", sender.getName()));
		}

	}

}
