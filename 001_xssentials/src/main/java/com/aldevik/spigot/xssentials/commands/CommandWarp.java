/*
 * Manages named warps stored in the "warps" configuration, each under warps.<name> with show,
 * world, x, y, z, yaw and pitch entries. setWarp writes all seven entries from a player's
 * position. useWarp reads them back and teleports, but only while show is true. Deleting and
 * undeleting only flip show, so a deleted warp keeps its coordinates and drops out of the list
 * built by getWarpListMessage. commandWarp, commandSetWarp, commandDeleteWarp and
 * commandUnDeleteWarp parse commands into these calls; `warp` is a separate handler with per-warp
 * permissions.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Debug;
import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandWarp {

	private static FileConfiguration config = Configurations.getConfig("config");
	/**
	 * Fetched once when the class loads and shared by the methods that read warps and flip the
	 * show flag.
	 */
	private static FileConfiguration warps = Configurations.getConfig("warps");

	public static void useWarp(Player p, String warp) {
		// The warp must have a world entry and show set to true. Otherwise the player gets the
		// list of visible warps instead of a teleport.
		if(warps.getString("warps." + warp + ".world") != null && warps.getBoolean("warps." + warp + ".show")) {
			String worldName = warps.getString("warps." + warp + ".world");
			double x = warps.getDouble("warps." + warp + ".x");
			double y = warps.getDouble("warps." + warp + ".y");
			double z = warps.getDouble("warps." + warp + ".z");
			int pitch = warps.getInt("warps." + warp + ".pitch");
			int yaw = warps.getInt("warps." + warp + ".yaw");
			// The Location constructor takes yaw before pitch, which is why the order differs from
			// how the values are read.
			p.teleport(new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch));
			String[] args = {warp}; 
			Messages.sendMessage(Messages.WarpTP, p, null, "warp", args);
		}else {
			p.sendMessage(Messages.getMessage(Messages.WarpList, p).replace("{warplist}", getWarpListMessage()));
		}
	}

	/**
	 * Only the world entry is checked here; show is checked inside useWarp(Player, String), which
	 * sends the target the list instead of teleporting. WarpOther goes to the sender in both
	 * cases.
	 */
	private static void useWarp(Player warpto, CommandSender sender, String warp) {
		if(warps.getString("warps." + warp + ".world") != null) {
			useWarp(warpto, warp);
			String[] args = {warpto.getName(), warp};
			Messages.sendMessage(Messages.WarpOther, sender, null, "warp", args);
		}else {
			warpto.sendMessage(Messages.getMessage(Messages.WarpList, warpto).replace("{warplist}", getWarpListMessage()));
		}
	}

	/**
	 * Adds the WarpListFormat template once for each shown warp, with {warp} filled in, and
	 * returns an empty string when none are shown. For example, a format of "{warp}, " with a and
	 * b shown gives "a, b, ", in key-set order.
	 */
	public static String getWarpListMessage() {
		String format = Messages.getMessage(Messages.WarpListFormat);
		String warpList = "";
		for(String warp : getWarpSet()) {
			if(warps.getBoolean("warps." + warp + ".show")) {
				warpList += format.replace("{warp}", warp);			
			}
		}
		return warpList;
	}

	public static Set<String> getWarpSet(){
		// Empty while no "warps" section exists, before the first warp is set.
		if(Configurations.getConfig("warps").getConfigurationSection("warps") == null)
			return new HashSet<String>();
		// getKeys(false) returns only the top-level names, so an entry like warps.spawn.x adds
		// just "spawn". Hidden warps are included as well.
		return Configurations.getConfig("warps").getConfigurationSection("warps").getKeys(false);
	}

	/**
	 * No arguments lists the warps. Two or more arguments mean player then warp and need
	 * WarpOther. One argument is a warp for the sender.
	 */
	public static void commandWarp(CommandSender sender, Command command, String label, String[] args){
		if(args.length == 0) {
			if(!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.Warp)) {
				sender.sendMessage(Messages.getMessage(Messages.WarpList, sender).replace("{warplist}", getWarpListMessage()));
			}else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		}else if(args.length >= 2){
			if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.WarpOther)){
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}else if(!(Bukkit.getPlayer(args[0]) != null)) {
				Messages.sendMessage(Messages.InvalidPlayer, sender);
				return;
			}
			useWarp(Bukkit.getPlayer(args[0]), sender, args[1]);
		}else if(Bukkit.getPlayer(args[0]) == null){
			if(sender instanceof Player && Permissions.getPermission((Player) sender, Permissions.Warp)){
				useWarp((Player) sender, args[0]);
			}
		}
	}

	/**
	 * False, with the sender told why, when no warp is named or the named one was never set.
	 */
	private static boolean isWarpNamed(CommandSender sender, Command command, String label, String[] args){
		// getWarpSet includes hidden warps, so deleting an already deleted warp still succeeds and
		// sends WarpDelete again.
		if(args.length == 0) {
			Messages.sendMessage(Messages.NotEnoughArguments, sender);
			return false;
		}else if(!getWarpSet().contains(args[0])) {
			Messages.sendMessage(Messages.WarpDoesNotExit, sender, command, label, args);
			return false;
		}
		return true;
	}

	public static void commandDeleteWarp(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player) || (Permissions.getPermission((Player) sender, Permissions.WarpDelete)))	{
			if(!isWarpNamed(sender, command, label, args))
				return;
			// A soft delete: the coordinates stay, so undeleting restores the same location.
			warps.set("warps." + args[0] + ".show", false);
			Messages.sendMessage(Messages.WarpDelete, sender, command, label, args);
		}
	}

	public static void commandUnDeleteWarp(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player) || (Permissions.getPermission((Player) sender, Permissions.WarpUnDelete))) {
			if(!isWarpNamed(sender, command, label, args))
				return;
			warps.set("warps." + args[0] + ".show", true);
			Messages.sendMessage(Messages.WarpUnDelete, sender, command, label, args);
		}
	}

	public static void setWarp(int x, int y, int z) {

	}

	/**
	 * The message arguments are ordered name, world, x, y, z, yaw, pitch for the WarpSet
	 * placeholders.
	 */
	public static void setWarp(Player p, String warpName) {
		String world = p.getWorld().getName();
		double x = p.getLocation().getX();
		double y = p.getLocation().getY();
		double z = p.getLocation().getZ();
		float yaw = p.getLocation().getYaw();
		float pitch = p.getLocation().getPitch();
		setWarp(warpName, world, x, y, z, yaw, pitch);
		String[] args = {warpName, world, Double.toString(x), Double.toString(y), Double.toString(z), Float.toString(yaw), Float.toString(pitch)};
		Messages.sendMessage(Messages.WarpSet, p, null, "setwarp", args);
	}

	/**
	 * Setting a name that already exists overwrites its position and resets show to true.
	 */
	public static void setWarp(String warpName, String world, double x, double y, double z, float yaw, float pitch) {
		FileConfiguration warps = Configurations.getConfig("warps");
		warps.set(("warps." + warpName + ".show"), true);
		warps.set(("warps." + warpName + ".world"), world);
		warps.set(("warps." + warpName + ".x"), x);
		warps.set(("warps." + warpName + ".y"), y);
		warps.set(("warps." + warpName + ".z"), z);	
		warps.set(("warps." + warpName + ".yaw"), yaw);
		warps.set(("warps." + warpName + ".pitch"), pitch);
	}

	/**
	 * Console senders get no reply. A player without WarpSet gets the permission message only when
	 * no name is given, and only args[0] is used as the name.
	 */
	public static void commandSetWarp(CommandSender sender, Command command, String label, String[] args){
		if(sender instanceof Player) {
			if(args.length == 0) {
				if(Permissions.getPermission((Player) sender, Permissions.WarpSet)) {
					Messages.sendMessage(Messages.WarpSetUsage, sender);
				}else {
					Messages.sendMessage(Messages.Permissions, sender);
				}
			}else if(Permissions.getPermission((Player) sender, Permissions.WarpSet)) {
				setWarp((Player) sender, args[0]);			
			}
		}
	}

	public static void warp(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				Debug.debug(sender, "Checking if the user has permission for /warp #### Will be changed soon!");
				if(Permissions.getPermission((Player) sender, Permissions.Warp)) {
					// The warp names are the keys of the "warps" section the other methods use.
					Debug.debug(sender, "Loading the warp-list");
					// Copied into a list so the names can be checked by index.
					List<String> warpList = new ArrayList<String>(getWarpSet());
					String warpsMsg = "";
					Debug.debug(sender, "Checking per-warp-permission and adding it to the output");
					for (int i = 0; i < warpList.size(); i++) {
						// The warp name is passed as an extra permission argument, so each player
						// sees only the warps they may use. The names are separated by spaces,
						// with a trailing space after the last one.
						if (Permissions.getPermission((Player) sender, Permissions.Warp, warpList.get(i))) {
							warpsMsg = warpsMsg + warpList.get(i) + " ";
						}
					}
					Debug.debug(sender, "Send the warp list");
					sender.sendMessage(Messages.getMessage(Messages.Warp, sender).replace("{warplist}", warpsMsg));
				}else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.WarpUsage, sender, command, label, args);
			}
		}else if(args.length == 1) {
			if(sender instanceof Player) {
				// With one argument the permission check is per warp, and WarpTP is sent after the
				// warpTeleport call.
				if(Permissions.getPermission((Player) sender, Permissions.Warp, args[0])) {
					warpTeleport((Player) sender, args[0]);
					Messages.sendMessage(Messages.WarpTP, sender, command, label, args);
				}else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			}else {
				Messages.sendMessage(Messages.WarpUsage, sender, command, label, args);
			}
		}else {
			// In this handler args[0] is the warp and args[1] the target player, the reverse of
			// commandWarp. If the target is not online, nothing is sent.
			if(Bukkit.getServer().getPlayer(args[1]) != null) {
				if(sender instanceof Player) {
					// The permission argument is the warp name with ".other" appended, for example
					// "spawn.other".
					if(Permissions.getPermission((Player) sender, Permissions.WarpOther, args[0] + ".other")) {
						warpTeleport(Bukkit.getPlayer(args[1]), args[0]);
						Messages.sendMessage(Messages.WarpOther, sender, command, label, args);
						Messages.sendMessage(Messages.WarpTP, Bukkit.getPlayer(args[1]), command, label, args);
					}else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				}else {
					warpTeleport(Bukkit.getPlayer(args[1]), args[0]);
					Messages.sendMessage(Messages.WarpOther, sender, command, label, args);
					Messages.sendMessage(Messages.WarpTP, Bukkit.getPlayer(args[1]), command, label, args);
				}
			}
		}
		return;
	}

	public static void warpSet(CommandSender sender, Command command, String label, String[] args) {

	}

	private static void warpTeleport(Player p, String warpName) {

	}
}
