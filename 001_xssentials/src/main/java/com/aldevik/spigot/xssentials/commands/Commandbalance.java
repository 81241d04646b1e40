/*
 * Shows an economy balance: the player's own with no arguments, or that of the player named first
 * when arguments are given. Balances come from User.getBalance and are written into the {balance}
 * placeholder of the configured message.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Commandbalance extends CommandHandler {

	/**
	 * Reads the named player's balance; it needs BalanceOther.
	 */
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// A player lacking BalanceOther gets no reply; the console is always allowed.
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.BalanceOther)) {
				return;
			}
		}
		final User user = new User(args[0]);
		String message = Messages.getMessage(Messages.BalanceOther, sender, null, label, args);
		// 100 becomes "100.0" and 12.5 stays "12.5". Values of ten million and above print in E
		// notation, such as "1.0E7".
		message = message.replace("{balance}", Double.toString(user.getBalance()));
		sender.sendMessage(message);
	}

	protected void run(Server server, CommandSender sender, String label) {
		// The console has no balance of its own, so it gets the usage message.
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.BalanceUsage, sender, label);
			return;
		}
		if(!Permissions.getPermission((Player) sender, Permissions.BalanceSelf)) {
			return;
		}
		final User user = new User(sender.getName());
		String message = Messages.getMessage(Messages.BalanceSelf, sender, null, label);
		message = message.replace("{balance}", Double.toString(user.getBalance()));
		sender.sendMessage(message);
	}

}
