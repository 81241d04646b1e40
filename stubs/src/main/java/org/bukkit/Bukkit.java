// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the one running server. */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Bukkit's own setServer throws once a server is set; this stub replaces the server on every
	 * call.
	 */
	public static void setServer(Server running) {
		server = running;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static ServicesManager getServicesManager() {
		return server.getServicesManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static String getServerName() {
		return server.getServerName();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
