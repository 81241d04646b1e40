/*
 * Logs a registered player in when the first argument matches their stored password. A wrong
 * password reports an error and, when KickOnWrongPassword is set in the main config, also kicks
 * the player.
 */
package com.aldevik.spigot.xthentication.commands;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.User;
import com.aldevik.spigot.xthentication.methods.Configurations;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandlogin extends CommandHandler {
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label, args);
			return;
		}

		User user = new User(sender.getName());

		if (!user.isRegistered()) {
			Messages.sendMessage(Messages.RegisterRequirered, sender, label, args);
			return;
		}

		// Only args[0] is checked and extra arguments are ignored; the dispatcher guarantees at
		// least one argument here.
		if (!user.checkPassword(args[0])) {
			Messages.sendMessage(Messages.InvalidPassword, sender, label, args);
			if (Configurations.getConfig("config").getBoolean("KickOnWrongPassword"))
				((Player) sender).kickPlayer(Messages.getMessage(Messages.KickMessage, sender, null, label, args));
			return;
		}

		user.login();
		Messages.sendMessage(Messages.LoginSuccess, sender, label, args);
	}

	/**
	 * Called for a bare "/login" and only prompts the player with the login message.
	 */
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		Messages.sendMessage(Messages.Login, sender, label);
	}
}
