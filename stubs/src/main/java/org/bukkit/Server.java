// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The running server: its players, worlds, plug-ins, commands and tasks. Every message that a
 * player or the console receives goes to one output as "[name] text", a line at a time.
 */
public class Server {
	private final File root;
	private final Consumer<String> out;
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<World> worlds = new ArrayList<>(List.of(new World("world")));

	public Server(File root, Consumer<String> out) {
		this.root = root;
		this.out = out;
	}

	/** The folder the server runs in; plug-in data lies in its plugins folder. */
	public File getRoot() {
		return root;
	}

	public void print(String name, String text) {
		for (String line : String.valueOf(text).split("\n", -1)) {
			out.accept("[" + name + "] " + line);
		}
	}

	public void printRaw(String line) {
		out.accept(line);
	}

	public String getName() {
		return "StandIn";
	}

	public String getServerName() {
		return "Stand-in Server";
	}

	public String getVersion() {
		return "stand-in (Bukkit API subset)";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("The world name is null");
		}
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// A copy, where Bukkit gives an unmodifiable view; adding to it changes nothing, and a
		// broadcast can go on while players leave.
		return new ArrayList<>(online.values());
	}

	/** An online player: the exact name first (any case), else the shortest name it begins. */
	public Player getPlayer(String name) {
		Player exact = online.get(name.toLowerCase());
		if (exact != null) {
			return exact;
		}
		Player found = null;
		for (Player player : online.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	/** The player of that name, online or not; a name never seen gets a player who is offline. */
	public Player getOfflinePlayer(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
	}

	public void registerCommand(Command command) {
		commands.put(command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			commands.putIfAbsent(alias.toLowerCase(), command);
		}
	}

	public void setPermissionDefault(String node, String value) {
		permissionDefaults.put(node.toLowerCase(), value);
	}

	/** The default of a node declared in a plugin.yml: true, op, false, or null when undeclared. */
	public String getPermissionDefault(String node) {
		return permissionDefaults.get(node.toLowerCase());
	}

	/**
	 * Runs "label args" as a plug-in command; "plugin:label" names the plug-in too. Unknown labels
	 * are answered as the server does and give false.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		String label = parts[0].toLowerCase();
		Command command = commands.get(label.substring(label.indexOf(':') + 1));
		if (command == null || (label.contains(":")
				&& !label.startsWith(command.getPlugin().getName().toLowerCase() + ":"))) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			command.getPlugin().onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
		return true;
	}

	/** Logs a player in and, unless a plug-in kicks them meanwhile, tells everyone they joined. */
	public Player join(String name) {
		Player player = getOfflinePlayer(name);
		if (player.isOnline()) {
			return player;
		}
		online.put(name.toLowerCase(), player);
		// A display name lasts one visit, as on a server.
		player.setDisplayName(null);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (player.isOnline() && join.getJoinMessage() != null) {
			broadcast(join.getJoinMessage());
		}
		return player;
	}

	/** A player leaves; everyone left is told unless a plug-in clears the quit message. */
	public void quit(Player player) {
		if (!player.isOnline()) {
			return;
		}
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
		pluginManager.callEvent(quit);
		online.remove(player.getName().toLowerCase());
		if (quit.getQuitMessage() != null) {
			broadcast(quit.getQuitMessage());
		}
	}

	/** Sends a message to every player online; the number who got it is returned. */
	public int broadcastMessage(String message) {
		// Bukkit also shows a broadcast on the console and counts it; here only online players
		// receive it and are counted.
		broadcast(message);
		return online.size();
	}

	private void broadcast(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}

	public boolean isOnline(Player player) {
		return online.get(player.getName().toLowerCase()) == player;
	}
}
