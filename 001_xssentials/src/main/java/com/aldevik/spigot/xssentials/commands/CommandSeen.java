/*
 * Keeps the plugin instance, fetched once when the class loads, beside a static handler that takes
 * a command's sender, label and arguments.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Xssentials;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandSeen {
	private static Xssentials main = Xssentials.getPlugin(Xssentials.class);
	
	public static void seen(CommandSender sender, Command cmd, String label, String args[]) {
	}
}
