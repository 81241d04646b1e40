package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Teleports;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Teleport commands for players. Targets are looked up by name with Bukkit.getPlayer, and every
 * missing name is checked before any teleport happens.
 */
public class CommandTeleport {
	
	
	/**
	 * The request is stored before either message is sent. Both branches fill {receiver} and
	 * {requester}, so any template may use either one.
	 */
	private static void teleportAsk(Player from, Player to, boolean here) {//method used for both tpask and tpahere, parameter here decides which one to use
		//save to a map of teleport requests
		Teleports.setTeleport(from.getName(), to.getName(), here);
		
		// For tpahere, "from" is the one asking the other player to come to them, not the one who
		// moves.
		if(here) {//then we have a tpahere request
			from.sendMessage(Messages.getMessage(Messages.TeleportAskHere).replace("{receiver}", to.getName()).replace("{requester}", from.getName()));
			to.sendMessage(Messages.getMessage(Messages.TeleportAskHereReceiver).replace("{receiver}", to.getName()).replace("{requester}", from.getName()));
		} else {
			from.sendMessage(Messages.getMessage(Messages.TeleportAsk).replace("{receiver}", to.getName()).replace("{requester}", from.getName()));
			to.sendMessage(Messages.getMessage(Messages.TeleportAskReceiver).replace("{receiver}", to.getName()).replace("{requester}", from.getName()));
		}
	}
	
	public static void commandTeleportAsk(CommandSender sender, Command cmd, String label, String args[]) {//tpa 
		if(sender instanceof Player) {
			// The form without a message of its own, so the denial below is told once.
			if(!Permissions.getPermission((Player) sender, Permissions.TeleportAsk, false)) {
				Messages.sendMessage(Messages.Permissions, sender);
			} else {
				if(args.length == 0) {
					Messages.sendMessage(Messages.TeleportAskUsage, sender);
				} else if(Bukkit.getPlayer(args[0]) != null) {
					teleportAsk((Player)sender, Bukkit.getPlayer(args[0]), false);
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
				}
			}
		} else { //called by console, cannot teleport
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
		}
	}
	
	/**
	 * This is used for tphere and tpto. Coordinates are floored to whole blocks while yaw and
	 * pitch stay exact. Example: a target at x = 10.7 gives 10.0, and x = -0.3 gives -1.0. The
	 * player ends up on the block corner, not the target's exact spot.
	 */
	public static void teleport(Player fromP, Player toP, boolean here) {//used both by tphere and tpto, parameter here decides which one to use 
		double toX = toP.getLocation().getBlockX();
		double toY = toP.getLocation().getBlockY();
		double toZ = toP.getLocation().getBlockZ();
		float toYaw = toP.getLocation().getYaw();
		float toPitch = toP.getLocation().getPitch();
		World toWorld = toP.getWorld();
		fromP.teleport(new Location(toWorld, toX, toY, toZ, toYaw, toPitch));
		// The message always goes to fromP, the player who moved, and names toP as its only
		// argument.
		String args[] = { toP.getName() };
		if(!here) {
			Messages.sendMessage(Messages.TeleportTo, fromP, null, "teleport", args);
		} else {
			Messages.sendMessage(Messages.TeleportHere, fromP, null, "teleporthere", args);
		}
	}
	
