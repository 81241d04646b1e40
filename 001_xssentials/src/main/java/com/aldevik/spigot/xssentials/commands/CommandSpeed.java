/*
 * Changes a player's fly or walk speed from a number typed on a 1 to 10 scale. speed reads the
 * number from the first argument. The player's flying state or a "fly"/"walk" word picks which
 * speed changes, and a third argument names an online target. speedFlyChange and speedWalkChange
 * clamp the number to -10..10 and divide it by 10 for Bukkit's -1..1 range. They also record the
 * clamped number in the player's own configuration.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.Xssentials;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Convert;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandSpeed {
	private static Xssentials main = Xssentials.getPlugin(Xssentials.class);
	
	/**
	 * Casts the sender to Player without a check, so callers must pass a player. If the first
	 * argument is neither "fly" nor "walk" and the player is flying, this sets the fly speed to
	 * Bukkit's maximum of 1.
	 */
	public static void setSpeed(CommandSender sender, String args[]) {
		if(!args[0].equalsIgnoreCase("fly") && !args[0].equalsIgnoreCase("walk")) {
			if(((Player) sender).isFlying()) {
				((Player) sender).setFlySpeed((float) 1);
			}
		}
	}
	
	/**
	 * With zero arguments the only outcome is the denial message. The only speed change is through
	 * setSpeed, for player senders holding Speed who give at least two arguments.
	 */
	public static void commandSpeed(CommandSender sender, Command cmd, String label, String args[]) {
		if(args.length == 0) {
			if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Speed)) {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else if(args.length >= 2) {
			if(sender instanceof Player && Permissions.getPermission((Player) sender, Permissions.Speed)) {
				if(sender instanceof Player) {
					setSpeed(sender, args);
				}
			} else if(args.length >= 3) {
				Bukkit.getPlayer(args[2]);
			}
		}
	}
	
	public static void speed(CommandSender sender, Command cmd, String label, String args[]) {
		if(args.length == 0) {
			if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Speed)) {
				Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
			}
		} else if(args.length == 1) {
			if(sender instanceof Player) {
				if(((Player) sender).isFlying()) {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedFly)) {
						speedFlyChange((Player) sender, Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				} else {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedWalk)) {
						speedWalkChange((Player) sender, Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				}
			}
		} else if(args.length == 2) {
			if(sender instanceof Player) {
				// The mode word is matched without regard to case. Any word other than fly or walk
				// changes nothing and sends no reply.
				if(args[1].equalsIgnoreCase("fly")) {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedFly)) {
						speedFlyChange((Player) sender, Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				} else if(args[1].equalsIgnoreCase("walk")) {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedWalk)) {
						speedWalkChange((Player) sender, Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				}
			}
		} else {
			// Three or more arguments need an online target and a player sender. Console senders
			// and unknown names get no reply.
			if(Bukkit.getServer().getPlayer(args[2]) != null && sender instanceof Player) {
				if(args[1].equalsIgnoreCase("fly")) {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedFlyOther)) {
						speedFlyChange(Bukkit.getServer().getPlayer(args[2]), Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				} else if(args[1].equalsIgnoreCase("walk")) {
					if(Permissions.getPermission((Player) sender, Permissions.SpeedWalkOther)) {
						speedWalkChange(Bukkit.getServer().getPlayer(args[2]), Convert.convertToFloat(args[0]));
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				}
			}
		}
	}
	
	/**
	 * Worked example: 15 clamps to 10 and sets fly speed 1.0, and 3 sets 0.3. Clamping keeps
	 * setFlySpeed inside the -1..1 range it accepts.
	 */
	public static void speedFlyChange(Player player, float sp) {
		if(sp>10)
			sp = 10;
		if(sp<-10)
			sp= -10;
		player.setFlySpeed(sp/10);
		FileConfiguration playerConfig = Configurations.getPlayerConfig(player.getName());
		// Stores the typed scale (3), not the Bukkit value (0.3).
		playerConfig.set("movement.flyspeed", sp);
	}
	
	public static void speedWalkChange(Player player, float sp) {
		if(sp>10)
			sp=10;
		if(sp<-10)
			sp=-10;
		// 2 gives 0.2, Bukkit's default walk speed.
		player.setWalkSpeed(sp/10);
		FileConfiguration playerConfig = Configurations.getPlayerConfig(player.getName());
		playerConfig.set("movement.walkspeed", sp);
	}
}
