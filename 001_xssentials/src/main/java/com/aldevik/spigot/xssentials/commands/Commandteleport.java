/*
 * Handles the teleport command. With one name, the sending player moves to that player; with two
 * names, the first player moves to the second. useTeleport performs the move and tells both
 * players, using the teleport message format whatever label was typed.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandteleport extends CommandHandler {
	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Teleport)) { return; }
		Messages.sendMessage(Messages.TeleportToUsage, sender, label);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// A non-player with a single name cannot be the one who moves, so it only gets the usage
		// text.
		if (!(sender instanceof Player) && args.length < 2) {
			run(server, sender, label);
			return;
		}
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Teleport)) { return; }
		Player player1 = Bukkit.getPlayer(args[0]);
		if (player1 == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		// When a second name is given, it must also be online. Arguments past the second are
		// ignored.
		if (args.length >= 2 && Bukkit.getPlayer(args[1]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		Player player2;
		if (args.length >= 2 && Bukkit.getPlayer(args[1]) != null) {
			player2 = Bukkit.getPlayer(args[1]);
		} else {
			// The sender becomes the fallback only in the one-name case. A non-player never
			// reaches this point with fewer than two names.
			player2 = (Player) sender;
		}
		// With one argument the sender goes to that player, otherwise the first player goes to the second
		if (args.length == 1) {
			// For example, "/tp A" calls useTeleport(sender, A), while "/tp A B" calls
			// useTeleport(A, B).
			useTeleport(player2, player1);
		} else {
			useTeleport(player1, player2);
		}
	}

	private void useTeleport(Player playerFrom, Player playerTo) {
		playerFrom.teleport(playerTo.getLocation());
		// The mover's name comes first and the destination's name second; both messages fill their
		// placeholders from this order.
		String[] args = new String[] { playerFrom.getName(), playerTo.getName() };
		Messages.sendMessage(Messages.TeleportToSender, playerFrom, "teleport", args);
		Messages.sendMessage(Messages.TeleportToReceiver, playerTo, "teleport", args);
	}
}
