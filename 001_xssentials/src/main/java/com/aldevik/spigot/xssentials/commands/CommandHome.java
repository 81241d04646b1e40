/*
 * Implements the home and sethome commands for players. Each home is kept in the player's own
 * configuration under homes.<name> as a world name, x, y, z, yaw and pitch. sethome records the
 * current location under the given name, replacing any home of the same name. home either lists
 * the stored names or teleports to one. Both commands refuse console senders and check their
 * permission before reading or writing anything.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandHome{

	private static Set<String> getHomes(String player){
		return Configurations.getPlayerConfig(player).getConfigurationSection("homes").getKeys(false);

	}

	private static void teleportHome(Player player, String home) {
		FileConfiguration playerConfig = Configurations.getPlayerConfig(player.getName());
		World world = Bukkit.getWorld(playerConfig.getString("homes."+home+".world"));
		Double x = playerConfig.getDouble("homes."+home+".x");
		Double y = playerConfig.getDouble("homes."+home+".y");
		Double z = playerConfig.getDouble("homes."+home+".z");
		// Yaw and pitch are read back as doubles and narrowed to float, the type Location takes.
		float yaw = (float) playerConfig.getDouble("homes."+home+".yaw");
		float pitch = (float) playerConfig.getDouble("homes."+home+".pitch");
		player.teleport(new Location(world, x, y, z, yaw, pitch));
	}

	private static String getHomeList(String player){
		Set<String> homeNames = Configurations.getPlayerConfig(player).getConfigurationSection("homes").getKeys(false);
		// HomeList is the frame and HomeListFormat one entry; with format "{home}, " and homes a
		// and b, {homelist} becomes "a, b, " since entries are joined with nothing between them.
		String homes = Messages.getMessage(Messages.HomeList);
		String homesFormat = Messages.getMessage(Messages.HomeListFormat);
		String homeList = "";
		for(String home : homeNames) {
			homeList = homeList + homesFormat.replace("{home}", home);
		}
		homes = homes.replace("{homelist}", homeList);
		return homes;
	}

	public static void commandHome(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if(!Permissions.getPermission((Player) sender, Permissions.HomeTeleport)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		// This runs before any listing or lookup because getHomes and getHomeList read keys from
		// this section directly.
		if(Configurations.getPlayerConfig(sender.getName()).getConfigurationSection("homes")==null) {
			Messages.sendMessage(Messages.NoHomes, sender);
			return;
		}
		// Without a name the sender gets their list of homes instead of a teleport.
		if(args.length==0) {
			sender.sendMessage(getHomeList(sender.getName()));
			return;
		}
		// Set.contains makes the match case-sensitive; an unknown name is answered with the
		// HomeList message rather than the built list.
		if(!getHomes(sender.getName()).contains(args[0])) {
			Messages.sendMessage(Messages.HomeList, sender);
			return;
		}
		teleportHome((Player) sender, args[0]);
	}

	/**
	 * Changes only the in-memory player configuration; neither this method nor commandSetHome
	 * saves it or confirms to the player.
	 */
	private static void setHome(Player player, String home) {
		FileConfiguration playerConfig = Configurations.getPlayerConfig(player.getName());
		playerConfig.set("homes."+home+".world", player.getWorld().getName());
		playerConfig.set("homes."+home+".x", player.getLocation().getX());
		playerConfig.set("homes."+home+".y", player.getLocation().getY());
		playerConfig.set("homes."+home+".z", player.getLocation().getZ());
		playerConfig.set("homes."+home+".yaw", player.getLocation().getYaw());
		playerConfig.set("homes."+home+".pitch", player.getLocation().getPitch());
	}

	public static void commandSetHome(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if(!Permissions.getPermission((Player) sender, Permissions.HomeSet)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		if(args.length==0) {
			Messages.sendMessage(Messages.HomeSetUsage, sender);
			return;
		}
		setHome((Player) sender, args[0]);
	}

}
