/*
 * Kicks an online player through User.kick with a reason, then sends each online holder of
 * BanManagerKickNotify a notice with that reason and the kicker's name. Players need
 * BanManagerKick and the console is unchecked; with no arguments only the usage text is sent.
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

public class Commandkick extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.BanManagerKick)) {
			return;
		}
		if(Bukkit.getPlayer(args[0])==null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		String senderName = sender.getName();
		
		String reason = "";
		List<String> arguments = new ArrayList<String>();
		// Words after the name form the reason, each followed by a space, so /kick Bob spam bots
		// gives "spam bots "; with only a name the configured default is used.
		if(args.length!=1) {
			for(int i = 1;i<args.length;i++) {
				reason+=args[i]+" ";
			}
		} else {
			reason = Messages.getMessage(Messages.KickDefaultMessage, sender, null, label, args);
		}
		
		
		
		User user = new User(args[0]);
		user.kick(senderName, reason, arguments);
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			// The notice is built for each recipient and then has {reason} and {from} filled, so
			// every recipient sees the same reason.
			if(!Permissions.getPermission(player, Permissions.BanManagerKickNotify, true)) continue;
			
			player.sendMessage(Messages.getMessage(Messages.KickNotify, player, null, label, args).replace("{reason}", reason).replace("{from}", sender.getName()));
			
		}
		
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.BanManagerKick)) {
			return;
		}
		Messages.sendMessage(Messages.KickUsage, sender, label);
	}

}
