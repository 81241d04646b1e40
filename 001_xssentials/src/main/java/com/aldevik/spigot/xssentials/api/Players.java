/*
 * Reads and writes per-player data in the configuration that Configurations returns for a player
 * name: a list of mention entries under "mentions" and a nickname under "chat.nickname". Every
 * method fetches that configuration again through playerConfig, then reads the value or writes it
 * back with set. No method here saves anything to disk.
 */
package com.aldevik.spigot.xssentials.api;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Players {
    private static FileConfiguration playerConfig(String playerName) {
	return Configurations.getPlayerConfig(playerName);
    }

    public static List<String> getMentionsList(String playerName) {
	return playerConfig(playerName).getStringList("mentions");
    }

    public static int getMentionsAmount(String playerName) {
	return getMentionsList(playerName).size();
    }

    public static void clearMentions(String playerName) {
	// Clearing the fetched list and storing it leaves an empty list under "mentions"; the key
	// itself is not removed.
	List<String> empty = getMentionsList(playerName);
	empty.clear();
	playerConfig(playerName).set("mentions", empty);
    }

    public static void addMention(String playerName, String mentioner,
	    String mention) {
	List<String> mentions = getMentionsList(playerName);
	// Each entry is the mentioner and the mention joined by one space. For example, mentioner "A"
	// and mention "hello world" give "A hello world", so a reader must split at the first space.
	mentions.add(mentioner + " " + mention);
	playerConfig(playerName).set("mentions", mentions);
    }

    /**
     * Returns null when no "chat.nickname" is stored for the player.
     */
    public static String getNickname(String playerName) {
	return playerConfig(playerName).getString("chat.nickname");
    }

    public static void setOfflineNickname(String playerName, String nickName) {
	playerConfig(playerName).set("chat.nickname", nickName);
    }

    /**
     * Unlike setOfflineNickname, this also applies the nickname to the online player's display
     * name at once.
     */
    public static void setNickname(Player player, String nickName) {
	playerConfig(player.getName()).set("chat.nickname", nickName);
	player.setDisplayName(nickName);
    }

}
