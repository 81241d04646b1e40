/*
 * On quit, a player for whom the SilentQuit check passes leaves with no quit message; any other
 * gets the configured leave message, with their name replaced by their display name.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventOnPlayerQuit {
	@EventHandler
	public static void onPlayerLeave(PlayerQuitEvent e){
		if (Permissions.getPermission(e.getPlayer(), Permissions.SilentQuit, true)){
			e.setQuitMessage(null);
		}
		else{
			e.setQuitMessage(Messages.getMessage(Messages.LeaveMessage, e.getPlayer()).replace(e.getPlayer().getName(), e.getPlayer().getDisplayName()));
		}
	}
}
