/*
 * Prints a help menu read from the help configuration: the first argument picks the menu, and no
 * argument shows the menu named help. Players need the Help permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandhelp extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Help)) {
			return;
		}
		
		sender.sendMessage(getHelpMessage(args[0]));
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Help)) {
			return;
		}
		sender.sendMessage(getHelpMessage("help"));
		
	}
	
	private static List<String> getHelpList(String menu) {
		// Reads the list at menus.<menu>.messages; a menu that is not configured gives an empty
		// list and so an empty message.
		return Configurations.getConfig("help").getStringList("menus."+menu+".messages");
	}
	
	/**
	 * Puts a newline after every line, so the lines &aHelp and /home become §aHelp, newline,
	 * /home, newline once & codes are translated.
	 */
	private String getHelpMessage(String menu) {
		String message = "";
		
		for(String line : getHelpList(menu)) {
			message+=line+"\n";
		}
		
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
