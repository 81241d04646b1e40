/*
 * Broadcasts an emote to the whole server: the arguments fill {message} in the Me message built
 * for the sender, who must be a player with the Me permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMe  {

	public static void commandMe(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			if(Permissions.getPermission((Player) sender, Permissions.Me)) {
				String message = "";
				// Each word is followed by a space, so "waves hi" becomes "waves hi " and no
				// arguments give an empty message.
				for(String word:args) {
					message = message + word + " ";
				}
				Bukkit.broadcastMessage(Messages.getMessage(Messages.Me,sender).replace("{message}", message));
			}else {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}else {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, command, label, args);
		}
	}
}
