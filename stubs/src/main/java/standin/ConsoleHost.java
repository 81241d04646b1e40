// Console host of the stand-in Bukkit server: loads plug-in jars and lets you type as players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the stand-in server in a folder, enables the Vault stand-in and the given plug-ins, then
 * carries out one console line at a time (see README.md). Everything a player or the console is
 * sent is printed as "[name] text".
 */
public class ConsoleHost {
	private final Server server;
	private final List<String> output = Collections.synchronizedList(new ArrayList<>());
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** A null echo keeps the output to what run returns. */
	public ConsoleHost(File root, PrintStream echo) {
		server = new Server(root, line -> {
			output.add(line);
			if (echo != null) {
				echo.println(line);
			}
		});
		Bukkit.setServer(server);
		Vault vault = new Vault();
		vault.init(server, new PluginDescriptionFile("name: Vault\nmain: net.milkbowl.vault.Vault\nversion: stand-in\n"),
				new File(root, "Vault"));
		plugins.add(vault);
		server.getPluginManager().enablePlugin(vault);
	}

	public Server getServer() {
		return server;
	}

	/** Loads a plug-in jar (or class folder) in its own class loader from its plugin.yml, and enables it. */
	public JavaPlugin load(File file) throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(readPluginYml(file));
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, ConsoleHost.class.getClassLoader());
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, description, file);
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object aliases = command.getValue().get("aliases");
			List<String> names = aliases instanceof List ? ((List<?>) aliases).stream().map(String::valueOf).collect(Collectors.toList())
					: aliases == null ? List.of() : List.of(aliases.toString());
			server.registerCommand(new Command(command.getKey(), names, plugin));
		}
		for (Map.Entry<String, Map<String, Object>> permission : description.getPermissions().entrySet()) {
			server.setPermissionDefault(permission.getKey(), String.valueOf(permission.getValue().getOrDefault("default", "op")));
		}
		plugins.add(plugin);
		server.getPluginManager().enablePlugin(plugin);
		return plugin;
	}

	private static String readPluginYml(File file) throws IOException {
		if (file.isDirectory()) {
			return Files.readString(new File(file, "plugin.yml").toPath());
		}
		try (ZipFile jar = new ZipFile(file)) {
			if (jar.getEntry("plugin.yml") == null) {
				throw new IOException(file + " holds no plugin.yml");
			}
			return new String(jar.getInputStream(jar.getEntry("plugin.yml")).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** What was printed since the last line began (or since the start, before any line). */
	public List<String> printed() {
		synchronized (output) {
			return new ArrayList<>(output);
		}
	}

	/** Carries out one console line and gives back what was printed meanwhile. */
	public List<String> run(String line) {
		synchronized (output) {
			output.clear();
		}
		execute(line.trim());
		synchronized (output) {
			return new ArrayList<>(output);
		}
	}

	private void execute(String line) {
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		String[] words = line.split(" ");
		String rest = line.substring(words[0].length()).trim();
		switch (words[0]) {
		case "join":
			server.join(words[1]);
			return;
		case "quit":
			withPlayer(words[1], server::quit);
			return;
		case "op":
			server.getOfflinePlayer(words[1]).setOp(true);
			return;
		case "perm":
			server.getOfflinePlayer(words[1]).addPermission(words[2]);
			return;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), rest.startsWith("/") ? rest.substring(1) : rest);
			return;
		case "move":
			withPlayer(words[1], player -> report(new PlayerMoveEvent(player)));
			return;
		case "break":
			withPlayer(words[1], player -> report(new BlockBreakEvent(player)));
			return;
		case "hit":
			withPlayer(words[1], player -> {
				if (!report(new EntityDamageEvent(player))) {
					player.setHealth(Math.max(0, player.getHealth() - 1));
				}
			});
			return;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent(loopback(), "A Minecraft Server",
					server.getOnlinePlayers().size(), 20);
			server.getPluginManager().callEvent(ping);
			server.printRaw("[motd] " + ping.getMotd());
			return;
		case "hold":
			withPlayer(words[1], player -> player.getInventory().setItemInMainHand(
					new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1)));
			return;
		case "close":
			withPlayer(words[1], player -> {
				if (player.getOpenInventory() == null) {
					server.printRaw("[host] " + player.getName() + " has no inventory open");
					return;
				}
				server.getPluginManager().callEvent(new InventoryCloseEvent(player, player.getOpenInventory()));
				player.closeInventory();
			});
			return;
		case "show":
			withPlayer(words[1], this::show);
			return;
		case "tick":
			server.getScheduler().tick(Long.parseLong(words[1]));
			return;
		default:
			withPlayer(words[0], player -> {
				if (rest.startsWith("/")) {
					command(player, rest);
				} else {
					chat(player, rest);
				}
			});
		}
	}

	/** This machine's own address, as a client on it would ping from: with no host name. */
	private static InetAddress loopback() {
		try {
			return InetAddress.getByAddress(InetAddress.getLoopbackAddress().getAddress());
		} catch (java.net.UnknownHostException e) {
			throw new IllegalStateException(e);
		}
	}

	private void withPlayer(String name, java.util.function.Consumer<Player> action) {
		Player player = server.getPlayer(name);
		// Bukkit's getPlayer can return a player whose name merely starts with the given text.
		// This check keeps only an exact, case-insensitive match, so a prefix such as "Al" for an
		// online "Alex" is reported as not online.
		if (player == null || !player.getName().equalsIgnoreCase(name)) {
			server.printRaw("[host] " + name + " is not online");
			return;
		}
		action.accept(player);
	}

	/** Fires the event and prints whether it was cancelled; true when it was. */
	private boolean report(Event event) {
		server.getPluginManager().callEvent(event);
		boolean cancelled = ((Cancellable) event).isCancelled();
		server.printRaw(cancelled ? "cancelled" : "allowed");
		return cancelled;
	}

	private void command(Player player, String line) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			server.dispatchCommand(player, event.getMessage().substring(1));
		}
	}

	/**
	 * Unlike a Bukkit server, which fires AsyncPlayerChatEvent for player chat off the main
	 * thread, this fires it on the calling thread. Handlers therefore run in step with the console
	 * line, and recipients are messaged in the order of getOnlinePlayers.
	 */
	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new HashSet<>(server.getOnlinePlayers()));
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			String formatted = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
			for (Player recipient : server.getOnlinePlayers()) {
				if (event.getRecipients().contains(recipient)) {
					recipient.sendMessage(formatted);
				}
			}
		}
	}

	private void show(Player player) {
		World world = player.getWorld();
		List<String> hiddenFrom = new ArrayList<>();
		for (Player other : server.getOnlinePlayers()) {
			if (!other.canSee(player)) {
				hiddenFrom.add(other.getName());
			}
		}
		String name = "[show " + player.getName() + "] ";
		server.printRaw(name + "location " + player.getLocation() + ", time " + world.getTime());
		server.printRaw(name + "gamemode " + player.getGameMode() + ", health " + player.getHealth() + ", food "
				+ player.getFoodLevel() + ", fire " + player.getFireTicks());
		server.printRaw(name + "flying " + player.isFlying() + " (allowed " + player.getAllowFlight() + "), fly speed "
				+ player.getFlySpeed() + ", walk speed " + player.getWalkSpeed());
		server.printRaw(name + "display name " + player.getDisplayName() + ", level " + player.getLevel() + ", exp "
				+ player.getExp() + ", total exp " + player.getTotalExperience());
		server.printRaw(name + "helmet " + player.getInventory().getHelmet() + ", hand " + player.getInventory().getItemInMainHand());
		server.printRaw(name + "inventory " + player.getInventory());
		server.printRaw(name + "open " + player.getOpenInventory());
		server.printRaw(name + "op " + player.isOp() + ", cannot be seen by " + hiddenFrom);
	}

	/** Disables every plug-in, the last loaded first. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			try {
				server.getPluginManager().disablePlugin(plugins.get(i));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		ConsoleHost host = new ConsoleHost(new File("."), out);
		for (String jar : args) {
			try {
				host.load(new File(jar));
			} catch (IOException | ReflectiveOperationException | RuntimeException e) {
				System.err.println("Could not load " + jar + ": " + e);
				e.printStackTrace();
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				host.run(line);
			} catch (RuntimeException e) {
				out.println("[host] cannot carry out \"" + line + "\": " + e);
			}
		}
		host.stop();
	}
}
