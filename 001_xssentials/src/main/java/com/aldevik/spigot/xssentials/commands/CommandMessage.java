/*
 * Handles private messages between a command sender and an online player, plus replies to the last
 * partner. commandMessage checks permission and arguments, looks up the target from args[0], and
 * passes the call to sendMessage. sendMessage joins the words, records the pair of names through
 * Messaging, and sends each side a template with {message}, {sender} and {receiver} filled in.
 * commandReply asks Messaging for the stored partner and rebuilds an argument array so it can
 * reuse sendMessage. message and messagePlayer form a separate path that resolves each template
 * for a player and never records a reply partner.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Messaging;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMessage {
	
	/**
	 * args[0] holds the target's name and is skipped. Each word from index 1 is appended with a
	 * space after it, so ["Bob","hi","there"] gives "hi there " with a trailing space.
	 */
	static void sendMessage(CommandSender sender, Player player, String[] args) {
		String message = "";
		for(int i=1; i<args.length; i++) {
			message += args[i] + " ";
		}
		// Records the two names through Messaging before anything is sent. commandReply later
		// queries this record with the sender's name.
		Messaging.setReplyPlayer(sender.getName(), player.getName());
		args = new String[] {player.getName(), message};
		sender.sendMessage(Messages.getMessage(Messages.MessageSend)
				.replace("{message}", message)
				.replace("{sender}", sender.getName())
				.replace("{receiver}", player.getName())
				);
		args = new String[] {sender.getName(), message};
		player.sendMessage(Messages.getMessage(Messages.MessageReceive)
				.replace("{message}", message)
				.replace("{sender}", sender.getName())
				.replace("{receiver}", player.getName())
				);
	}
	
	public static void commandReply(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders skip the permission check. A player without the
		// Message permission falls through and is sent nothing.
		if(!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.Message)) {
			Player player = Messaging.getReplyPlayer(sender.getName());
			
			if(player == null) {
				Messages.sendMessage(Messages.MessageNoReply, sender);
				return;
			}
			
			// This test always passes, so a bare reply with no words still sends a message.
			// sendMessage starts at index 1, so the partner's name goes before the words.
			if (args.length >= 0) {
				// Example: a reply of "hi" to partner Bob becomes "Bob hi", which splits to
				// ["Bob","hi"], and sendMessage then sends "hi ".
				sendMessage(sender, player, (player.getName() + " " + String.join(" ", args)).split(" "));
			}
		}
	}
	
	/**
	 * Only players are checked for the Message permission. Cases are tested in this order: no
	 * arguments gives usage, an unknown target gives InvalidPlayer, and a target with no text also
	 * gives usage.
	 */
	public static void commandMessage(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.Message)) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}
		
		if(args.length == 0) {
			Messages.sendMessage(Messages.MessageUsage, sender);
		} else if(Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender);
		} else if(args.length >= 2) {
			// args is passed through unchanged, so args[0] (the target's name) is dropped by
			// sendMessage's loop that starts at index 1.
			sendMessage(sender, Bukkit.getPlayer(args[0]), args);
		} else {
			Messages.sendMessage(Messages.MessageUsage, sender);
		}

	}
	
	/**
	 * An online target reaches messagePlayer only when the sender holds the Message permission. A
	 * known target with a sender who lacks the permission produces no output.
	 */
	public static void message(CommandSender sender, Command cmd, String label, String[] args) {
		if(Bukkit.getPlayer(args[0]) != null) {
			if(Permissions.getPermission((Player) sender, Permissions.Message))
				messagePlayer((Player) sender, Bukkit.getPlayer(args[0]), args);
		} else {
			// Unlike commandMessage, this path passes the full command context to the
			// InvalidPlayer template.
			Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
		}
	}
	
	/**
	 * Builds the text from args[1] onward with a trailing space. The receiver's line uses the
	 * MessageReceive template and the sender's line uses MessageSend, each resolved for the other
	 * player.
	 */
	public static void messagePlayer(Player sender, Player receiver, String[] args) {
		String message = "";
		for(int i=1; i<args.length; i++) {
			message += args[i] + " ";
		}
		receiver.sendMessage(
				Messages.getMessage(Messages.MessageReceive, sender)
				.replace("{message}", message)
				.replace("{sender}", sender.getName())
				.replace("{receiver}", receiver.getName())
				);
		sender.sendMessage(
				Messages.getMessage(Messages.MessageSend, receiver)
				.replace("{message}", message)
				.replace("{sender}", sender.getName())
				.replace("{receiver}", receiver.getName())
				);
	}

}
