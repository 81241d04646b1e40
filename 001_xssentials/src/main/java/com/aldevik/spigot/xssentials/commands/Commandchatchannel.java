/*
 * Handles the chat channel command. The bare form returns early for players lacking GroupChat, and
 * neither form sends a reply or changes state.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandchatchannel extends CommandHandler{
	
	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.GroupChat))
				return;
		}
	}
}
