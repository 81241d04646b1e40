/*
 * Toggles or sets a per-player god flag, stored under the key "God" in that player's configuration
 * from Configurations, either for the sender or for an online player named in the arguments.
 * commandGod parses the arguments and checks the God or GodOther permission for Player senders
 * only. It then calls the setGod overloads, which write the flag and send the enable or disable
 * message to the affected player. When another player is changed, the changer is messaged too.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGod {

	public static void commandGod(CommandSender sender, Command command, String info, String[] args) {
		// With no arguments the sender's own flag is toggled; the console gets the usage text
		// since it has no flag of its own.
		if (args.length == 0) {
			if ((sender instanceof Player) && Permissions.getPermission(((Player) sender), Permissions.God)) {
				setGod((Player) sender);
			} else if ((sender instanceof Player)) {
				Messages.sendMessage(Messages.Permissions, sender, command, info, args);
				return;
			} else {
				Messages.sendMessage(Messages.GodUsage, sender);
				return;
			}
		} else if (args.length == 1) {
			// A single argument is tried as a player name before being read as on/off, so a word
			// that resolves to an online player toggles that player instead.
			if (Bukkit.getPlayer(args[0]) != null) {
				if ((sender instanceof Player) && !Permissions.getPermission(((Player) sender), Permissions.GodOther)) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				} else {
					setGod(Bukkit.getPlayer(args[0]), sender);
					return;
				}
			} else {
				if (args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("true")) {
					if(sender instanceof Player) {
						if(Permissions.getPermission((Player) sender, Permissions.God)) {
							setGod(((Player)sender), true);
						} else {
							Messages.sendMessage(Messages.Permissions, sender);
							return;
						}
					} else {
						Messages.sendMessage(Messages.GodUsage, sender);
						return;
					}
				} else if (args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("false")) {
					if(sender instanceof Player) {
						if(Permissions.getPermission((Player) sender, Permissions.God)) {
							setGod(((Player)sender), false);
						} else {
							Messages.sendMessage(Messages.Permissions, sender);
							return;
						}
					} else {
						Messages.sendMessage(Messages.GodUsage, sender);
						return;
					}
				} else {
					Messages.sendMessage(Messages.GodUsage, sender);
					return;
				}
			}
		} else {
			// Two or more arguments are read as <player> <on|off>; if the player is not found,
			// there is no reply.
			if (Bukkit.getPlayer(args[0]) != null) {
				if ((sender instanceof Player) && !Permissions.getPermission(((Player) sender), Permissions.GodOther)) {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
					return;
				} else {
					if (args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("enable") || args[1].equalsIgnoreCase("true")) {
						setGod(Bukkit.getPlayer(args[0]), sender, true);
					} else if (args[1].equalsIgnoreCase("off") || args[1].equalsIgnoreCase("disable") || args[1].equalsIgnoreCase("false")) {
						setGod(Bukkit.getPlayer(args[0]), sender, false);
					} else {
						Messages.sendMessage(Messages.GodUsage, sender);
						return;
					}
				}
			}
		}
	}

	public static void setGod(Player player) {
		// getBoolean reads false when the key is absent, so a player with no stored flag is
		// switched on by the first toggle.
		if (Configurations.getPlayerConfig(player.getName()).getBoolean("God")) {
			setGod(player, false);
		} else {
			setGod(player, true);
		}
	}

	public static void setGod(Player player, boolean mode) {
		Configurations.getPlayerConfig(player.getName()).set("God", mode);
		if (mode)
			Messages.sendMessage(Messages.GodEnable, player);
		else
			Messages.sendMessage(Messages.GodDisable, player);
	}

	/**
	 * The changer's message is chosen from the flag before the toggle runs, so a flag that is
	 * currently true yields GodDisableOther. Swapping the order would report the opposite state.
	 */
	private static void setGod(Player playerToChange, CommandSender playerChangeFrom) {
		String[] args = new String[1];
		args[0] = playerToChange.getName();
		if (Configurations.getPlayerConfig(playerToChange.getName()).getBoolean("God")) {
			Messages.sendMessage(Messages.GodDisableOther, playerChangeFrom, null, "god", args);
		} else {
			Messages.sendMessage(Messages.GodEnableOther, playerChangeFrom, null, "god", args);
		}
		
		
		setGod(playerToChange);
	}
	
	/**
	 * Writes the flag; setGod(Player, boolean) then writes the same value again and messages the
	 * target before the changer is told.
	 */
	private static void setGod(Player playerToChange, CommandSender playerChangeFrom, boolean mode) {
		String[] args = new String[1];
		args[0] = playerToChange.getName();
		Configurations.getPlayerConfig(playerToChange.getName()).set("God", mode);
		if(mode) {
			setGod(playerToChange, true);
			Messages.sendMessage(Messages.GodEnableOther, playerChangeFrom, null, "god", args);
		} else {
			setGod(playerToChange, false);
			Messages.sendMessage(Messages.GodDisableOther, playerChangeFrom, null, "god", args);
		}
	}
}
