/*
 * Receives five Bukkit player events (login, chat, movement, block break and command preprocess)
 * once registered with the plugin manager, and hands each one to a matching class in the events
 * package by constructing it with the event. The listener keeps no state and drops each new object
 * at once, so whatever handling follows happens inside those constructors.
 */
package com.aldevik.spigot.xthentication;

import com.aldevik.spigot.xthentication.events.EventOnPlayerBlockBreak;
import com.aldevik.spigot.xthentication.events.EventOnPlayerChat;
import com.aldevik.spigot.xthentication.events.EventOnPlayerCommand;
import com.aldevik.spigot.xthentication.events.EventOnPlayerLogin;
import com.aldevik.spigot.xthentication.events.EventOnPlayerMove;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class EventListener implements Listener {

	@EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
		new EventOnPlayerLogin(event);
	}
	
	@EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
		new EventOnPlayerChat(event);
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		new EventOnPlayerMove(event);
	}
	
	@EventHandler
	public void onPlayerBlockBreak(BlockBreakEvent event) {
		new EventOnPlayerBlockBreak(event);
	}
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		new EventOnPlayerCommand(event);
	}	
	
}
