/*
 * Cancels damage taken by a player who holds the God permission while their player config has God
 * set to true.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.Xssentials;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventOnEntityDamage {
	private static Xssentials main = Xssentials.getPlugin(Xssentials.class);
	
	@EventHandler
	public static void onPlayerDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			FileConfiguration playerConfig = Configurations.getPlayerConfig(event.getEntity().getName());
			try {
				// The player is looked up again by name; any exception thrown during the
				// permission check or config read is caught and ignored, so the damage goes
				// through unchanged.
				if (Permissions.getPermission(Bukkit.getServer().getPlayer(event.getEntity().getName()),
						Permissions.God)) {
					if (playerConfig.getBoolean("God")) {
						event.setCancelled(true);
					} else {
						playerConfig.getBoolean("God");
					}
				}
			} catch (Exception e) {
			}

		}
	}
}
