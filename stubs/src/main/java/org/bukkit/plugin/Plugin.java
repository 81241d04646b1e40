// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

/** A loaded plug-in. */
public interface Plugin extends CommandExecutor {
	String getName();

	PluginDescriptionFile getDescription();

	Server getServer();

	File getDataFolder();

	FileConfiguration getConfig();

	void saveDefaultConfig();

	void saveResource(String resourcePath, boolean replace);

	boolean isEnabled();
}
