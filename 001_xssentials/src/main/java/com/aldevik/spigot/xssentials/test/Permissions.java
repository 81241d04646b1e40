package com.aldevik.spigot.xssentials.test;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Permissions {
	/**
	 * The string argument is discarded by the constructor, so neither this prefix nor the other
	 * strings are kept.
	 */
	PERMISSIONS_PREFIX("xssentials."),
	HELP("help"),
	HAT("hat"),
	HEAL("heal.self"),
	HEAL_OTHER("heal.other");
	
	Permissions(String permission) {
	}

	public static boolean has(CommandSender sender, Permissions permission) {
		// Any sender that is not a Player, such as the console, is always granted.
		if (!(sender instanceof Player))
			return true;
		return has((Player) sender, permission);
	}

	public static boolean has(Player player, Permissions permission) {
		// The check uses the constant name, for example "HEAL_OTHER", not "xssentials.heal.other".
		if (player.hasPermission(permission.name()))
			return true;
		return false;
	}
}
