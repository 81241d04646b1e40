/*
 * Reports or changes the time of a world. With no arguments it tells a player the time of their
 * own world. With arguments it takes set or add, then a time given as ticks or as the word day or
 * night, then an optional world name, which console senders must supply. Players need the Time
 * permission for both forms.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandtime extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.TimeUsage, sender, label);
			return;
		}
		if (!Permissions.getPermission((Player) sender, Permissions.Time)) {
			return;
		}
		// The time is sent as the single message argument, so a world at tick 6000 sends "6000".
		String[] args = new String[]{Long.toString(((Player) sender).getWorld().getTime())};
		Messages.sendMessage(Messages.TimeGet, sender, label, args);

	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Time)) {
				return;
			}
		}
		if (args.length == 1) {
			Messages.sendMessage(Messages.TimeUsage, sender, label, args);
			return;
		}
		// Without a third argument the player's own world is used, and a console sender has no
		// world of its own.
		if (args.length == 2 && !(sender instanceof Player)) {
			Messages.sendMessage(Messages.TimeUsage, sender, label, args);
			return;
		}
		World world;
		if (args.length >= 3) {
			world = Bukkit.getWorld(args[2]);
			if (world == null) {
				Messages.sendMessage(Messages.InvalidWorld, sender, label, args);
				return;
			}
		}
		else {
			world = ((Player) sender).getWorld();
		}
		long time;
		try {
			// A plain number is used first, and only text that fails to parse is tested for day
			// (1000) or night (13000).
			time = Long.parseLong(args[1]);
		}
		catch (NumberFormatException e) {
			if (args[1].equalsIgnoreCase("day")) {
				time = 1000;
			}
			else if (args[1].equalsIgnoreCase("night")) {
				time = 13000;
			}
			else {
				Messages.sendMessage(Messages.TimeUsage, sender, label, args);
				return;
			}
		}
		// If the first word is neither set nor add, nothing is changed and no message is sent.
		if (args[0].equalsIgnoreCase("set")) {
			setTime(world, time);
			Messages.sendMessage(Messages.TimeSuccessSet, sender, label, args);
		}
		else if (args[0].equalsIgnoreCase("add")) {
			addTime(world, time);
			Messages.sendMessage(Messages.TimeSuccessAdd, sender, label, args);
		}

	}

	private void setTime(World world, long time) {
		world.setTime(time);
	}

	private void addTime(World world, long time) {
		// Adds the given ticks to the current time, so 6000 plus 500 sets 6500. A negative number
		// such as -500 moves the time back.
		setTime(world, world.getTime() + time);
	}
}
