/*
 * Cancels movement for players who are not registered or not logged in and sends the prompt for
 * the missing step, once for each cancelled move.
 */
package com.aldevik.spigot.xthentication.events;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.event.player.PlayerMoveEvent;

public class EventOnPlayerMove {
	public EventOnPlayerMove(PlayerMoveEvent event) {
		User user = new User(event.getPlayer().getName());
		if (!user.isRegistered()) {
			event.setCancelled(true);
			Messages.sendMessage(Messages.Register, event.getPlayer());
			return;
		}
		if (!user.isLoggedIn()) {
			event.setCancelled(true);
			Messages.sendMessage(Messages.Login, event.getPlayer());
			return;
		}
	}
}
