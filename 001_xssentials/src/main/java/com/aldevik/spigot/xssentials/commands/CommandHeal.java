/*
 * Restores players for the heal and feed commands. heal sets health and food to 20 and puts out
 * fire, while feed sets only food; the private overloads also confirm to the sender. Both command
 * entry points follow the same branches. With no argument a player restores themselves under the
 * Heal permission and the console gets the usage text. With a name, an online target needs
 * HealOthers, and an unknown name is checked against Heal before the invalid-player reply.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal {
	public static void heal(Player player) {
		// These are absolute values rather than increments, so whatever the player had is
		// overwritten, not topped up.
		player.setHealth(20);
		player.setFoodLevel(20);
		player.setFireTicks(0);
		Messages.sendMessage(Messages.Heal, player);
	}
	private static void heal(Player player, CommandSender sender) {
		heal(player);
		String[] args = {player.getName()};
		// The sender is told separately from the target, who already got the self message inside
		// heal(player).
		Messages.sendMessage(Messages.HealOthers, sender, null, "heal", args);
	}

	public static void feed(Player player) {
		player.setFoodLevel(20);
		Messages.sendMessage(Messages.Feed, player);
	}
	private static void feed(Player player, CommandSender sender) {
		feed(player);
		String[] args = {player.getName()};
		// The same HealOthers message serves feed; only the label passed ("feed" instead of
		// "heal") differs from the heal confirmation.
		Messages.sendMessage(Messages.HealOthers, sender, null, "feed", args );
	}

	public static void commandHeal(CommandSender sender, Command command, String label, String[] args) {
		if(args.length==0) {
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.Heal)) {
					heal((Player) sender);
					return;
				}else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					return;
				}
			}else {
				Messages.sendMessage(Messages.HealUsage, sender);
				return;
			}
		} else {
			if(Bukkit.getPlayer(args[0]) != null) {
				// Only players are checked here, so a console sender can restore any online player
				// without a permission node.
				if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.HealOthers)) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
				heal(Bukkit.getPlayer(args[0]), sender);
				return;
			}else {
				// For an unknown name, a player lacking Heal gets the permission message rather
				// than the invalid-player one.
				if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Heal)) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
				Messages.sendMessage(Messages.InvalidPlayer, sender);
				return;
			}
		}
	}

	public static void feed(CommandSender sender, Command command, String label, String[] args) {
		if(args.length==0) {
			if(sender instanceof Player) {
				// Feeding yourself is gated by the Heal permission; there is no separate feed node
				// in this code.
				if(Permissions.getPermission((Player) sender, Permissions.Heal)) {
					feed((Player) sender);
					return;
				}else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					return;
				}
			}else {
				Messages.sendMessage(Messages.HealUsage, sender);
				return;
			}
		} else {
			if(Bukkit.getPlayer(args[0]) != null) {
				if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.HealOthers)) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
				feed(Bukkit.getPlayer(args[0]), sender);
				return;
			}else {
				if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Heal)) {
					Messages.sendMessage(Messages.Permissions, sender);
					return;
				}
				Messages.sendMessage(Messages.InvalidPlayer, sender);
				return;
			}
		}
	}
}
