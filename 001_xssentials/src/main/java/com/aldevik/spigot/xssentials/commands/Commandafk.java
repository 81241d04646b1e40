/*
 * Implements /afk. With no arguments a player toggles their own afk flag. With arguments, the
 * first word is either an on/off word for the sender, or a player name optionally followed by an
 * on/off word. The flag is stored as afk in the player's configuration, and every change is
 * announced to all online players. Players need AFKOther to act on another player and AFK to act
 * on themselves. The console can act on others but gets only the usage message for itself.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Commandafk extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player) {
			if (Permissions.getPermission((Player) sender, Permissions.AFK, true)) {
				setAFK((Player) sender);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else {
			Messages.sendMessage(Messages.AFKUsage, sender);
		}
	}

	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// On-words are tested first, then off-words, so a player named "on" or "off" cannot be
		// targeted.
		if (!args[0].equalsIgnoreCase("true") && !args[0].equalsIgnoreCase("on")
				&& !args[0].equalsIgnoreCase("enable")) {
			if (!args[0].equalsIgnoreCase("false")
					&& !args[0].equalsIgnoreCase("off")
					&& !args[0].equalsIgnoreCase("disable")) {
				// Anything that is not an on or off word is taken as a player name and must be
				// online.
				if (Bukkit.getPlayer(args[0]) != null) {
					if (args.length >= 2) {
						if (!args[1].equalsIgnoreCase("true")
								&& !args[1].equalsIgnoreCase("on")
								&& !args[1].equalsIgnoreCase("enable")) {
							// With a second word that is neither on nor off, such as "/afk Steve
							// maybe", no branch matches and the method returns without changes.
							if (args[1].equalsIgnoreCase("false")
									|| args[1].equalsIgnoreCase("off")
									|| args[1].equalsIgnoreCase("disable")) {
								if (sender instanceof Player) {
									if (!Permissions.getPermission(
											(Player) sender,
											Permissions.AFKOther, true)) {
										Messages.sendMessage(
												Messages.Permissions, sender);
										return;
									}
								}
								setAFK(Bukkit.getPlayer(args[0]), sender, false);
								return;
							}
						} else {
							if (sender instanceof Player) {
								if (!Permissions.getPermission(
										(Player) sender, Permissions.AFKOther, true)) {
									Messages.sendMessage(Messages.Permissions,
											sender);
									return;
								}
							}
							setAFK(Bukkit.getPlayer(args[0]), sender, true);
							return;
						}
					} else {
						// A name alone toggles the target. This check uses the two-argument
						// getPermission and sends no message on refusal.
						if (sender instanceof Player) {
							if (!Permissions.getPermission((Player) sender,
									Permissions.AFKOther)) {
								return;
							}
						}
						setAFK(Bukkit.getPlayer(args[0]), sender);
					}
					return;
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
					return;
				}
			}
			// Off words reach here and on words fall through below; the console gets the usage
			// message for both.
			if (!(sender instanceof Player)) {
				Messages.sendMessage(Messages.AFKUsage, sender);
			} else if (Permissions.getPermission((Player) sender, Permissions.AFK, true)) {
				setAFK((Player) sender, false);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
			return;
		}
		// An on-word for oneself: "/afk on" sets afk to true.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.AFKUsage, sender);
		} else if (Permissions.getPermission((Player) sender, Permissions.AFK, true)) {
			setAFK((Player) sender, true);
		} else {
			Messages.sendMessage(Messages.Permissions, sender);
		}
	}

	private static void setAFK(Player player) {
		// A missing afk entry reads as false, so the first toggle sets it true.
		if (Configurations.getPlayerConfig(player.getName()).getBoolean("afk")) {
			setAFK(player, false);
		} else {
			setAFK(player, true);
		}
	}

	private static void setAFK(Player player, boolean mode) {
		Configurations.getPlayerConfig(player.getName()).set("afk", mode);
		if (mode) {
			// The announcement goes to every online player, the subject included.
			for (final Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				onlinePlayer.sendMessage(Messages.getMessage(Messages.AFK, player));
			}
			return;
		}
		for (final Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			onlinePlayer.sendMessage(Messages.getMessage(Messages.AFKBack, player));
		}
	}

	/**
	 * The sender is accepted but not used.
	 */
	private static void setAFK(Player player, CommandSender sender) {
		setAFK(player);
	}

	private static void setAFK(Player player, CommandSender sender,
			boolean mode) {
		setAFK(player, mode);
	}
}
