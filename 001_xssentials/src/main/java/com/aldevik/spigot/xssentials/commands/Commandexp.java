/*
 * Reports the sender's experience progress, while any argument hands the whole command to
 * CommandEXP. The bare form needs a player sender with the EXP permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandexp extends CommandHandler {
	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// Showing another player's experience and adding points or levels is CommandEXP's.
		CommandEXP.commandEXP(sender, null, label, args);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.EXPUsage, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.EXP)) {
			return;
		}

		// getExp is the 0-1 progress toward the next level, so 0.25 is shown as "25.0", and
		// getExpToLevel is the points the next level needs. The args order is name, percent,
		// points.
		final String[] args = { sender.getName(),
				Float.toString(((Player) sender).getExp() * 100),
				Float.toString(((Player) sender).getExpToLevel()) };
		Messages.sendMessage(Messages.EXP, sender, label, args);
	}
}
