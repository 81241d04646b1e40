/*
 * Implements the clear-chat command. commandClearChat checks the ChatClear permission for player
 * senders, and clearChat then sends a configured number of empty lines to each online player. It
 * then sends each of them the ChatClear message naming the sender. Both the line count and exempt
 * handling come from "config".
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

public class CommandChat {
    private static final FileConfiguration config = Configurations
	    .getConfig("config");

    public static void commandClearChat(CommandSender sender, Command command,
	    String label, String[] args) {
	// Console senders skip the permission check and always clear chat.
	if (sender instanceof Player) {
	    if (!Permissions.getPermission((Player) sender,
		    Permissions.ChatClear)) {
		Messages.sendMessage(Messages.Permissions, sender);
		return;
	    }
	}

	clearChat(sender);
    }

    private static void clearChat(CommandSender sender) {
	for (Player player : Bukkit.getOnlinePlayers()) {
	    // With Chat.Clear.AllowExcempt true, players holding ChatClearExcempt keep their chat.
	    // When it is false or missing, everyone is cleared.
	    if (config.getBoolean("Chat.Clear.AllowExcempt")) {
		if (!Permissions.getPermission(player,
			Permissions.ChatClearExcempt)) {
		    // The limit is read from the configuration on each pass. A missing
		    // Chat.Clear.LinesToClear gives 0, so no blank lines are sent.
		    for (int i = 0; i < config.getInt("Chat.Clear.LinesToClear"); i++) {
			player.sendMessage("");
		    }
		}
	    } else {
		for (int i = 0; i < config.getInt("Chat.Clear.LinesToClear"); i++) {
		    player.sendMessage("");
		}
	    }

	    // The sender's name is passed as the only argument to the ChatClear message.
	    String[] args = { sender.getName() };

	    // Sent to every online player, including exempt ones, with a null command and the fixed
	    // label "chatclear".
	    Messages.sendMessage(Messages.ChatClear, player, null, "chatclear",
		    args);
	}
    }
}
