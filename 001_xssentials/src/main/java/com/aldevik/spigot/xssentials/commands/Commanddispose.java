/*
 * Opens an empty 18-slot inventory titled "Trashcan" for a player, either the sender or a named
 * online player. The named form needs DisposeOther and can be run from the console. The bare form
 * needs Dispose and a player sender.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commanddispose extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.DisposeOther)) {
				return;
			}
		}

		// Offline or unknown names get InvalidPlayer with the original args.
		if (Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}

		openDisposeMenu(Bukkit.getPlayer(args[0]), sender);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.DisposeUsage, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.Dispose)) {
			return;
		}

		openDisposeMenu((Player) sender);
	}

	private static void openDisposeMenu(Player player) {
		// 18 slots make two rows of nine, and a new inventory is created on every call.
		player.openInventory(Bukkit.createInventory(player, 18, "Trashcan"));
		final String[] args = { "" };
		Messages.sendMessage(Messages.DisposeOpen, player, null, "dispose",
				args);
	}

	/**
	 * The target gets the normal DisposeOpen notice first, then the sender is told whose trashcan
	 * was opened.
	 */
	private static void openDisposeMenu(Player player, CommandSender sender) {
		openDisposeMenu(player);
		final String[] args = { player.getName() };
		Messages.sendMessage(Messages.DisposeOpenOther, sender, null, "dispose",
				args);
	}

}
