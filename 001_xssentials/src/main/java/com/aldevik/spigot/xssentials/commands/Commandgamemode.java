/*
 * Sets a game mode from a name, letter or number, for the sender or for an online player given as
 * the second argument. run parses the mode, checks permission and finds the target, then one of
 * two setGamemode overloads applies the mode and sends the notices. The shortcut commands reuse
 * run with prebuilt args.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandgamemode extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		if (sender instanceof Player) {
			// A second argument names the player to change; without it the sender changes their own.
			if (!Permissions.getPermission((Player) sender,
					args.length >= 2 ? Permissions.GamemodeOthers : Permissions.Gamemode)) {
				return;
			}
		}
		// The console has no game mode of its own, so it must name a target.
		if (!(sender instanceof Player) && args.length < 2) {
			Messages.sendMessage(Messages.GamemodeUsage, sender, label, args);
			return;
		}
		Player player = null;
		if (args.length >= 2 && Bukkit.getPlayer(args[1]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		if (args.length >= 2) {
			player = Bukkit.getPlayer(args[1]);
		} else {
			// Reaching here without a target means the sender is a player, looked up by name.
			player = Bukkit.getPlayer(sender.getName());
		}
		// The mode is parsed after the target check, so a bad mode together with a bad name
		// reports InvalidPlayer.
		GameMode gamemode = getGamemode(args[0]);
		if (gamemode == null) {
			Messages.sendMessage(Messages.GamemodeUsage, sender, label, args);
			return;
		}

		// Naming yourself, in any letter case, takes the single-notice path.
		if (player.getName().equalsIgnoreCase(sender.getName())) {
			setGamemode(player, gamemode);
		} else {
			setGamemode(sender, player, gamemode);
		}

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (!Permissions
					.getPermission((Player) sender, Permissions.Gamemode)) {
				return;
			}
		}
		Messages.sendMessage(Messages.GamemodeUsage, sender, label);
	}

	/**
	 * Casts to Player, so callers must pass a player. The changed player gets GamemodeChange with
	 * the mode name and their own name.
	 */
	public static void setGamemode(CommandSender playerToChange,
			GameMode gamemode) {
		Player player = (Player) playerToChange;
		player.setGameMode(gamemode);
		final String[] args = { getGamemodeName(gamemode),
				playerToChange.getName() };
		Messages.sendMessage(Messages.GamemodeChange, playerToChange, null,
				"gamemode", args);
	}

	/**
	 * The target is notified first, then the sender gets GamemodeChangeOther with the same args.
	 */
	private static void setGamemode(CommandSender playerChangeFrom,
			Player playerToChange, GameMode gamemode) {
		setGamemode(playerToChange, gamemode);
		final String[] args = { getGamemodeName(gamemode),
				playerToChange.getName() };
		Messages.sendMessage(Messages.GamemodeChangeOther, playerChangeFrom,
				null, "gamemode", args);
	}

	/**
	 * Keeps the first letter and lowercases the rest, so CREATIVE becomes "Creative".
	 */
	private static String getGamemodeName(GameMode gamemode) {
		return gamemode.toString().substring(0, 1)
				+ gamemode.toString().substring(1).toLowerCase();
	}

	/**
	 * Matches full names, short letters and 0-3, ignoring case, so "C" or "1" gives CREATIVE and
	 * "sp" gives SPECTATOR. Anything else returns null, which run turns into usage.
	 */
	private GameMode getGamemode(String gamemodeName) {
		if (gamemodeName.equalsIgnoreCase("survival")
				|| gamemodeName.equalsIgnoreCase("s")
				|| gamemodeName.equalsIgnoreCase("0")) {
			return GameMode.SURVIVAL;
		} else if (gamemodeName.equalsIgnoreCase("creative")
				|| gamemodeName.equalsIgnoreCase("c")
				|| gamemodeName.equalsIgnoreCase("1")) {
			return GameMode.CREATIVE;
		} else if (gamemodeName.equalsIgnoreCase("adventure")
				|| gamemodeName.equalsIgnoreCase("a")
				|| gamemodeName.equalsIgnoreCase("2")) {
			return GameMode.ADVENTURE;
		} else if (gamemodeName.equalsIgnoreCase("spectator")
				|| gamemodeName.equalsIgnoreCase("sp")
				|| gamemodeName.equalsIgnoreCase("3")) {
			return GameMode.SPECTATOR;
		}
		return null;
	}
}
