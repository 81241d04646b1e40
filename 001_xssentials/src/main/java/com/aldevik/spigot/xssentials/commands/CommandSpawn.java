/*
 * Sends players to a stored spawn point and lets a player store it. The point lives in the shared
 * "spawn" configuration as world name, x, y, z, pitch and yaw under "spawn.". spawnSet writes
 * those keys; spawnTeleport(Player) and spawn(Player) read them back. The command handlers check
 * whether the sender is a player and what permissions it has, then choose the sender or a named
 * online player as the target. Until spawnSet has run, the readers report the spawn as not set.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandSpawn {
	/**
	 * Loaded once at class initialisation and shared by readers and spawnSet, so a spawn set here
	 * is seen by later teleports in the same run.
	 */
	private static final FileConfiguration spawn = Configurations.getConfig("spawn");
	
	/**
	 * Any exception thrown while reading the keys or teleporting is caught and reported to the
	 * player as spawn not set.
	 */
	public static void spawnTeleport(Player player) {
		try {
			String world = spawn.getString("spawn.world");
			double x=(spawn.getDouble("spawn.x"));
			double y=(spawn.getDouble("spawn.y"));
			double z=(spawn.getDouble("spawn.z"));
			// getInt truncates the stored float, so a saved pitch of 12.7 comes back as 12.
			float pitch=spawn.getInt("spawn.pitch");
			float yaw=spawn.getInt("spawn.yaw");
			
			// Location takes yaw before pitch, the reverse of the order the keys are read.
			player.teleport(new Location(Bukkit.getWorld(world),x,y,z,yaw,pitch));       
			Messages.sendMessage(Messages.SpawnTP, player);
		} catch (Exception e) {//then spawn was not set yet
			Messages.sendMessage(Messages.SpawnNotSet, player);
		}
	}
	
	/**
	 * The target gets its own message from the one-argument overload. The sender then gets
	 * SpawnTPOther, with the target's name as the only argument, even when the teleport was caught
	 * as failed.
	 */
	private static void spawnTeleport(Player playerToTeleport, CommandSender sender) {
		spawnTeleport(playerToTeleport);
		String[] args = { playerToTeleport.getName() };
		Messages.sendMessage(Messages.SpawnTPOther, sender, null, "spawn", args);
	}
	
	//public spawn, available to everyone
	public static void commandSpawn(CommandSender sender, Command cmd, String label, String args[]) {
		// With no arguments only a player sender can be teleported, and only if it holds Spawn.
		// Console senders get the usage text instead.
		if(args.length == 0) { //only sender gets teleported
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.Spawn)) {
					spawnTeleport(Bukkit.getPlayer(sender.getName()));
				} else {
					Messages.sendMessage(Messages.Permissions, sender);
				}
			} else {
				Messages.sendMessage(Messages.SpawnUsage, sender);
			}
		} else {//args is not 0
			if(Bukkit.getPlayer(args[0]) != null) {//valid player as first argument, teleport that player to spawn
				// Only player senders are checked for SpawnOthers, so console senders can send any
				// online player to spawn.
				if((sender instanceof Player) && !Permissions.getPermission((Player) sender, Permissions.SpawnOthers)) {
					Messages.sendMessage(Messages.Permissions, sender);
				} else {
					spawnTeleport(Bukkit.getPlayer(args[0]), sender);
				}
			} else {//invalid player to teleport, tell it to sender
				Messages.sendMessage(Messages.InvalidPlayer, sender);
			}
		}
	}
	
	/**
	 * Uses the SpawnTP permission and spawn(Player), which reports success, so success messages go
	 * out only after a real teleport. Two or more arguments fall through with no reply.
	 */
	public static void spawnTeleport(CommandSender sender, Command cmd, String label, String args[]) {
		if(args.length == 0) { //only sender gets teleported
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player) sender, Permissions.SpawnTP)) {
					if(spawn((Player) sender)) {
						Messages.sendMessage(Messages.SpawnTP, sender, cmd, label, args);
					}
				} else {
					Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
				}
			} else {
				Messages.sendMessage(Messages.SpawnUsage, sender, cmd, label, args);
			}
		} else if(args.length == 1) {//there is 1 arg
			if(sender instanceof Player) {
				if(Bukkit.getPlayer(args[0]) != null) {//valid player as first argument, teleport that player to spawn
					if(Permissions.getPermission((Player) sender, Permissions.SpawnOthers)) {
						if(spawn(Bukkit.getPlayer(args[0]))) {
							Messages.sendMessage(Messages.SpawnTPOther, sender, cmd, label, args);
							// The teleported player is told as well, with the same command, label
							// and arguments.
							Messages.sendMessage(Messages.SpawnTP, Bukkit.getPlayer(args[0]), cmd, label, args);
						}
					} else {
						Messages.sendMessage(Messages.Permissions, sender, cmd, label, args);
					}
				} else {//invalid player to teleport, tell it to sender
					Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
				}
			} else {
				// Non-player senders need no permission to move another player.
				if(Bukkit.getPlayer(args[0]) != null) {
					if(spawn(Bukkit.getPlayer(args[0]))) {
						Messages.sendMessage(Messages.SpawnTPOther, sender, cmd, label, args);
						Messages.sendMessage(Messages.SpawnTP, Bukkit.getPlayer(args[0]), cmd, label, args);
					}
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender, cmd, label, args);
				}
			}
		}
	}
	
	public static void commandSetSpawn(CommandSender sender, Command cmd, String label, String args[]) {
		if(sender instanceof Player) {
			if(Permissions.getPermission((Player) sender, Permissions.SpawnSet)) {		
				spawnSet((Player) sender);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		} else {
			// Non-player senders get the permission message, not a usage text.
			Messages.sendMessage(Messages.Permissions, sender);
		}
	}
	
	/**
	 * Returns false, after telling the player, when no world is stored. A missing coordinate key
	 * reads as 0 through getDouble's default.
	 */
	public static boolean spawn(Player p) {
		String world = null;
		double x = 0;
		double y = 0;
		double z = 0;
		int pitch = 0;
		int yaw = 0;
		world = spawn.getString("spawn.world");
		if(world == null) {//then spawn was not set yet
			Messages.sendMessage(Messages.SpawnNotSet, p);
			return false;
		}
		x = spawn.getDouble("spawn.x");
		x=(spawn.getDouble("spawn.x"));
		 y=(spawn.getDouble("spawn.y"));
		 z=(spawn.getDouble("spawn.z"));
		 pitch=spawn.getInt("spawn.pitch");
		 yaw=spawn.getInt("spawn.yaw");
		p.getLocation().setX(x);
		p.getLocation().setY(y);
		p.getLocation().setZ(z);
		p.getLocation().setPitch(pitch);
		p.getLocation().setYaw(yaw);
		p.teleport(new Location(Bukkit.getWorld(world),x,y,z,yaw,pitch));                                      // teleport to stored spawn location
		return true;
	}
	
	public static void spawnSet(Player p) {
		spawn.set("spawn.world", p.getLocation().getWorld().getName());
		spawn.set("spawn.x", p.getLocation().getX());
		spawn.set("spawn.y", p.getLocation().getY());
		spawn.set("spawn.z", p.getLocation().getZ());
		// Pitch and yaw are stored as floats here but read back as ints by both readers.
		spawn.set("spawn.pitch", p.getLocation().getPitch());
		spawn.set("spawn.yaw", p.getLocation().getYaw());
		// The message gets one empty argument under the "setspawn" label.
		String args[] = { "" };
		Messages.sendMessage(Messages.SpawnSet, Bukkit.getPlayer(p.getName()), null, "setspawn", args);
	}
}
