/*
 * Implements kick, warn, ban and unban by writing under ban-manager in each target's player
 * configuration from Configurations. The command methods check the sender's permission, but only
 * for players, so the console always passes. They show usage when there are no arguments, then
 * call kickPlayer, warnPlayer or setBanned. Those store the record, act on the online target and
 * notify online players holding the matching notify permission. Reasons are built from the
 * arguments after the first, which is the target name, and & is turned into § for color codes.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Date;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandBanManager {

	/**
	 * Thin wrapper: every read and write in this class goes through it, keyed by player name.
	 */
	private static FileConfiguration getPlayerConfig(String playerName) {
		return Configurations.getPlayerConfig(playerName);
	}

	public static void commandKick(CommandSender sender, Command command, String label, String[] args) {

		if (sender instanceof Player) {
			if (Permissions.getPermission((Player) sender, Permissions.BanManagerKick) == false) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}

		if (args.length == 0) {
				Messages.sendMessage(Messages.KickUsage, sender);
		} else {
			// An offline or unknown name does nothing, and the sender gets no message.
			if (Bukkit.getPlayer(args[0]) != null) {
				kickPlayer(Bukkit.getPlayer(args[0]), sender, args);
			}
		}
	}

	public static void commandWarn(CommandSender sender, Command command, String label, String[] args) {

		if (sender instanceof Player) {
			if (Permissions.getPermission((Player) sender, Permissions.BanManagerWarn) == false) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}

		if (args.length == 0) {
			Messages.sendMessage(Messages.WarnUsage, sender);
		}else {
			if (Bukkit.getPlayer(args[0]) != null) {
				warnPlayer(Bukkit.getPlayer(args[0]), sender, args);

			}
		}
	}

	public static void commandBan(CommandSender sender, Command command, String label, String[] args) {

		// Players lacking BanManagerBan get the permission message only in this no-argument
		// branch. With arguments they are turned away silently below.
		if (args.length == 0) {
			if (sender instanceof Player) {
				if (Permissions.getPermission((Player) sender, Permissions.BanManagerBan) == false) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
			}
			Messages.sendMessage(Messages.BanUsage, sender);
		} else {
			if (sender instanceof Player) {
				if (Permissions.getPermission((Player) sender, Permissions.BanManagerBan) == false) {
					return;
				}
			}

			// The words after the name are joined with a space after each: "/ban Steve spam bots"
			// gives "spam bots ". With only the name the reason stays empty, and getBanMessage
			// substitutes the default.
			String banReason = "";

			for (int i = 1; i < args.length; i++) {
				banReason += args[i] + " ";
			}

			// The name need not be online; an offline target is only written to its configuration.
			setBanned(args[0], sender, true, banReason);
		}
	}

	public static void commandUnBan(CommandSender sender, Command command, String label, String[] args) {

		if (args.length == 0) {
			if (sender instanceof Player) {
				if (Permissions.getPermission((Player) sender, Permissions.BanManagerBan) == false) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
			}
			Messages.sendMessage(Messages.UnBanUsage, sender);
		} else {
			if (sender instanceof Player) {
				if (Permissions.getPermission((Player) sender, Permissions.BanManagerBan) == false) {
					return;
				}
			}
			String reason = "";
			for (int i = 1; i < args.length; i++) {
				reason += args[i] + " ";
			}
			// Unban reuses setBanned with false, so the same three fields are overwritten.
			setBanned(args[0], sender, false, reason);
		}
	}

	/**
	 * Drops args[0], the target, and joins the rest with a space after each word.
	 */
	public static String getReason(String[] args) {
		// With no words after the target name, the default reason is given.
		if (args.length <= 1) {
			return Messages.getMessage(Messages.DefaultReason);
		} else {
			String message = "";

			for (int i = 1; i < args.length; i++) {
				message += args[i] + " ";
			}

			// & becomes § so that typed color codes such as &c take effect.
			return message.replace("&", "§");
		}
	}
        
        /**
         * Splits on single spaces, so the first word is dropped as if it were a name. "Steve spam"
         * gives "spam ", and a single word gives the default reason.
         */
        public static String getReason(String message){
            return getReason(message.split(" "));
        }

	/**
	 * Appends a numbered entry under ban-manager.<type> holding from, reason and time.
	 */
	public static void addReason(String playerName, String sender, String type, String message) {

		int id = 0;

		Date date = new Date();

		try {
			Set<String> entryIds = getPlayerConfig(playerName).getConfigurationSection("ban-manager." + type).getKeys(false);
			// The new number is the count of existing keys plus one, so with entries 1 and 2 the
			// next is 3. If the section is missing, getConfigurationSection returns null, the
			// exception is swallowed and numbering starts at 1.
			id = entryIds.size();
		} catch (Exception e) {

		}

		getPlayerConfig(playerName).set("ban-manager." + type  + "." + (id+1) + ".from", sender);
		getPlayerConfig(playerName).set("ban-manager." + type  + "." + (id+1) + ".reason", message);
		getPlayerConfig(playerName).set("ban-manager." + type  + "." + (id+1) + ".time", date.getTime());
	}

	/**
	 * An empty reason, as when ban is given only a name, yields the configured default.
	 */
	private static String getBanMessage(String banReason) {
		if (banReason.length() == 0) {
			return Messages.getMessage(Messages.BanDefaultMessage);
		}

		return banReason.replace("&", "§");
	}

	private static void setBanned(String playerName, CommandSender sender, boolean banned, String reason) {

		// The fields are written before anyone is kicked or told, in the same order for ban and
		// unban.
		getPlayerConfig(playerName).set("ban-manager.banned", banned);
		getPlayerConfig(playerName).set("ban-manager.banned-by", sender.getName());
		getPlayerConfig(playerName).set("ban-manager.ban-reason", getBanMessage(reason));

		Player player = Bukkit.getPlayer(playerName);
		String[] args;

		// Kicks an online target with the ban message when banning.
		if (player != null && banned) {
			// The {from}, {reason} and {player} placeholders are replaced in the configured ban
			// text.
			player.kickPlayer(Messages.getMessage(Messages.BanMessage).replace("{from}", sender.getName()).replace("{reason}", getBanMessage(reason)).replace("{player}", playerName));
		}

		// Holders of BanManagerBanNotify are notified. The label "ban" and the target name are
		// passed to Messages.sendMessage as label and arguments.
		for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {

			if (banned == true) {
				if (Permissions.getPermission(onlinePlayer, Permissions.BanManagerBanNotify)) {
					args = new String[1];
					args[0] = playerName;
					Messages.sendMessage(Messages.BanNotify, onlinePlayer, null, "ban", args);
				}
			} else {
				if (Permissions.getPermission(onlinePlayer, Permissions.BanManagerBanNotify)) {
					args = new String[1];
					args[0] = playerName;
					Messages.sendMessage(Messages.UnBanNotify, onlinePlayer, null, "ban", args);
				}
			}
		}
	}

	/**
	 * Records the mute fields. The reason comes from getReason over the whole argument array, so
	 * its first element is skipped like a target name.
	 */
	private static void setMuted(String playerName, CommandSender sender, boolean muted, String[] reason) {

		getPlayerConfig(playerName).set("ban-manager.muted", muted);
		getPlayerConfig(playerName).set("ban-manager.muted-by", sender.getName());
		getPlayerConfig(playerName).set("ban-manager.mute-reason", getReason(reason));

		Player player = Bukkit.getPlayer(playerName);
		String[] args;

		if (player != null) {
			player.kickPlayer(Messages.getMessage(Messages.BanMessage).replace("{from}", sender.getName()).replace("{reason}", getReason(reason)).replace("{player}", playerName));
		}

		for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			if (muted == true) {
				if (Permissions.getPermission(onlinePlayer, Permissions.BanManagerBanNotify)) {
					args = new String[1];
					args[0] = playerName;
					Messages.sendMessage(Messages.BanNotify, onlinePlayer, null, "ban", args);
				}
			} else {
				if (Permissions.getPermission(onlinePlayer, Permissions.BanManagerBanNotify)) {
					args = new String[1];
					args[0] = playerName;
					Messages.sendMessage(Messages.UnBanNotify, onlinePlayer, null, "ban", args);
				}
			}
		}

	}
        
	private static String getKickMessage(String[] args) {
		if (args.length <= 1) {
			return Messages.getMessage(Messages.KickDefaultMessage);
		} else {
			String message = "";

			for (int i = 1; i < args.length; i++) {
				message += args[i] + " ";
			}

			return message.replace("&", "§");
		}
	}

	private static void kickPlayer(Player playerToKick, CommandSender sender, String[] args){
		// The record is stored before the kick, so it exists even though the player disconnects
		// right after.
		addReason(playerToKick.getName(), sender.getName(), "kicks", getKickMessage(args));

		// getInt gives 0 for a missing counter, so the first kick stores 1.
		getPlayerConfig(playerToKick.getName()).set("ban-manager.numbers.kicks", getPlayerConfig(playerToKick.getName()).getInt("ban-manager.numbers.kicks") + 1);

		playerToKick.kickPlayer(Messages.getMessage(Messages.KickMessage).replace("{from}", sender.getName()).replace("{reason}", getKickMessage(args)).replace("{player}", playerToKick.getName()));

		// Notified players receive the same reason the kicked player saw.
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (Permissions.getPermission(player, Permissions.BanManagerKickNotify)) {
				player.sendMessage(Messages.getMessage(Messages.KickNotify).replace("{from}", sender.getName()).replace("{reason}", getKickMessage(args)).replace("{player}", playerToKick.getName()));
			}
		}
	}

	private static void warnPlayer(Player playerToWarn, CommandSender sender, String[] args){
		// Warn records under warns but, unlike kick, keeps no counter.
		addReason(playerToWarn.getName(), sender.getName(), "warns", getReason(args));
		playerToWarn.sendMessage(Messages.getMessage(Messages.WarnMessage).replace("{from}", sender.getName()).replace("{reason}", getReason(args)).replace("{player}", playerToWarn.getName()));
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (Permissions.getPermission(player, Permissions.BanManagerWarnNotify)) {
				player.sendMessage(Messages.getMessage(Messages.WarnNotify).replace("{from}", sender.getName()).replace("{reason}", getReason(args)).replace("{player}", playerToWarn.getName()));
			}
		}
	}

}
