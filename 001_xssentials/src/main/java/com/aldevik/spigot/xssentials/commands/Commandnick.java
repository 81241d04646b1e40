package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandnick {

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Nick)) {
			return;
		}
		Messages.sendMessage(Messages.NickUsage, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Nick)) {
			return;
		}
		if(!(sender instanceof Player) && args.length==1) {
			Messages.sendMessage(Messages.NickUsage, sender, label, args);
			return;
		}
		// With two arguments the first one names the target player
		Player player = args.length>1 ? Bukkit.getPlayer(args[0]) : Bukkit.getPlayer(sender.getName());
		
		
		if(Bukkit.getPlayer(args[0])==null && args.length>1) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		User user = new User(player.getName());
		if(args.length==1) {
			user.setDisplayName(args[0]);
			Messages.sendMessage(Messages.Nick, sender, label, args);
			return;
		}
		user.setDisplayName(args[1]);
		Messages.sendMessage(Messages.Nick, player, label, args);
		Messages.sendMessage(Messages.NickOther, sender, label, args);
	}

}
