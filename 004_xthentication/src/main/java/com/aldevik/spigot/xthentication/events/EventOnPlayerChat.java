/*
 * Cancels chat from unregistered or logged-out players and sends the matching prompt. A message
 * starting with "/register" skips only the registration check and still meets the login check
 * after it.
 */
package com.aldevik.spigot.xthentication.events;

import com.aldevik.spigot.xthentication.Messages;
import com.aldevik.spigot.xthentication.User;

import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EventOnPlayerChat implements Listener {
	public EventOnPlayerChat(AsyncPlayerChatEvent event) {
		User user = new User(event.getPlayer().getName());
		if (!user.isRegistered() && !event.getMessage().startsWith("/register")) {
			event.setCancelled(true);
			Messages.sendMessage(Messages.Register, event.getPlayer());
			return;
		}
		if (!user.isLoggedIn() && !event.getMessage().startsWith("/login")) {
			event.setCancelled(true);
			Messages.sendMessage(Messages.Login, event.getPlayer());
			return;
		}
	}
}
