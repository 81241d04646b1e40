package com.aldevik.spigot.xssentials.test;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Permissions {
	/**
	 * Put before the other constants' strings to give the checked node.
	 */
	PERMISSIONS_PREFIX("xssentials."),
	HELP("help"),
	HAT("hat"),
	HEAL("heal.self"),
	HEAL_OTHER("heal.other");
	
	private final String permission;

	Permissions(String permission) {
		this.permission = permission;
	}

	public static boolean has(CommandSender sender, Permissions permission) {
		// Any sender that is not a Player, such as the console, is always granted.
		if (!(sender instanceof Player))
			return true;
		return has((Player) sender, permission);
	}

	public static boolean has(Player player, Permissions permission) {
		// The check uses the prefixed node, for example "xssentials.heal.other".
		if (player.hasPermission(PERMISSIONS_PREFIX.permission + permission.permission))
			return true;
		return false;
	}
}
