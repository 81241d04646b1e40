/*
 * Handles the god-mode command: with no arguments a player toggles their own flag, a keyword as
 * the first argument sets a player's own flag, and any other first argument names an online target
 * whose flag is toggled, or set by a keyword in the second argument. Each change goes through a
 * fresh User built from a name. The sender and the target get separate enable or disable messages.
 * A failed permission check returns with no message of its own here, and the console skips the
 * checks for targets.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandgod extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// Only players take this self branch, so a console typing on, enable or true falls through
		// and has that word looked up as a player name.
		if (sender instanceof Player && 
				(args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("true")) ) {
			if(!Permissions.getPermission((Player)sender,Permissions.God)) {
				return;
			}
			User user = new User(sender.getName());
			user.setGod(true);
			Messages.sendMessage(Messages.GodEnable, sender, label, args);
			return;
		}
		
		if (sender instanceof Player && 
				(args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("false")) ) {
			if(!Permissions.getPermission((Player)sender,Permissions.God)) {
				return;
			}
			User user = new User(sender.getName());
			user.setGod(false);
			Messages.sendMessage(Messages.GodDisable, sender, label, args);
			return;
		}
		
		// Reaching here means args[0] is not a self keyword from a player; the console needs no
		// GodOther permission.
		if(sender instanceof Player && !Permissions.getPermission((Player)sender,Permissions.GodOther)) {
			return;
		}
		
		Player player = Bukkit.getPlayer(args[0]);
		if(player == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		
		User user = new User(player.getName());
		
		
		// One argument toggles the target; the sender gets the Other message and the target the
		// plain one, so a player naming themselves receives both.
		if(args.length==1) {
			user.toggleGod();
			// The User still holds the value from before the toggle.
			if(!user.isGod()) {
				Messages.sendMessage(Messages.GodEnableOther, sender, label, args);
				Messages.sendMessage(Messages.GodEnable, player, label, args);
			} else {
				Messages.sendMessage(Messages.GodDisableOther, sender, label, args);
				Messages.sendMessage(Messages.GodDisable, player, label, args);
			}

			return;
		}
		
		// A second argument outside the three on words and three off words matches neither branch,
		// and the method ends without any message.
		if(args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("enable") || args[1].equalsIgnoreCase("true") ) {
			user = new User(args[0]);
			user.setGod(true);
			Messages.sendMessage(Messages.GodEnableOther, sender, label, args);
			Messages.sendMessage(Messages.GodEnable, player, label, args);
			return;
		}
		

		if(args[1].equalsIgnoreCase("off") || args[1].equalsIgnoreCase("disable") || args[1].equalsIgnoreCase("false") ) {
			user = new User(args[0]);
			user.setGod(false);
			Messages.sendMessage(Messages.GodDisableOther, sender, label, args);
			Messages.sendMessage(Messages.GodDisable, player, label, args);
			return;
		}
		
	}

	/**
	 * The console has no flag of its own to toggle, so it only gets the usage text.
	 */
	protected void run(Server server, CommandSender sender, String label) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.GodUsage, sender);
			return;
		}
		if(!Permissions.getPermission((Player)sender,Permissions.God)) {
			return;
		}
		User user = new User(sender.getName());
		user.toggleGod();
		// The User still holds the value from before the toggle.
		if(!user.isGod()) {
			Messages.sendMessage(Messages.GodEnable, sender, label);
		} else {
			Messages.sendMessage(Messages.GodDisable, sender, label);
		}
	}

}
