package com.aldevik.spigot.xssentials.methods;

import com.aldevik.spigot.xssentials.Xssentials;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Configuration and YAML methods for this project.
 */
public class Configurations {

	/**
	 * A mapping of player files and their UUID metadata.
	 */
	private static HashMap<String, FileConfiguration> playerFiles = new HashMap<String, FileConfiguration>();

	/**
	 * A mapping of main configuration files and their filename metadata.
	 */
	private static HashMap<String, FileConfiguration> configFiles = new HashMap<String, FileConfiguration>();
	
	/**
	 * A mapping of ChatChannel files and their name metadata.
	 */
	private static HashMap<String, FileConfiguration> chatChannelConfig = new HashMap<String, FileConfiguration>();

	/**
	 * A reference to this plugin's main class.
	 */
	private static final Xssentials main = Xssentials.getPlugin(Xssentials.class);

	/**
	 * The file separated directory of the plugin.
	 */
	private static final String DIRECTORY = main.getDataFolder().toString() + File.separator;

	/**
	 * Initialize a configuration file.
	 * 
	 * @param filename
	 *            The filename of the file minus the .yml suffix. Upon
	 *            completion of this method, the desired file will be in
	 *            configFiles. Call that at a later time to perform operations
	 *            with that file.
	 */
	private static void loadConfig(String filename) {
		// The file does not need to exist; loadConfiguration then yields an empty configuration,
		// which is cached like any other and only written on save.
		configFiles.put(filename, YamlConfiguration.loadConfiguration(new File(DIRECTORY + filename + ".yml")));
	}

	/**
	 * Initialize a player file.
	 * 
	 * @param UUID
	 *            A string representing the UUID of a user.
	 */
	private static void loadPlayerConfig(String UUID) {
		playerFiles.put(UUID, YamlConfiguration
				.loadConfiguration(new File(DIRECTORY + "players" + File.separator + UUID + ".yml")));
	}

	/**
	 * Load a group's config file.
	 * 
	 * @param groupName
	 *            A String representing the desired chat channel.
	 */
	private static void loadGroupConfig(String groupName) {
		chatChannelConfig.put(groupName, YamlConfiguration
				.loadConfiguration(new File(DIRECTORY + "groupchat" + File.separator + groupName + ".yml")));
	}

	/**
	 * Get a main config file.
	 * 
	 * @param filename
	 *            The file to retrieve.
	 * @return A FileConfiguration object for traversal and manipulation.
	 */
	public static FileConfiguration getConfig(String filename) {
		if (!configFiles.containsKey(filename))
			loadConfig(filename);
		return configFiles.get(filename);
	}

	/**
	 * Get a player file.
	 * 
	 * @param playerName
	 *            The in-game name of the target player.
	 * @return A FileConfiguration object for traversal and manipulation.
	 */
	public static FileConfiguration getPlayerConfig(String playerName) {
		// The name is resolved to a UUID first, so the cache and the file on disk are keyed by
		// UUID and both overloads share the same entries.
		String playerUuid = Bukkit.getOfflinePlayer(playerName).getUniqueId().toString();
		if (!playerFiles.containsKey(playerUuid))
			loadPlayerConfig(playerUuid);
		return playerFiles.get(playerUuid);
	}

	/**
	 * Get a player file using their UUID. This method is an overload of
	 * {@link #getPlayerConfig(String)}; the <tt>uuid</tt> parameter only
	 * selects this overload and its value is ignored.
	 * 
	 * @param UUID
	 *            An Universally Unique Identifier representing the target player.
	 * @param uuid
	 *            Ignored.
	 * @return A FileConfiguration object for traversal and manipulation.
	 */
	public static FileConfiguration getPlayerConfig(String UUID, boolean uuid) {
		// The string is used as given for the key and the file name, so it must match the UUID
		// form produced by UUID.toString() to hit the same entry as the name-based overload.
		if (!playerFiles.containsKey(UUID))
			loadPlayerConfig(UUID);
		return playerFiles.get(UUID);
	}

	/**
	 * Get a ChatChannel file.
	 * 
	 * @param groupName
	 *            A String representing the desired chat channel.
	 * @return A FileConfiguration object for traversal and manipulation.
	 */
	public static FileConfiguration getChatChannelConfig(String groupName) {
		if (!chatChannelConfig.containsKey(groupName))
			loadGroupConfig(groupName);
		return chatChannelConfig.get(groupName);
	}

	/**
	 * Save all current configurations.
	 */
	public static void saveAllConfigs() {
		// Saving must happen before the clears below; after them every cached change is gone and
		// the next get reloads from disk.
		saveConfigFiles();
		savePlayerFiles();
		saveChatChannelFiles();
		// Clearing drops every cached configuration, so any FileConfiguration a caller still holds
		// is no longer saved by later calls to this method.
		playerFiles.clear();
		configFiles.clear();
		chatChannelConfig.clear();
	}

	/**
	 * Save all player data files in the players folder of this plugin.
	 */
	private static void savePlayerFiles() {
		for (Map.Entry<String, FileConfiguration> entry : playerFiles.entrySet()) {
			try {
				entry.getValue().save(new File(DIRECTORY + "players" + File.separator + entry.getKey() + ".yml"));
			} catch (IOException e) {
				// A failed save is only printed; the loop goes on and the entry is still cleared
				// afterwards, so its unsaved changes are lost.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Save all currently open ChatChannel files in the groupchat folder of the
	 * plugin.
	 */
	private static void saveChatChannelFiles() {
		for (Map.Entry<String, FileConfiguration> entry : chatChannelConfig.entrySet()) {
			try {
				entry.getValue().save(new File(DIRECTORY + "groupchat" + File.separator + entry.getKey() + ".yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Save all loaded configuration files in the main plugin folder.
	 */
	private static void saveConfigFiles() {
		// Only warps, spawn and groups are written back; any other name loaded through getConfig
		// is cached and cleared but never saved here.
		if (configFiles.containsKey("warps")) {
			try {
				configFiles.get("warps").save(new File(DIRECTORY + "warps.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (configFiles.containsKey("spawn")) {
			try {
				configFiles.get("spawn").save(new File(DIRECTORY + "spawn.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (configFiles.containsKey("groups")) {
			try {
				configFiles.get("groups").save(new File(DIRECTORY + "groups.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
