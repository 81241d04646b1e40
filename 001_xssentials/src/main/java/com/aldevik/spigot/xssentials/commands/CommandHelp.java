/*
 * Serves help menus kept in the help configuration under menus.<name>.messages. The help command
 * defaults to the menu named help, checks players against a per-menu permission, and sends the
 * menu's lines joined by newlines with '&' colour codes turned into '§'. The edit entry passes a
 * create subcommand on, which adds a placeholder menu for a new name. helpSaveDefaults seeds three
 * sample menus and writes help.yml when the help menu has no lines.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Debug;
import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.Xssentials;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandHelp {
	private static FileConfiguration getHelpConfig() {
		return Configurations.getConfig("help");
	}

	public static List<String> getHelpList(String helpMenu){
		// getStringList gives an empty list for an unknown menu, so getHelpMessage then returns an
		// empty string.
		return Configurations.getConfig("help").getStringList("menus."+helpMenu+".messages");
	}
	public static String getHelpMessage(String helpMenu) {
		String helpMessage = "";
		for(String line: getHelpList(helpMenu)){
			helpMessage = helpMessage + line + "\n";
		}
		// Example: lines "&aHi" and "Bye" give "§aHi\nBye\n". Each line ends in a newline, and
		// every '&' is replaced, including any meant literally.
		return helpMessage.replace("&", "§");
	}
	public static Set<String> getHelpMenus() {
		return Configurations.getConfig("help").getConfigurationSection("menus").getKeys(false);
	}

	public static void commandHelp(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) { // if arguments are empty run method with "help" as arg
			// Swapping in a one-element array keeps the permission check and the lookup on a
			// single path for the default and for named menus.
			args = new String[1];
			args[0] = "help";
		}

			// The menu name is passed with the permission so each menu can be granted separately;
			// console senders skip the check.
			if(sender instanceof Player && !Permissions.getPermission(((Player) sender), Permissions.Help, args[0])) {
				// if has no permission
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		// send help message if passes all checks
		sender.sendMessage(getHelpMessage(args[0]));
	}
	public static void commandHelpEdit(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player && !Permissions.getPermission(((Player) sender), Permissions.Help)) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}else {
			if(args[0].equalsIgnoreCase("create")) {
				commandHelpCreate(sender, command, label, args);
			}
		}
	}

	public static void commandHelpCreate(CommandSender sender, Command command, String label, String[] args) {
		// The unbraced if governs the whole inner if, so a missing name does nothing, and an
		// existing menu name is left untouched.
		if(args.length > 1)
		if(!getHelpMenus().contains(args[1])) {
			List<String> empty = new ArrayList<>();
			empty.add("This is the default help message for a new help menu. Do /help edit "+args[1]+" to edit the menu");
			// Only the in-memory configuration changes here; this method does not write help.yml.
			getHelpConfig().set("menus."+args[1]+".messages", empty);
		}
	}

	public static void helpSaveDefaults() {
			FileConfiguration helpConfig = Configurations.getConfig("help");
		// Seeding runs only when menus.help.messages is missing or empty, so an edited help menu
		// survives restarts; help2 and warps are overwritten whenever it runs.
		if(helpConfig.getStringList("menus.help.messages").isEmpty()) {
			Debug.debug(Bukkit.getConsoleSender(), "Creating List");
			List <String> helpMessages = new ArrayList<>();
			helpMessages.add("&7&m-----&r &aXssentials Custom Help Menu &7&m-----");
			helpMessages.add("&a*   &7This can be customized inside help.yml");
	        helpMessages.add("&a*   &7To add a line breaker add &a\\n");
			helpMessages.add("&a*");
			helpMessages.add("&a*   &7Thank you for using &aXssentials&7!");
	        helpMessages.add("&a*");
			helpMessages.add("&a*   &7If you would like to donate visit:");
			helpMessages.add("&a*   &ahttps://donate.example/");
			helpMessages.add("&a*");
			helpMessages.add("&a*    &7Default Help Permission:");
			helpMessages.add("&a*   &axssentials.help.<helpMenu>");
	        helpMessages.add("&7&m-----------------------------------");
	        Debug.debug(Bukkit.getConsoleSender(), "Setting the menus.help.messages in help.yml");
	        helpConfig.set("menus.help.messages", helpMessages);

			Debug.debug(Bukkit.getConsoleSender(), "Creating List");
			List <String> help2Messages = new ArrayList<>();
			help2Messages.add("&7&m-----&r &aXssentials Custom Help Menu &7&m-----");
			help2Messages.add("&a*   &7This is the 2nd Menu");
			help2Messages.add("&a*   &7You can add multiple Menus");
			help2Messages.add("&a*   &7In a super easy way!");
	        help2Messages.add("&7&m-----------------------------------");
	        Debug.debug(Bukkit.getConsoleSender(), "Setting the menus.helptwo.messages in help.yml");
	        // The key written is help2, whatever the debug line above calls it.
	        helpConfig.set("menus.help2.messages", help2Messages);

			List <String> warps = new ArrayList<>();
			warps.add("&7&m-----&r &aXssentials Custom Help Menu &7&m-----");
			warps.add("&a*   &7You can view all the warps with /warps");
			warps.add("&a*   &7");
			warps.add("&a*   &7You can set a new warp with /setwarp <name>");
			warps.add("&a*   &7You can delete a warp with /delwarp <name>");
			warps.add("&a*   &7You can undelete a warp with /undelwarp <name>");
	        warps.add("&7&m-----------------------------------");
	        helpConfig.set("menus.warps.messages", warps);

	        try {
	        	// Writes help.yml into the plugin's data folder; an IOException is only printed,
	        	// leaving the defaults in memory for this run.
	        	helpConfig.save(new File(Xssentials.getPlugin(Xssentials.class).getDataFolder()+File.separator+"help.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
