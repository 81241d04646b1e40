/*
 * Sets or toggles vanish for the sender, or for another online player, by adding or removing names
 * through Vanish. With no arguments a player's state is flipped. One argument, on or off, sets the
 * sender's state. A player name followed by on or off sets that player's state and messages both
 * sides. Console senders can only use the form with a player name, and players need Vanish or
 * VanishOther depending on the form.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.Vanish;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandvanish extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.VanishUsage, sender, label);
			return;
		}
		if (!Permissions.getPermission((Player) sender, Permissions.Vanish)) {
			return;
		}
		// Decides the toggle direction, so a sender marked vanished in the map is made visible again.
		if (!isVanished(sender.getName())) {
			Vanish.addVanished(sender.getName());
			Messages.sendMessage(Messages.VanishPlayer, sender, label);
		}
		else {
			Vanish.removeVanished(sender.getName());
			Messages.sendMessage(Messages.UnVanishPlayer, sender, label);
		}

	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			if (args.length == 1) {
				Messages.sendMessage(Messages.VanishUsage, sender, label);
				return;
			}
		}
		// Only player senders get here with one argument, because console senders with one
		// argument were sent usage above.
		if (args.length == 1) {
			if (!Permissions.getPermission((Player) sender, Permissions.Vanish)) {
				return;
			}
			// On and off set the state directly, so unlike the no-argument form they do not
			// toggle.
			if (args[0].equalsIgnoreCase("off")) {
				Vanish.removeVanished(sender.getName());
				Messages.sendMessage(Messages.UnVanishPlayer, sender, label, args);
			}
			else if (args[0].equalsIgnoreCase("on")) {
				Vanish.addVanished(sender.getName());
				Messages.sendMessage(Messages.VanishPlayer, sender, label, args);
			}
			else {
				Messages.sendMessage(Messages.VanishUsage, sender, label, args);
			}
			return;
		}
		// Any call with two or more arguments needs VanishOther from a player sender, while
		// console senders skip the check.
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.VanishOther)) {
				return;
			}
		}
		if (Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		// The target hears about the change before the sender gets the confirmation. A second word
		// other than on or off does nothing.
		if (args[1].equalsIgnoreCase("off")) {
			Vanish.removeVanished(args[0]);
			Messages.sendMessage(Messages.UnVanishPlayerFromOther, Bukkit.getPlayer(args[0]), label, args);
			Messages.sendMessage(Messages.UnVanishPlayerOther, sender, label, args);
		}
		else if (args[1].equalsIgnoreCase("on")) {
			Vanish.addVanished(args[0]);
			Messages.sendMessage(Messages.VanishPlayerFromOther, Bukkit.getPlayer(args[0]), label, args);
			Messages.sendMessage(Messages.VanishPlayerOther, sender, label, args);
		}

	}

	/**
	 * Returns false when the vanish map is null or empty, or holds the name with false (made
	 * visible again), so no null check is needed by callers.
	 */
	private boolean isVanished(String playerName) {
		if (Vanish.getVanished() != null) {
			if (!Vanish.getVanished().isEmpty()) {
				if (Vanish.getVanished().getOrDefault(playerName, false)) {
					return true;
				}
			}
		}
		return false;
	}

}
