/*
 * Lets a player teleport to one of their homes by name or, with no name, see a list of them; User
 * supplies the homes and performs the teleport. Console senders get the player-only message, and
 * players need HomeTeleport for both forms.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandhome extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label, args);
			return;
		}
		
		if(sender instanceof Player &&!Permissions.getPermission((Player)sender, Permissions.HomeTeleport)) {
			return;
		}
		
		User user = new User(sender.getName());
		
		
		// Unknown home: fall back to listing the available homes
		if(!user.teleportToHome(args[0])) {
			run(server,sender,label);
			return;
		}
		
		// Sent only after teleportToHome reports success.
		Messages.sendMessage(Messages.HomeTeleport, sender, label, args);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if( !(sender instanceof Player) ) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}
		
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.HomeTeleport)) {
			return;
		}
		
		String homes = Messages.getMessage(Messages.HomeList);
		String homesFormat = Messages.getMessage(Messages.HomeListFormat);
		String homeList = "";
		User user = new User(sender.getName());
		
		// A null home list means none are stored, so the sender gets NoHomes instead of an empty
		// list.
		if(user.getHomes()==null) {
			Messages.sendMessage(Messages.NoHomes, sender, label);
			return;
		}
		
		// Each home fills HomeListFormat's {home}, and the pieces are joined without separators,
		// e.g. format "{home}, " with base and mine gives "base, mine, "; the result replaces
		// {homelist} in HomeList and is sent as built.
		for(String home: user.getHomes()) {
			homeList+=homesFormat.replace("{home}", home);
			
		}
		
		homes = homes.replace("{homelist}", homeList);
		
		sender.sendMessage(homes);
	}

}
