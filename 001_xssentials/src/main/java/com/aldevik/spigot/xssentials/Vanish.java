/*
 * Keeps a shared map of player name to vanished flag and, after every change, reapplies visibility
 * for every online viewer against every online name in the map.
 */
package com.aldevik.spigot.xssentials;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Vanish {

	/**
	 * Unvanished names are set to false rather than removed, so they stay in the map.
	 */
	private static HashMap<String, Boolean> vanished = new HashMap<String, Boolean>();
	
	public static void addVanished(String playerName){
		vanished.put(playerName, true);
		updateVanished();
	}
	
	public static void removeVanished(String playerName){
		vanished.put(playerName, false);
		updateVanished();
	}
	
	public static void updateVanished(){
		for (Player player : Bukkit.getOnlinePlayers()) {
			for(String vanishedPlayer: vanished.keySet()){
				if(Bukkit.getPlayer(vanishedPlayer) != null){
					// Viewers with the VanishSee permission see everyone; others hide names marked
					// true and see those marked false.
					if(Permissions.getPermission(player, Permissions.VanishSee, true))
						player.showPlayer(Bukkit.getPlayer(vanishedPlayer));
					else if(vanished.get(vanishedPlayer))
						player.hidePlayer(Bukkit.getPlayer(vanishedPlayer));
					else
						player.showPlayer(Bukkit.getPlayer(vanishedPlayer));
				}
			}
		}	
	}
	
	public static HashMap<String, Boolean> getVanished(){
		return vanished;
	}
	
	
}
