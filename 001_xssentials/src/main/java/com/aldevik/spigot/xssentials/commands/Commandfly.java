/*
 * Toggles flight for the player who runs it and tells them the new state, ignoring any arguments.
 * Console senders get usage, and players need the Fly permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandfly extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		run(server, sender, label);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.FlyUsage, sender, label);
			return;
		}
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Fly)) {
				return;
			}
		}
		toggleFlight(sender.getName());
	}

	/**
	 * Toggles only when the stored state differs from mode, so nothing is sent when no change is
	 * needed.
	 */
	private void setFlight(String name, boolean mode) {
		User user = new User(name);
		if (mode == user.getFlight()) {
			return;
		}
		toggleFlight(name);
	}

	/**
	 * The state is read again after toggling to choose between FlyEnable and FlyDisable. The
	 * notice goes to the player found by name.
	 */
	private void toggleFlight(String name) {
		User user = new User(name);
		user.toggleFlight();
		if (!user.getFlight()) {
			Messages.sendMessage(Messages.FlyEnable, Bukkit.getPlayer(name));
		} else {
			Messages.sendMessage(Messages.FlyDisable, Bukkit.getPlayer(name));
		}
	}
}