	/**
	 * With no arguments the console gets the usage text without a permission check. A player
	 * without TeleportHere gets the permission message.
	 */
	public static void commandTeleportHere(CommandSender sender, Command cmd, String label, String args[]) {//tphere
		if(args.length == 0) {
			if(!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.TeleportHere)) {
				Messages.sendMessage(Messages.TeleportHereUsage, sender);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else {//args > 0
			if(Bukkit.getPlayer(args[0]) != null) {//exists a player by need to check permission of sender
				if(!(sender instanceof Player)) {//sender is console or command block, it cannot use this command
					Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
				} else if(Permissions.getPermission((Player) sender, Permissions.TeleportHere)) {//sender has ability to teleport
					// The order is reversed here: the named player is moved to the sender.
					teleport(Bukkit.getPlayer(args[0]), (Player) sender, true);//teleport args[0] to sender
				} else {//no permission
					Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
				}
			} else {//invalid player
				Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
			}
		}
	}
	
	/**
	 * The usage text depends on Teleport, while the teleport itself depends on TeleportTo.
	 */
	public static void commandTeleportTo(CommandSender sender, Command cmd, String label, String args[]) {//tpto
		if(args.length == 0) {
			if(!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.Teleport)) {
				Messages.sendMessage(Messages.TeleportToUsage, sender);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else {//args > 0
			// A console sender or an unknown first name falls through with no reply.
			if(Bukkit.getPlayer(args[0]) != null && sender instanceof Player) {//exists a player by need to check permission of sender
				if(Permissions.getPermission((Player) sender, Permissions.TeleportTo)) {//sender has ability to teleport
					if(args.length == 1) {//1 argument on /teleport
						teleport((Player) sender, Bukkit.getPlayer(args[0]), false);//teleport sender to args[0]
					} else {//is the second argument on /teleport a player? 
						if(Bukkit.getPlayer(args[1]) != null) {//2nd argument is a player and here teleport player named args[0] to player named args[1]
							teleport(Bukkit.getPlayer(args[0]), Bukkit.getPlayer(args[1]), false);
						} else {//2nd argument in the command is not a valid player
							Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
						}
					}
				} else {//insufficient permissions
					Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
				}
			}
		}
	}
	
	/**
	 * Handles both player and console forms. The console always needs two names because it has no
	 * location of its own.
	 */
	public static void teleport(CommandSender sender, Command cmd, String label, String args[]) {//application to denote the teleportation from Player to Player
		if(args.length == 0) {//no input, invalid command
			// A player without Teleport who gives no arguments gets no reply.
			if((sender instanceof Player) && Permissions.getPermission((Player) sender, Permissions.Teleport)) {//player with permission gets the usage
				Messages.sendMessage(Messages.TeleportToUsage, sender, cmd, label, args);
			} else if(!(sender instanceof Player)) {//it is console, need to print the 2 args needed
				args = new String[0];
				Messages.sendMessage(Messages.TeleportConsoleUsage, sender, cmd, label, args);
			}
		} else if(args.length == 1) {//1 argument either from console(need 2 args) or player(1 arg needed)
			if(sender instanceof Player) {//check if player has permission and send message usage or teleport if it is possible
				if(Permissions.getPermission((Player) sender, Permissions.Teleport)) {//has permission
					if(Bukkit.getPlayer(args[0]) == null) {
						Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
					} else {
						// TeleportTo is sent before the teleport runs.
						Messages.sendMessage(Messages.TeleportTo, sender, cmd, label, args);
						teleportFromTo((Player) sender, Bukkit.getPlayer(args[0]));
					}
				} else {//has no permission
					Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
				}
			} else {//is console
				Messages.sendMessage(Messages.TeleportConsoleUsage, sender, cmd, label, args);
			}
		} else {//2 arguments, same for both player and console
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.Teleport)) {//has permission
					if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[1]) != null) {//from exists and to exists
						teleportFromTo(Bukkit.getPlayer(args[0]), Bukkit.getPlayer(args[1]));
					} else {
						// When both names are unknown, only the "from" failure is reported.
						if(Bukkit.getPlayer(args[0]) == null) {//invalid from  
							Messages.sendMessage(Messages.TeleportFromToFailFrom, sender, cmd, label, args);
						} else if(Bukkit.getPlayer(args[1]) == null) {//invalid to
							Messages.sendMessage(Messages.TeleportFromToFailTo, sender, cmd, label, args);
						}
					}
				}
			} else {//is console
				if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[1]) != null) {//from exists and to exists
					teleportFromTo(Bukkit.getPlayer(args[0]), Bukkit.getPlayer(args[1]));
				} else {
					if(Bukkit.getPlayer(args[0]) == null) {//invalid from  
						Messages.sendMessage(Messages.TeleportFromToFailFrom, sender, cmd, label, args);
					} else if(Bukkit.getPlayer(args[1]) == null) {//invalid to
						Messages.sendMessage(Messages.TeleportFromToFailTo, sender, cmd, label, args);
					}
				}
			}
		}
	}
	
	public static void teleportToAsk(CommandSender sender, Command cmd, String label, String args[]) {

	}
	
	/**
	 * Uses the same permission form as tpa, with false as the third argument.
	 */
	public static void teleportHereAsk(CommandSender sender, Command cmd, String label, String args[]) { //tphereask
		if(sender instanceof Player) {
			if(!Permissions.getPermission((Player) sender, Permissions.TeleportAskHere, false)) {
				Messages.sendMessage(Messages.Permissions, sender);
			} else {
				if(args.length == 0) {
					Messages.sendMessage(Messages.TeleportAskHereUsage, sender);
				} else if(Bukkit.getPlayer(args[0]) != null) {
					teleportAsk((Player)sender, Bukkit.getPlayer(args[0]), true);
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender);
				}
			}
		} else { //called by console, cannot be teleported to
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
		}
	}
	
	/**
	 * Unlike teleport(Player, Player, boolean), this keeps the exact location, including
	 * fractions, world, yaw and pitch.
	 */
	private static void teleportFromTo(Player from, Player to) {
		from.teleport(to.getLocation());
	}
}
