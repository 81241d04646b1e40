package com.aldevik.spigot.xssentials;

import org.bukkit.command.CommandSender;

/**
 * Debug output is turned on or off by the plugin config.
 */
public class Debug {
	// Sends the message only when "Debug" is enabled in the config
	public static void debug (CommandSender sender, String debugInput) {
		Xssentials main = Xssentials.getPlugin(Xssentials.class);
		
    	// A missing "Debug" key reads as false, so nothing is sent.
    	if(!main.getConfig().getBoolean("Debug")) {
    		return;
    	}
    	sender.sendMessage(debugInput);
	}
}
