package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.CommandSource;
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
		
		if(Bukkit.getPlayer(args[0])==null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		
		if(args.length == 1) {
			Messages.sendMessage(Messages.MessageUsage, sender, label);
			return;
		}
		
		String message = "";
		for(int i = 1; i< args.length; i++) {
			message+=args[i]+" ";
		}
		
		CommandSource source = new CommandSource(sender);
		source.sendPrivateMessage(Bukkit.getPlayer(args[0]), message);
		
	
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Message)) {
			return;
		}
		Messages.sendMessage(Messages.MessageUsage, sender, label);
	}

}
