/*
 * Empties a player's inventory, either the sender's own or a named online player's. The named form
 * needs ClearInventoryOther for players and works from the console. The bare form needs
 * ClearInventory and a player sender.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandclearinventory extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.ClearInventoryOther)) {
				return;
			}
		}

		// An unknown or offline name ends the command without any reply.
		if (Bukkit.getPlayer(args[0]) == null)
			return;

		clearInventory(Bukkit.getPlayer(args[0]), sender);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.ClearInventoryUsage, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender,
				Permissions.ClearInventory)) {
			return;
		}

		clearInventory((Player) sender);
	}

	private static void clearInventory(Player player) {
		player.getInventory().clear();
		Messages.sendMessage(Messages.ClearInventory, player);
	}

	/**
	 * The target is told through the single-player path first, then the sender gets
	 * ClearInventoryOther with the target's name as its only argument.
	 */
	private static void clearInventory(Player player, CommandSender sender) {
		final String[] args = { player.getName() };
		clearInventory(player);
		Messages.sendMessage(Messages.ClearInventoryOther, sender, null,
				"clearinventory", args);
	}

}
