/*
 * Tracks vanished players in one static list shared by every call, and applies visibility to
 * everyone online. setVanish adds a player to the list and runs updateVanished, which hides every
 * listed player from online players without VanishSee and sends a notice to those with it.
 * Removing a player runs showPlayer, which reveals them to all online players. commandVanish
 * parses the command and chooses between the toggle and the explicit on/off form.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandVanish {
	/**
	 * Membership is checked with contains/remove on Player objects, so a player stays vanished
	 * until removed through setVanish.
	 */
	private static List<Player> vanished = new ArrayList<Player>();
	
	/**
	 * Goes over every online player for every vanished player, so each call re-hides all of them
	 * and re-sends all notices, not just for the newest one. For example, 3 online players and 2
	 * vanished ones give 6 checks.
	 */
	public static void updateVanished() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			for(Player v : vanished) {
				// When the names are equal the online player is the vanished player and only gets
				// the notice.
				if(!(v.getName().equals(p.getName()))) {
					if(!Permissions.getPermission(p, Permissions.VanishSee)){
						p.hidePlayer(v);
					}else {
						String[] arguments = new String[] {v.getName()};
						Messages.sendMessage(Messages.VanishPlayer, p, null, "vanish", arguments);
					}
				}else {
					String[] arguments = new String[] {v.getName()};
					Messages.sendMessage(Messages.VanishPlayer, p, null, "vanish", arguments);
				}
			}
		}
	}
	
	/**
	 * Reveals the player to everyone online, with no permission needed; only VanishSee holders
	 * also get the notice.
	 */
	public static void showPlayer(Player player) {
		for(Player p : Bukkit.getOnlinePlayers()) {
			p.showPlayer(player);
			if(Permissions.getPermission(p, Permissions.VanishSee)) {
				String[] arguments = new String[] {player.getName()};
				Messages.sendMessage(Messages.UnVanishPlayer, p, null, "vanish", arguments);
			}
		}
	}
	
	/**
	 * Toggles the player: item pickup is turned off while vanished and back on when shown again.
	 */
	public static void setVanish(Player player) {
		if(!vanished.contains(player)) {
			player.setCanPickupItems(false);
			vanished.add(player);
			updateVanished();
		}else {
			player.setCanPickupItems(true);;
			vanished.remove(player);
			showPlayer(player);
		}
	}
	
	/**
	 * Sets an explicit state, and does nothing if the player is already in it.
	 */
	public static void setVanish(Player player, boolean status) {
		if(status) {
			if(!vanished.contains(player)) {
				player.setCanPickupItems(false);
				vanished.add(player);
				updateVanished();
			}
		}else {
			if(vanished.contains(player)) {
				player.setCanPickupItems(true);;
				vanished.remove(player);
				showPlayer(player);
			}
		}
	}
	
	public static void commandVanish(CommandSender sender, Command command, String label, String[] args) {
		if(args.length==0) {
			if(sender instanceof Player) {
				if(Permissions.getPermission(((Player) sender), Permissions.Vanish)) {
					setVanish((Player) sender);
				}
			}else {
				Messages.sendMessage(Messages.VanishUsage, sender);
			}
		}else if(Bukkit.getPlayer(args[0]) != null){
			// Console senders always pass; players need VanishOther.
			if((sender instanceof Player && Permissions.getPermission((Player) sender, Permissions.VanishOther)) || !(sender instanceof Player)) {
				if(args.length == 1) {
					setVanish(Bukkit.getPlayer(args[0]));
				}else if(args[1].equalsIgnoreCase("off") || args[1].equalsIgnoreCase("disable") || args[1].equalsIgnoreCase("false")) {
					setVanish(Bukkit.getPlayer(args[0]), false);
				}else if(args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("enable") || args[1].equalsIgnoreCase("true")) {
					setVanish(Bukkit.getPlayer(args[0]), true);
				}
			}else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
		}
	}
	
}
