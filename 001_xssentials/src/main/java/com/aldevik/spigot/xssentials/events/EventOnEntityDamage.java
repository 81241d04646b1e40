/*
 * Cancels damage to a player who passes the Permissions.God check and whose config has "God" set
 * to true. The player is looked up again by entity name, and any exception thrown during the check
 * is swallowed, so the damage then goes ahead unchanged.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventOnEntityDamage {
	@EventHandler
	public static void onPlayerDamage(EntityDamageEvent e){
		if (e.getEntity() instanceof Player){
			FileConfiguration playerConfig = Configurations.getPlayerConfig(e.getEntity().getName());
			try{
			if (Permissions.getPermission(Bukkit.getServer().getPlayer(e.getEntity().getName()), Permissions.God, true)){
				if (playerConfig.getBoolean("God"))
					e.setCancelled(true);
				else{
					playerConfig.getBoolean("God");
				}
			}
			}catch(Exception k){}
		}
	}
}
