/*
 * Changes a named user's balance, taking as args an action, a user name and, where needed, an
 * amount. The sender gets the matching result message. If the user is online, they also get
 * BalanceSet with their new balance. Players need the Economy permission; the console is not
 * checked.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandeconomy extends CommandHandler {
	/**
	 * Holds the arguments of the last BalanceSet notice. It is overwritten on each notifying call
	 * and shared by all instances.
	 */
	private static String[] balanceArgs;

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Economy)) {
				return;
			}
		}

		if (!(sender instanceof Player) && args.length < 2) {
			Messages.sendMessage(Messages.EconomyUsage, sender, label, args);
			return;
		}

		if (args.length < 2) {
			Messages.sendMessage(Messages.EconomyUsage, sender, label, args);
			return;
		}

		// Stays 0 when no amount is given, so "set Alex" sets the balance to 0 and "give Alex"
		// adds 0.
		double amount = 0;
		try {
			if (args.length >= 3) {
				amount = Double.parseDouble(args[2]);
			}
		} catch (NumberFormatException e) {
			Messages.sendMessage(Messages.EconomyUsage, sender, label, args);
			return;
		}

		// The User is built from the name alone. The online player is looked up separately, only
		// to receive the notice.
		final User user = new User(args[1]);
		Player player = null;
		boolean sendMessage = false;
		if(Bukkit.getPlayer(args[1]) != null) {
			player = Bukkit.getPlayer(args[1]);
		}

		// Actions match case-insensitively and the first matching branch runs, so "take" is
		// handled by takeBalance.
		if (args[0].equalsIgnoreCase("set")) {
			user.setBalance(amount);
			Messages.sendMessage(Messages.EconomySet, sender, label, args);
			sendMessage = true;
		} else if (args[0].equalsIgnoreCase("clear")) {
			user.setBalance(0);
			Messages.sendMessage(Messages.EconomyClear, sender, label, args);
			sendMessage = true;
		} else if (args[0].equalsIgnoreCase("reset")) {
			user.resetBalance();
			Messages.sendMessage(Messages.EconomyReset, sender, label, args);
			sendMessage = true;
		} else if ((args[0].equalsIgnoreCase("take")
				|| args[0].equalsIgnoreCase("get") || args[0]
					.equalsIgnoreCase("remove"))) {
			user.takeBalance(amount);
			Messages.sendMessage(Messages.EconomyTake, sender, label, args);
			sendMessage = true;
		} else if ((args[0].equalsIgnoreCase("give")
				|| args[0].equalsIgnoreCase("take") || args[0]
					.equalsIgnoreCase("add"))) {
			user.addBalance(amount);
			Messages.sendMessage(Messages.EconomyAdd, sender, label, args);
			sendMessage = true;
		} else {
			Messages.sendMessage(Messages.EconomyUsage, sender, label, args);
			return;
		}

		if (player != null && sendMessage) {
			// The balance is read through a fresh User after the change. The notice args are the
			// action, the name and that balance as Double.toString text.
			balanceArgs = new String[] { args[0] ,args[1], Double.toString(new User(args[1]).getBalance())};
			Messages.sendMessage(Messages.BalanceSet, player, label, balanceArgs);
		}
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Economy)) {
				return;
			}
		}

		Messages.sendMessage(Messages.EconomyUsage, sender, label);
	}

}
