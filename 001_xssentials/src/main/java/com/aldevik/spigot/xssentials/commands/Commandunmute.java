/*
 * Unmutes the player named by the first argument, or answers with a not-muted message when that
 * player is not muted. It then tells the player, if online, and each online holder of the
 * unmute-notify node. With no arguments it shows usage, and player senders need the unmute
 * permission for both forms.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandunmute extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerUnMute)) {
				return;
			}
		}
		User user = new User(args[0]);
		// Returning here means no unmute runs and no notification goes out when the player was not
		// muted.
		if (!user.isMuted()) {
			Messages.sendMessage(Messages.NotMuted, sender, label, args);
			return;
		}
		user.unmute();
		if (Bukkit.getPlayer(args[0]) != null) {
			// A target who also holds the notify node gets this message and the broadcast below as
			// well.
			Messages.sendMessage(Messages.UnMuteSuccessPlayer, Bukkit.getPlayer(args[0]), label, args);
		}
		for (Player player : Bukkit.getOnlinePlayers()) {
			// The true argument picks the check that tells players without the node nothing.
			if (!Permissions.getPermission(player, Permissions.BanManagerUnMuteNotify, true)) {
				continue;
			}
			Messages.sendMessage(Messages.UnMuteSuccess, player, label, args);
		}

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.BanManagerUnMute)) {
				return;
			}
		}
		Messages.sendMessage(Messages.UnMuteUsage, sender, label);

	}

}
