/*
 * Heals players through User.heal: with no arguments a player heals themselves, and with a name an
 * online target is healed and both sides are told. Players need Heal or HealOthers for these
 * forms; the console may heal anyone but gets usage text when it names no one.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandheal extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.HealOthers)) {
			return;
		}
		
		if(Bukkit.getPlayer(args[0])==null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}

		User user = new User(args[0]);
		user.heal();
		
		Messages.sendMessage(Messages.HealOthers, sender, label, args);
		// Only args[0] is used, and a sender naming themselves receives both messages.
		Messages.sendMessage(Messages.Heal, Bukkit.getPlayer(args[0]), label, args);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(!(sender instanceof Player)){
			Messages.sendMessage(Messages.HealUsage, sender, label);
			return;
		}
		if(!Permissions.getPermission((Player)sender, Permissions.Heal)) {
			return;
		}
		
		User user = new User(sender.getName());
		user.heal();
		
		Messages.sendMessage(Messages.Heal, sender, label);
	}
}
