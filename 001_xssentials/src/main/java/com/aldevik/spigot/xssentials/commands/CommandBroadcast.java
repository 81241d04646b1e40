/*
 * Implements the broadcast command. commandBroadcast checks the Broadcast permission for players,
 * replies with usage when no words are given, and otherwise passes the words to broadcastMessage.
 * That method fills the Broadcast message template and sends one copy to each online player and
 * one to the console.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandBroadcast {

	private static final FileConfiguration config = Configurations.getConfig("config");

	/**
	 * The console may always broadcast; a player sender needs Permissions.Broadcast, both for the
	 * usage reply and for sending.
	 */
	public static void commandBroadcast(CommandSender sender, Command command, String label, String[] args) {

		if (args.length == 0) {

			if (sender instanceof Player) {

				if (Permissions.getPermission((Player) sender, Permissions.Broadcast) == true) {
					Messages.sendMessage(Messages.BroadcastUsage, sender, command, label, args);
				}
				else{
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}

			}else{
				Messages.sendMessage(Messages.BroadcastUsage, sender, command, label, args);
			}
		}else{

			if (sender instanceof Player) {
				if (Permissions.getPermission((Player) sender, Permissions.Broadcast) == true) {
					broadcastMessage(args);
				}
			}else{

			broadcastMessage(args);
			}
		}
	}

	/**
	 * Joins every word followed by one space, so {"hi", "all"} becomes "hi all " with a trailing
	 * space.
	 */
	public static void broadcastMessage(String[] words){
		String message = "";
		for (int i = 0;  i < words.length; i++) {
			message = message + words[i] + " ";
		}
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
					// "&" becomes "§" in both the template and the message before "||" is turned
					// into a newline plus seven spaces. {player} is replaced with each recipient's
					// own name, so each player gets a personalised copy.
					player.sendMessage(Messages.getMessage(Messages.Broadcast)
						.replace("&", "§")
						.replace("{message}", message.replace("&", "§"))
						.replace("||", "\n       ")
						.replace("{player}", player.getName()));
	    }
		
		// The console receives the same text, with {player} set to the console sender's name.
		Bukkit.getConsoleSender().sendMessage(Messages.getMessage(Messages.Broadcast)
										.replace("&", "§")
										.replace("{message}", message.replace("&", "§"))
										.replace("||", "\n       ")
										.replace("{player}", Bukkit.getConsoleSender().getName()));
	}
}
