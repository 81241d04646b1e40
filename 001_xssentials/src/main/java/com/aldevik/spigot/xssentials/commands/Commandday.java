package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandday extends CommandHandler {

	/**
	 * The first argument is appended after the time, as in "time set 1000 world".
	 */
	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// Runs /time as the sender, which may be the console: it has no User to force it.
		Bukkit.dispatchCommand(sender, "time set 1000 " + args[0]);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		// The console has no world of its own, so it must use the form with arguments.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.TimeUsage, sender, label);
			return;
		}
		// Players set their own current world, through their User, with no permission check here.
		User user = new User(sender.getName());
		user.forceCommand("time set 1000 " + ((Player) sender).getWorld().getName());
	}

}
