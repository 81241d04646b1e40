/*
 * Handles the time command: reading a world's time, setting it to a value, or adding an offset to
 * it. `time` branches first on how many arguments there are, then on the subcommand word
 * ("set"/"s" or "add"/"a"). Players are checked against the Permissions keys, and every outcome is
 * reported through a Messages key with command, label and args passed along. With two arguments
 * the target is the sender's own world; with three or more it is the world named in args[2], and
 * console senders skip the permission check there. The private timeAdd and timeSet helpers make
 * the actual World.setTime calls.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Convert;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTime {
	public static void timeAdd(CommandSender sender, String[] args) { }
	public static void timeAdd(CommandSender sender, String[] args, Boolean spWorld) { }
	/**
	 * Handles no arguments the same way `time` does, except the permission and usage messages use
	 * the short sendMessage form. An "add" subcommand goes to one of the timeAdd(CommandSender,
	 * ...) overloads.
	 */
	public static void commandTime(CommandSender sender, Command command, String label, String[] args) {
		if(args.length==0) {
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.Time)) {
					// Replacing args means the TimeGet placeholders see only the time value, not
					// whatever the caller typed.
					args = new String[] {Long.toString((((Player) sender).getWorld().getTime()))};
					Messages.sendMessage(Messages.TimeGet, sender, command, label, args);
				}else {
					Messages.sendMessage(Messages.Permissions, sender);
				}
			}else {
				Messages.sendMessage(Messages.TimeUsage, sender);
			}
		}else if(args[0].equalsIgnoreCase("add")) {
			// A console sender always takes the Boolean overload, whatever the length. For
			// example, "add 100" from the console has 2 arguments but is not a Player, so it still
			// reaches timeAdd(sender, args, true).
			if(args.length < 4 && sender instanceof Player) {
				timeAdd(sender, args);
			}else {
				timeAdd(sender, args, true);
			}
		}else if(args[0].equalsIgnoreCase("set")) {
			if(args.length < 4) {
				if(sender instanceof Player) {
					
				}
			}
		}else {
			Messages.sendMessage(Messages.TimeUsage, sender);
		}
	}





	//general time command
	public static void time(CommandSender sender, Command command, String label, String[] args) {
		//if the command args's is 0
		if(args.length == 0) {
			// With no arguments only a player has a world whose time can be read, so the console
			// gets the general usage.
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.Time)) {
					// The sender's world time is the value the TimeGet message shows.
					args = new String[] {Long.toString((((Player) sender).getWorld().getTime()))};
					Messages.sendMessage(Messages.TimeGet, sender, command, label, args);
				}else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.TimeUsage, sender, command, label, args);
			}
		}else if(args.length == 1) {
			//if the user wants time set
			if(args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("s")){
				// "set" alone lacks the value, so it only shows the set usage. Players without
				// TimeSet get the permission message instead, so the usage is shown only to those
				// allowed to use it.
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player) sender, Permissions.TimeSet)) {
						Messages.sendMessage(Messages.TimeUsageSet, sender, command, label, args);
					}else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				}else {
					Messages.sendMessage(Messages.TimeUsageSet, sender, command, label, args);
				}
				//if the user wants time add
			}else if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("a")) {
				// The "add" case mirrors "set", using the TimeAdd permission and the add usage
				// text.
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player) sender, Permissions.TimeAdd)) {
						Messages.sendMessage(Messages.TimeUsageAdd, sender, command, label, args);
					}else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				}else {
					Messages.sendMessage(Messages.TimeUsageAdd, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.TimeUsage, sender, command, label, args);
			}
		}else if(args.length == 2) {
			//if the user wants time set
			if(args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("s")){
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player) sender, Permissions.TimeSet)) {
						// Targets the sender's own world, and the success message goes out only
						// after the time has been changed.
						timeSet(Convert.convertToLong(args[1]), ((Player) sender).getWorld());
						Messages.sendMessage(Messages.TimeSuccessSet, sender, command, label, args);
					}else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				}else {
					// A console sender has no world of its own, so two arguments are not enough
					// and it gets the set usage.
					Messages.sendMessage(Messages.TimeUsageSet, sender, command, label, args);
				}
				//if the user wants time add
			}else if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("a")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player) sender, Permissions.TimeAdd)) {
						// For example, "/time add 1000" from a player with TimeAdd calls
						// timeAdd(1000, playerWorld).
						timeAdd(Convert.convertToLong(args[1]), ((Player) sender).getWorld());
						Messages.sendMessage(Messages.TimeSuccessAdd, sender, command, label, args);
					}else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				}else {
					Messages.sendMessage(Messages.TimeUsageAdd, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.TimeUsage, sender, command, label, args);
			}
		}else {
			// With three or more arguments, args[2] names the world and anything after it is
			// ignored. The world is looked up before the subcommand is checked, so an unknown
			// world gives InvalidWorld even when args[0] is neither set nor add.
			if(Bukkit.getServer().getWorld(args[2]) != null) {
				if(args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("s")) {
					if(sender instanceof Player) {
						// The world name is passed as an extra permission argument, so a player
						// can be allowed to change one world and not another.
						if(Permissions.getPermission((Player) sender, Permissions.TimeSetWorld, Bukkit.getServer().getWorld(args[2]).getName())) {
							timeSet(Convert.convertToLong(args[1]), Bukkit.getServer().getWorld(args[2]));
							Messages.sendMessage(Messages.TimeSuccessSetWorld, sender, command, label, args);
						}else {
							Messages.sendMessage(Messages.Permissions, sender, command, label, args);
						}
					}else {
						// The console path does no permission check and changes the named world
						// directly.
						timeSet(Convert.convertToLong(args[1]), Bukkit.getServer().getWorld(args[2]));
						Messages.sendMessage(Messages.TimeSuccessSetWorld, sender, command, label, args);
					}
				}else if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("a")) {
					if(sender instanceof Player) {
						if(Permissions.getPermission((Player) sender, Permissions.TimeAddWorld, Bukkit.getServer().getWorld(args[2]).getName())) {
							// Same per-world permission scheme as set, but with TimeAddWorld.
							timeAdd(Convert.convertToLong(args[1]), Bukkit.getServer().getWorld(args[2]));
							Messages.sendMessage(Messages.TimeSuccessAddWorld, sender, command, label, args);
						}else {
							Messages.sendMessage(Messages.Permissions, sender, command, label, args);
						}
					}else {
						timeAdd(Convert.convertToLong(args[1]), Bukkit.getServer().getWorld(args[2]));
						Messages.sendMessage(Messages.TimeSuccessAddWorld, sender, command, label, args);
					}
				}else {
					Messages.sendMessage(Messages.TimeUsage, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.InvalidWorld, sender, command, label, args);
			}
		}
	}


	//add time
	private static void timeAdd(long time, World world) {
		// Offsets from the full time, not the in-day time. For example, full time 30000 plus 1000
		// passes 31000 to setTime, and a negative argument subtracts.
		world.setTime(world.getFullTime()+time);
	}
	private static void timeSet(long time, World world) {
		// The value is handed to setTime unchanged.
		world.setTime(time);
	}
}
