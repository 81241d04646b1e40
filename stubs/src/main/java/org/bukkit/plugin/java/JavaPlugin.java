// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The base of a plug-in's main class. Its resources come from the jar (or class folder) it was
 * loaded from; its data folder is plugins/&lt;name&gt;/ in the server's folder.
 */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File file;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server once it has made the plug-in, before it is enabled. */
	public final void init(Server server, PluginDescriptionFile description, File file) {
		this.server = server;
		this.description = description;
		this.file = file;
		this.dataFolder = new File(new File(server.getRoot(), "plugins"), description.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final String getName() {
		return description.getName();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final Server getServer() {
		return server;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	/** config.yml of the data folder, read the first time it is asked for. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// The jar's config.yml is not set as defaults, unlike Bukkit's getConfig.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a resource of the plug-in into its data folder; an existing file is kept unless replace. */
	public void saveResource(String resourcePath, boolean replace) {
		File target = new File(dataFolder, resourcePath);
		// Kept silently, where Bukkit logs a warning that the file already exists.
		if (target.exists() && !replace) {
			return;
		}
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
			}
			target.getParentFile().mkdirs();
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** A resource of the plug-in's own jar or class folder, or null when there is none. */
	private InputStream getResource(String filename) {
		try {
			if (file.isDirectory()) {
				File resource = new File(file, filename);
				return resource.isFile() ? Files.newInputStream(resource.toPath()) : null;
			}
			ZipFile jar = new ZipFile(file);
			if (jar.getEntry(filename) == null) {
				jar.close();
				return null;
			}
			return new java.io.FilterInputStream(jar.getInputStream(jar.getEntry(filename))) {
				@Override
				public void close() throws IOException {
					super.close();
					jar.close();
				}
			};
		} catch (IOException e) {
			return null;
		}
	}

	/** The loaded instance of a plug-in's main class. */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (clazz.isInstance(plugin)) {
				return clazz.cast(plugin);
			}
		}
		throw new IllegalStateException(clazz.getName() + " is not loaded");
	}
}
