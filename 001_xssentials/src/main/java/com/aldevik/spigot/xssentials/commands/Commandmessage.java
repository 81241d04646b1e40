/*
 * Sends a private message to an online player by handing the sender, the target and all typed
 * words to CommandMessage.sendMessage. Players need the Message permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandmessage extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Message)) {
			return;
		}
		
		// The target check comes first, so /msg Bob with Bob offline reports an invalid player,
		// not the usage.
		if(Bukkit.getPlayer(args[0])==null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		
		// A name with no text after it only gets the usage text.
		if(args.length == 1) {
			Messages.sendMessage(Messages.MessageUsage, sender, label);
			return;
		}
		
		CommandMessage.sendMessage(sender, Bukkit.getPlayer(args[0]), args);
		
	
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Message)) {
			return;
		}
		Messages.sendMessage(Messages.MessageUsage, sender, label);
	}

}
