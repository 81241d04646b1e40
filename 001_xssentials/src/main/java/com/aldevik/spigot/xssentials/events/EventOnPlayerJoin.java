/*
 * Sets a player up on join. A player without the bypass permission is teleported to spawn when
 * Spawn-Teleport-On-Login is on. A first-time player's config is then seeded with defaults. Banned
 * players are kicked with no join message. Others get their stored nickname applied and their
 * vanish state set from the VanishOnJoin permission, and the join message is either suppressed or
 * shown with the display name. The vanish state is refreshed last.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;
import com.aldevik.spigot.xssentials.Vanish;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Date;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventOnPlayerJoin {
	@EventHandler
	public static void onPlayerJoin(PlayerJoinEvent e){
		FileConfiguration config = Configurations.getConfig("config");
		Date date = new Date();
		User user = new User(e.getPlayer().getName());
		if (config.getBoolean("Spawn-Teleport-On-Login")){
			if (!Permissions.getPermission(e.getPlayer(), Permissions.BypassSpawnLogin, true)){
				user.teleportToSpawn();
			}
		}
		FileConfiguration playerConfig = Configurations.getPlayerConfig(e.getPlayer().getName());
		// The UUID key marks an initialised config. The join time is stored in epoch milliseconds,
		// and the group and balance come from DefaultPlayerConfig.
		if (!playerConfig.contains("UUID")){
			playerConfig.set("UUID", e.getPlayer().getUniqueId().toString());
			playerConfig.set("OriginalName", e.getPlayer().getName());
			playerConfig.set("JoinDate", date.getTime());
			playerConfig.set("chat.group", config.getString("DefaultPlayerConfig.Group"));
			playerConfig.set("economy.balance", config.getDouble("DefaultPlayerConfig.Balance"));
			playerConfig.set("God", false);
			playerConfig.set("Movement.Fly", false);
		}
		// The ban check runs after seeding, so a banned first-time player still gets a config.
		if (user.isBanned()){
			user.banKick();
			e.setJoinMessage(null);
			return;
		}
		if (playerConfig.getString("chat.nickname") != null){
			if (!e.getPlayer().getName().equalsIgnoreCase(playerConfig.getString("chat.nickname")))
				new User(e.getPlayer().getName()).setDisplayName(playerConfig.getString("chat.nickname"));
		}
		if (Permissions.getPermission(e.getPlayer(), Permissions.VanishOnJoin, true)){
			Messages.sendMessage(Messages.VanishPlayer, e.getPlayer());
			Vanish.addVanished(e.getPlayer().getName());
		}
		else{
			Vanish.removeVanished(e.getPlayer().getName());
		}
		if (Permissions.getPermission(e.getPlayer(), Permissions.SilentJoin, true)){
			e.setJoinMessage(null);
		}
		else{
			// The login name in the join message is swapped for the display name, so a nickname
			// shows.
			e.setJoinMessage(Messages.getMessage(Messages.JoinMessage, e.getPlayer()).replace(e.getPlayer().getName(), e.getPlayer().getDisplayName()));
		}
		// Runs after the player is added to or removed from the vanished set, so the refresh sees
		// this player's new state.
		Vanish.updateVanished();
	}
}
