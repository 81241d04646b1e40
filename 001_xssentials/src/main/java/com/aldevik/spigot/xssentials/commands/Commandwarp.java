/*
 * Teleports the sender, or a named online player, to a warp, and lists the warps when called with
 * no arguments. A warp name must be a top-level key of the warps configuration, while locations
 * are held in the static map. The list walks that map and keeps only warps whose show flag is set.
 * Player senders need Warp for any use, plus WarpOther when naming a target, and console senders
 * must name a target.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandwarp extends CommandHandler {

	/**
	 * Shared by all instances and filled by /setwarp.
	 */
	private static HashMap<String, Location> warps = new HashMap<String, Location>();

	public static void addWarp(String warpName, Location location) {
		warps.put(warpName, location);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (args.length >= 2) {
			if (sender instanceof Player) {
				if (!Permissions.getPermission((Player) sender, Permissions.WarpOther)) {
					return;
				}
			}
		}
		if (args.length == 1) {
			if (sender instanceof Player) {
				if (!Permissions.getPermission((Player) sender, Permissions.Warp)) {
					return;
				}
			}
		}
		// This check runs for every player sender, so targeting another player needs both
		// WarpOther and Warp.
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Warp)) {
				return;
			}
		}
		if (args.length < 2) {
			if (!(sender instanceof Player)) {
				Messages.sendMessage(Messages.WarpUsage, sender, label, args);
				return;
			}
		}
		// Warp names are matched exactly, including case, against CommandWarp's "warps" section.
		if (!CommandWarp.getWarpSet().contains(args[0])) {
			Messages.sendMessage(Messages.WarpDoesNotExit, sender, label, args);
			return;
		}
		// A console sender reaches this only with a target argument, and player is replaced below.
		Player player = sender instanceof Player ? (Player) sender : null;
		if (args.length >= 2) {
			// The WarpOther check inside repeats the earlier one, so a player sender who gets this
			// far already holds that node.
			if (Bukkit.getPlayer(args[1]) == null) {
				if (sender instanceof Player) {
					if (!Permissions.getPermission((Player) sender, Permissions.WarpOther)) {
						return;
					}
				}
				Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
				return;
			}
		}
		if (args.length >= 2) {
			player = Bukkit.getPlayer(args[1]);
		}
		// Teleporting and its message are left to CommandWarp. Only a warp sent to another player
		// also sends a confirmation to the sender.
		CommandWarp.useWarp(player, args[0]);
		if (args.length >= 2) {
			Messages.sendMessage(Messages.WarpOther, sender, label, args);
		}

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender, Permissions.Warp)) {
				return;
			}
		}
		sender.sendMessage(Messages.getMessage(Messages.WarpList, sender).replace("{warplist}", CommandWarp.getWarpListMessage()));
	}

	private void useWarp(Player player, String warpName) {
		// The location is read from the static map, so the warp must have been stored through
		// addWarp.
		player.teleport(warps.get(warpName));
		Messages.sendMessage(Messages.WarpTP, player, "warp", new String[]{warpName});

	}

	public static String getWarpListMessage() {
		String format = Messages.getMessage(Messages.WarpListFormat);
		String warpList = "";
		for (String warp : warps.keySet()) {
			// getBoolean gives false when the show key is missing, so warps that are not in the
			// configuration are left out.
			if (Configurations.getConfig("warps").getBoolean(warp + ".show")) {
				// Entries are joined with no separator, in the map's unspecified order. If spawn
				// and mine are both shown, the result is two copies of the format, one after the
				// other.
				warpList += format.replace("{warp}", warp);
			}
		}
		return warpList;
	}

	public static Set<String> getWarpSet() {
		// getKeys(false) returns only top-level names, so nested keys such as show are not counted
		// as warps.
		return Configurations.getConfig("warps").getConfigurationSection("").getKeys(false);
	}

}
