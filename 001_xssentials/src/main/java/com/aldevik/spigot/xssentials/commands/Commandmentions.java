/*
 * Shows or clears a player's stored mentions: r or read prints them, c or clear empties them and
 * confirms, and any other word or no word reports how many there are. Console senders get the
 * player-only message, and players need the AFK permission checked at the top.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandmentions extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if( !(sender instanceof Player) ){
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.AFK)) {
			return;
		}
		User user = new User(sender.getName());
		if (args[0].equalsIgnoreCase("r")||args[0].equalsIgnoreCase("read")) {
			sender.sendMessage(user.getMentionsMessage());
		} else if(args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("clear")) {
			user.clearMentions();
			Messages.sendMessage(Messages.MentionsClear, sender, label, args);
		}else {
			// The count replaces the typed words as the message arguments, e.g. three mentions
			// send the single argument "3".
			Messages.sendMessage(Messages.MentionsNumber, sender, label, new String[] { Integer.toString(user.getMentionsAmount()) });
		}
		
	}

	protected void run(Server server, CommandSender sender, String label) {
		if( !(sender instanceof Player) ){
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.AFK)) {
			return;
		}
		User user = new User(sender.getName());
		Messages.sendMessage(Messages.MentionsNumber, sender, label, new String[] { Integer.toString(user.getMentionsAmount()) });

	}

}
