/*
 * Rewrites the server-list message of the day on each ping when MessageOfTheDay.Enabled is true,
 * filling the MessageOfTheDay.Message template with ping details.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Xssentials;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class EventOnPingEvent implements Listener {
	private static Xssentials main = Xssentials.getPlugin(Xssentials.class);
	
	@EventHandler
	public static void onPingEvent(ServerListPingEvent event) {
		if(main.getConfig().getBoolean("MessageOfTheDay.Enabled")) {
			// The slash in the address text is dropped, and & turns into § before the player
			// counts and {servername} are filled, so an & in the server name stays literal.
			event.setMotd(main.getConfig().getString("MessageOfTheDay.Message").replace("{ip}", event.getAddress().toString().replace("/", "")).replace("&", "§")
					.replace("{maxplayers}", Integer.toString(event.getMaxPlayers())).replace("{currentplayers}", Integer.toString(event.getNumPlayers()))
					.replace("{servername}", Bukkit.getServerName()));
		}
	}
}
