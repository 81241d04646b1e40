/*
 * Opens a crafting table window for the sender or for a named online player. The no-argument form
 * sends usage to console senders and needs Workbench. The targeted form needs WorkbenchOther, but
 * only from player senders.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandworkbench extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.WorkbenchOther)) {
				return;
			}
		}
		if (Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		// A null location with force set to true opens the window without needing a real workbench
		// block.
		Bukkit.getPlayer(args[0]).openWorkbench(null, true);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.WorkbenchUsage, sender, label);
			return;
		}
		if (!Permissions.getPermission((Player) sender, Permissions.Workbench)) {
			return;
		}
		((Player) sender).openWorkbench(null, true);

	}

}
