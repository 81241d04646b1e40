/*
 * Makes another online player run a command, typed as "<player> <command> [args...]". The handler
 * checks the Sudo permission for player senders, and the first helper rebuilds the trailing
 * arguments into one string. The second helper dispatches the command as that player before the
 * sender is told, with the original arguments.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSudo {
	
	/**
	 * Joins args[2] onward, each followed by a space. For example, ["Bob","give","Bob","dirt"]
	 * dispatches "give Bob dirt " as Bob.
	 */
	private static void executeCommand(CommandSender sender, Player player, String command, String[] args) {
		String newArgs = "";
		for(int i=2; i<args.length; i++) {
			newArgs+=(args[i]+" ");
		}
		executeCommand(player, command, newArgs);
		Messages.sendMessage(Messages.Sudo, sender, null, command, args);
	}
	
	private static void executeCommand(Player player, String command, String args) {
		Bukkit.dispatchCommand(player, command + " " + args);
	}
	
	public static void commandSudo(CommandSender sender, Command cmd, String label, String args[]) {
		// Fewer than two arguments shows the usage to the console or to permitted players, and
		// denial to other players.
		if(args.length <= 1) {
			if(!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.Sudo)) {
				Messages.sendMessage(Messages.SudoUsage, sender, cmd, label, args);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Sudo)) {
			Messages.sendMessage(Messages.Permissions, sender);
		} else {
			// An unknown player name ends here with no reply.
			if(Bukkit.getPlayer(args[0]) != null) {
				String newLabel = args[1];
				executeCommand(sender, Bukkit.getPlayer(args[0]), newLabel, args);
			}
		}
	}
}
