/*
 * Reads and clears the mentions list kept under mentions in each player's configuration. Each
 * entry holds a name followed by the message words. getMentionMessage fills the MentionsFormat
 * text from the main config for each entry, then places the result into the Mentions message. The
 * command needs a player with the AFK permission; it shows the count with no argument, the list
 * with read, and empties it with clear.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMentions {

	public static List<String>getMentionList(Player player) {
		return Configurations.getPlayerConfig(player.getName()).getStringList("mentions");
	}

	public static String getMentionMessage(Player player) {
		List<String> mentions = getMentionList(player);
		String chatColor = "";
		if (Configurations.getPlayerConfig(player.getName()).getString("chat.color") != null) {
			chatColor = Configurations.getPlayerConfig(player.getName()).getString("chat.color");
		}
		Messages.getMessage(Messages.Mentions);
		Messages.getMessage(Messages.MentionsFormat);
		// The format comes straight from Messages.MentionsFormat in the config file;
		// String.valueOf turns a missing key into the text "null".
		String mentionFormat = String.valueOf(Configurations.getConfig("config").getString("Messages.MentionsFormat"));
		String mention = "";
		for(int i=0; i<mentions.size(); i++) {
			String[] parts = mentions.get(i).split(" ");
			String name = parts[0];
			String message = "";
			for(int j = 1;j<parts.length;j++) {
				message = message + parts[j] + " ";
			}
			// Example: entry "builder hi there" with format "{count}: {player} {message}" gives
			// "0: builder hi there \n". Counting starts at 0, and {chatColor} is the player's
			// chat.color or empty.
			mention = mention + mentionFormat.replace("{player}", name).replace("{message}", message).replace("{count}", Integer.toString(i)).replace("{chatColor}", chatColor) +"\n";
		}
		return Messages.getMessage(Messages.Mentions, player).replace("{mentions}", mention).replace("&", "§");
	}
	public static void clearMentions(Player player) {
		// Stores an empty string instead of a list; getStringList then reads it as an empty list,
		// so the count shows 0.
		Configurations.getPlayerConfig(player.getName()).set("mentions", "");
	}
	public static int getMentionAmount(Player player) {
		return getMentionList(player).size();
	}

	public static void commandMentions(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			if(Permissions.getPermission((Player) sender, Permissions.AFK)) {
				Configurations.getPlayerConfig(sender.getName()).getStringList("mentions");
				if(args.length == 0) {
					sender.sendMessage(Messages.getMessage(Messages.MentionsNumber, sender).replace("{mentionsnumber}", Integer.toString(getMentionAmount((Player) sender))));
				}else if(args[0].equalsIgnoreCase("read")) {
					sender.sendMessage(getMentionMessage((Player) sender));
				}else if(args[0].equalsIgnoreCase("clear")) {
					// Only read and clear are acted on; any other argument gets no reply.
					clearMentions((Player) sender);
				}
			}
		} else {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, command, label, args);
			return;
		}
	}


}
