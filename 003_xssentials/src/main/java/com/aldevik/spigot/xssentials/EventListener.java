/*
 * Receives Bukkit events and hands each one to a static method in the events package, so this
 * class only holds the subscriptions. Command preprocessing, inventory close, join, server list
 * ping, chat and entity damage are forwarded. The remaining handlers have empty bodies, so those
 * events pass through unchanged. Bukkit calls these methods only after an instance has been
 * registered as a listener.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.events.EventOnEntityDamage;
import com.aldevik.spigot.xssentials.events.EventOnPingEvent;
import com.aldevik.spigot.xssentials.events.EventOnPlayerChat;
import com.aldevik.spigot.xssentials.events.EventOnPlayerCloseInventory;
import com.aldevik.spigot.xssentials.events.EventOnPlayerCommand;
import com.aldevik.spigot.xssentials.events.EventOnPlayerJoin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class EventListener implements Listener {
	Xssentials main = Xssentials.getPlugin(Xssentials.class);
	@EventHandler
	public static void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		EventOnPlayerCommand.onPlayerCommand(event);
	}
	
	@EventHandler
	public static void onPlayerCloseInventory(InventoryCloseEvent event) {
		EventOnPlayerCloseInventory.onPlayerCloseInventory(event);
	}
	
    /**
     * Subscribing here does not cancel or alter the game mode change, because the body is empty.
     */
    @EventHandler
    private void onGamemodeChange(PlayerGameModeChangeEvent event) {
    	
    }
    
    @EventHandler
    private void onPlayerJoin(PlayerJoinEvent event) {
    	EventOnPlayerJoin.onPlayerJoin(event);
    }
    
	@EventHandler
	private void onPlayerLeave(PlayerQuitEvent event) {
    	
    }
	
	@EventHandler
	private void onPlayerDeath(PlayerDeathEvent event) {
		
	}
	
	/**
	 * Fires when a client pings the server list, which can happen before any player joins.
	 */
	@EventHandler
	private void onPingEvent(ServerListPingEvent event) {
		EventOnPingEvent.onPingEvent(event);
	}
	
	/**
	 * AsyncPlayerChatEvent can be fired off the main server thread, so EventOnPlayerChat runs on
	 * that thread too.
	 */
	@EventHandler
	private void onPlayerChat(AsyncPlayerChatEvent event) {
		EventOnPlayerChat.onPlayerChat(event);
	}
	
	@EventHandler
	private void onPlayerPickup(PlayerPickupItemEvent event) {

	}
	
	@EventHandler
	private void onPlayerDrop(PlayerDropItemEvent event) {

	}
	
	/**
	 * EntityDamageEvent fires for every damaged entity, not only players, and every one of them is
	 * passed on.
	 */
	@EventHandler
	private void onPlayerDamage(EntityDamageEvent event) {
		EventOnEntityDamage.onPlayerDamage(event);
	}
	
	@EventHandler
	private void onPlayerSignPlace(BlockPlaceEvent event) {

	}
	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event) {

	}
}
