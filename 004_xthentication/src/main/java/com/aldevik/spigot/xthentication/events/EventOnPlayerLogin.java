/*
 * On each player login, records the name-to-UUID pair in the offlineplayermatch config when
 * OnlineMode is off. On a first join it fills the player's config with the join time, name, UUID
 * and a newly generated salt.
 */
package com.aldevik.spigot.xthentication.events;

import com.aldevik.spigot.xthentication.User;
import com.aldevik.spigot.xthentication.methods.Configurations;

import java.util.Date;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class EventOnPlayerLogin implements Listener {
	public EventOnPlayerLogin(PlayerLoginEvent event) {
		if (!Configurations.getConfig("config").getBoolean("OnlineMode"))
			Configurations.getConfig("offlineplayermatch").set(event.getPlayer().getName() + ".UUID", event.getPlayer().getUniqueId().toString());

		FileConfiguration playerConfig = Configurations.getPlayerConfig(event.getPlayer().getName());
		// A missing JoinDate marks a first join; later logins leave these fields, the salt
		// included, untouched.
		if (playerConfig.getString("JoinDate") == null) {
			// Stored as milliseconds since the epoch.
			playerConfig.set("JoinDate", (new Date()).getTime());
			playerConfig.set("Name", event.getPlayer().getName());
			playerConfig.set("UUID", event.getPlayer().getUniqueId().toString());
			playerConfig.set("salt", (new User(event.getPlayer().getName())).generateSalt());
		}
	}
}
