/*
 * Caches YAML configurations in memory, keyed by file name or player UUID, and loads each from the
 * plugin's data folder on first request. getPlayerConfig turns a player name into a UUID through
 * the server's player lookup or through the offlineplayermatch file, depending on the OnlineMode
 * setting in config. saveAllConfigs writes the cached data back to disk and then empties both
 * caches, so the next request reloads from file.
 */
package com.aldevik.spigot.xthentication.methods;

import com.aldevik.spigot.xthentication.Xthentication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configurations {
    /**
     * Player files keyed by UUID string; entries stay cached until saveAllConfigs clears them.
     */
    private static HashMap<String, FileConfiguration> playerFiles = new HashMap<>();
    private static HashMap<String, FileConfiguration> configFiles = new HashMap<>();
    private final static Xthentication main = Xthentication.getPlugin(Xthentication.class);
    /**
     * The base path ends with the separator so names can be appended directly, e.g. "warps"
     * becomes the data folder plus warps.yml.
     */
    private final static String DIRECTORY = main.getDataFolder().toString() + File.separator;

    @SuppressWarnings("deprecation")
    private static void loadConfig(final String fileName) {
        configFiles.put(fileName, YamlConfiguration.loadConfiguration(new File(DIRECTORY + fileName + ".yml")));
    }


    private static void loadPlayerConfig(final String UUID) {
        playerFiles.put(UUID, YamlConfiguration.loadConfiguration(new File(DIRECTORY + "players" + File.separator
                + UUID + ".yml")));
    }

    @SuppressWarnings("deprecation")
    public static FileConfiguration getConfig(final String fileName) {
        // Lazy load: the first call reads the file, and later calls reuse the cached object, so
        // edits made through it accumulate until saved.
        if (!configFiles.containsKey(fileName)) loadConfig(fileName);
        return configFiles.get(fileName);

    }

    public static FileConfiguration getPlayerConfig(final String playerName) {
        String uuid;
        if (getConfig("config").getBoolean("OnlineMode")) {
            uuid = Bukkit.getOfflinePlayer(playerName).getUniqueId().toString();
        } else {
            // In offline mode the UUID is read from the "<name>.UUID" key of the
            // offlineplayermatch file.
            uuid = getConfig("offlineplayermatch").getString(playerName + ".UUID");
        }
        if (!playerFiles.containsKey(uuid)) loadPlayerConfig(uuid);
        return playerFiles.get(uuid);
    }

    public static void saveAllConfigs() {
        saveConfigFiles();
        savePlayerFiles();
        // Clearing after saving drops every cached entry, so later getters reread from disk.
        playerFiles.clear();
        configFiles.clear();
    }

    private static void savePlayerFiles() {
        System.out.println(playerFiles.size());
        for (Map.Entry<String, FileConfiguration> entry : playerFiles.entrySet()) {
            try {
                // Each player file is written back to players/<uuid>.yml; a failed write is
                // printed, and the loop moves on to the next entry.
                entry.getValue().save(new File(DIRECTORY + "players" + File.separator + entry.getKey() + ".yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void saveConfigFiles() {
        // Only these four named files are written; other cached files, such as config, are cleared
        // without being saved.
        if (configFiles.containsKey("warps")) {
            try {
                configFiles.get("warps").save(new File(DIRECTORY + "warps.yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (configFiles.containsKey("offlineplayermatch")) {
            try {
                configFiles.get("offlineplayermatch").save(new File(DIRECTORY + "offlineplayermatch.yml"));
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
