/*
 * Formats chat messages from config templates and per-player and per-group settings. It loads the
 * sender's config, groups.yml and config.yml, builds placeholder values, and clears the sender's
 * AFK state. When the sender's group chat mode is on for a group other than public, the message is
 * sent only to online members of that group and the normal broadcast is cancelled. Otherwise
 * player and group mentions are rewritten, with sounds and stored mentions for AFK recipients, and
 * Chat.Format replaces the event format when Chat.EnableFormat is on.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Debug;
import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.commands.CommandAFK;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EventOnPlayerChat implements Listener {
	
	@EventHandler
	public static void onPlayerChat(AsyncPlayerChatEvent event) {
		Debug.debug(event.getPlayer(), "Loading config.yml, " + event.getPlayer().getUniqueId().toString() + ".yml and groups.yml");
		
		FileConfiguration config = Configurations.getConfig("config");
		FileConfiguration playerConfig = Configurations.getPlayerConfig(event.getPlayer().getName());
		FileConfiguration groupConfig = Configurations.getConfig("groups");
		
		Debug.debug(event.getPlayer(), "Setting " + event.getPlayer().getName() + "'s user prefix/suffix, group prefix/suffix, x/y/z/yaw/pitch/world");
		
		// Coordinates are whole block numbers and yaw and pitch are float text, so a player at x
		// 12.7 facing yaw 90 gives "12" and "90.0". Prefixes and suffixes start empty so that
		// unset keys insert nothing.
		String userPrefix = "", userSuffix = "", groupPrefix = "", groupSuffix = "", 
				x = Integer.toString(event.getPlayer().getLocation().getBlockX()), y = Integer.toString(event.getPlayer().getLocation().getBlockY()),
				z = Integer.toString(event.getPlayer().getLocation().getBlockZ()), yaw = Float.toString(event.getPlayer().getLocation().getYaw()),
				pitch = Float.toString(event.getPlayer().getLocation().getPitch()), world = event.getPlayer().getWorld().getName();
		
		if(playerConfig.getString("chat.prefix") != null) 
			userPrefix = playerConfig.getString("chat.prefix");
		if(playerConfig.getString("chat.suffix") != null) 
			userSuffix = playerConfig.getString("chat.suffix");
		// The key is built from the sender's chat.group; if that is unset it reads
		// group.null.chat.prefix.
		if(groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.prefix") != null)
			groupPrefix = groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.prefix");
		if(groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.suffix") != null)
			groupSuffix = groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.suffix");
		// Any chat from an AFK player ends their AFK state before the message is handled.
		if(playerConfig.getBoolean("afk"))
			CommandAFK.setAFK(event.getPlayer(), false);
		
		// The display name starts as the login name, so a value that still equals the login name
		// below is read as having no nickname.
		String displayName = event.getPlayer().getName();
		if(event.getPlayer().getDisplayName() != null)
			displayName = event.getPlayer().getDisplayName();
		
		
		Debug.debug(event.getPlayer(), "Setting the chat color to \"\" - nothing - ");
		String chatColor = "";
		//Since there can not be a color saved nothing will be defaulted
		if(playerConfig.getString("chat.color") != null) {
			chatColor = playerConfig.getString("chat.color").replace("&", "§");
			Debug.debug(event.getPlayer(), "Setting the chat color to " + chatColor);
		}
		boolean doneNickname = false;
		Debug.debug(event.getPlayer(), "Setting the Nickname Prefix, and OPs color");
		String nicknamePrefix = config.getString("Nickname.Prefix");
		//If the player is op and has no nickname, the OP display name format is used
		if(event.getPlayer().isOp() && displayName.equalsIgnoreCase(event.getPlayer().getName())) {
				// doneNickname is set so the nickname prefix is not added on top, since the OP
				// format result no longer equals the login name.
				displayName = config.getString("OP.DisplayName.Set").replace("{player}", displayName).replace("{chatcolor}", chatColor);
				doneNickname = true;
		}
		//If the user has a nickname, add the nickname prefix to it
		if(!displayName.equalsIgnoreCase(event.getPlayer().getName()) && !doneNickname) {
			// With a prefix of ~, a nickname Bob becomes ~Bob.
			displayName = nicknamePrefix + displayName;
		}
			
		Debug.debug(event.getPlayer(), "Getting the message");
		String eventMessage = event.getMessage();
		
		
		
		// Group chat applies only when a group is set, the group is not public (case ignored), and
		// groupchat.mode is true. Anything else falls through to public chat.
		if(playerConfig.getString("groupchat.group") != null && (!playerConfig.getString("groupchat.group").equalsIgnoreCase("public")) && playerConfig.getBoolean("groupchat.mode")) {
			
			String groupName = playerConfig.getString("groupchat.group");
			String groupChatFormat = config.getString("Chat.GroupChat.Format");
			
			// A chat.format in the group's own config overrides the global Chat.GroupChat.Format.
			FileConfiguration groupChatConfig = Configurations.getGroupChatConfig(groupName);
			if(groupChatConfig.getString("chat.format") != null) {
				groupChatFormat = groupChatConfig.getString("chat.format");
			}
			
			// Members are stored as UUID strings, which is why recipients are matched by
			// getUniqueId().toString().
			List<String> membersUUID = groupChatConfig.getStringList("members");
			
			List<String> playerNames = new ArrayList<String>();
			for(String member : membersUUID) {
				playerNames.add(Configurations.getPlayerConfig(member, true).getString("OriginalName"));
			}
			
			// The message is not %-escaped here because this text goes out through sendMessage,
			// not as an event format.
			groupChatFormat = groupChatFormat.replace("{player}", displayName).replace("{message}", eventMessage).replace("{chatcolor}", chatColor)
					.replace("{x}", x).replace("{y}", y).replace("{z}", z).replace("{pitch}", pitch).replace("{yaw}", yaw).replace("{world}", world)
					.replace("{prefix}", userPrefix).replace("{gprefix}", groupPrefix).replace("{suffix}", userSuffix).replace("{gsuffix}", groupSuffix).replace("{groupchat_group}", groupName);
			
			//send message to all the group members that are online
			for(Player groupPlayers : Bukkit.getOnlinePlayers()) {
				if(membersUUID.contains(groupPlayers.getUniqueId().toString())) {
					groupPlayers.sendMessage(Messages.setColors(groupChatFormat));
				}
			}
			// Cancelling stops the normal broadcast, so only group members see the message.
			event.setCancelled(true);
		} else {
			String message;
			Debug.debug(event.getPlayer(), "Loading all online players");
			for (Player player : Bukkit.getOnlinePlayers()) {
				Debug.debug(event.getPlayer(), "Loading " + player.getUniqueId().toString() + ".yml");
				FileConfiguration recipientConfig = Configurations.getPlayerConfig(player.getName());

				Debug.debug(event.getPlayer(), "Chat Mentions: Loading Look For");
				// Replacements build up in eventMessage across players. With LookFor @{player},
				// the text "hi @Steve" is rewritten when the loop reaches Steve, and later players
				// see that rewritten text.
				String lookFor = config.getString("ChatMentions.LookFor").replace("{player}", player.getName());
				Debug.debug(event.getPlayer(), "Chat Mentions: Loading Replace With");
				String replaceWith = config.getString("ChatMentions.ReplaceWith").replace("{player}", player.getDisplayName())
						.replace("{chatcolor}", chatColor);

				Debug.debug(event.getPlayer(), "Changing the event message");
				eventMessage = eventMessage.replace(lookFor, replaceWith);

				Debug.debug(event.getPlayer(), "Checking If the message contains the name: " + player.getName());
				// This is a case-sensitive check on the rewritten message, so the bare name counts
				// as a mention even without the LookFor form.
				if (eventMessage.contains(player.getName())) {

					Debug.debug(event.getPlayer(), "Checking If Chat Mentions Sounds is enabled");
					if (config.getBoolean("ChatMentions.Sounds")) {
						Debug.debug(event.getPlayer(), ChatColor.RED + "Play a sound (will not play the sound if it contains the sender's name)");
						// The sender never hears a sound for their own name.
						if (!event.getPlayer().getName().equalsIgnoreCase(player.getName())) {
							player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
						}

					} else {
						Debug.debug(event.getPlayer(), "Sounds are not enabled");
					}

					Debug.debug(event.getPlayer(), "Checking If " + player.getName() + " is AFK");
					// For an AFK recipient the mention is appended to their mentions list as
					// sender name, chat colour and message. The AFK notice is sent to that
					// recipient.
					if (recipientConfig.getBoolean("afk")) {
						Debug.debug(event.getPlayer(), "Add the missed mention to " + player.getName() + " config");
						List<String> mentions = recipientConfig.getStringList("mentions");
						mentions.add(event.getPlayer().getName() + " " + chatColor + eventMessage);
						recipientConfig.set("mentions", mentions);
						player.sendMessage(Messages.getMessage(Messages.AFKMention, event.getPlayer()).replace("{player}", player.getName()));
					} else {
						Debug.debug(event.getPlayer(), player.getName() + " is NOT AFK");
					}

				}

			}

			Debug.debug(event.getPlayer(), "Checking if Group Mentioning is enabled");
			if (config.getBoolean("ChatMentions.GroupsEnabled")) {
				// Each key under group in groups.yml is checked, whether or not any online player
				// belongs to it.
				for (String group : groupConfig.getConfigurationSection("group").getKeys(false)) {

					Debug.debug(event.getPlayer(), "GroupMentioning: Loading Look For");
					String lookFor = config.getString("ChatMentions.GroupsLookFor").replace("{group}", group);
					Debug.debug(event.getPlayer(), "Group Mentioning: Loading Replace with");
					String replaceWith = config.getString("ChatMentions.GroupsReplaceWith").replace("{group}", group)
							.replace("{chatcolor}", chatColor);

					Debug.debug(event.getPlayer(), "Changing the event message");
					eventMessage = eventMessage.replace(lookFor, replaceWith);

					Debug.debug(event.getPlayer(), "Loading all online players");
					for (Player player : Bukkit.getOnlinePlayers()) {
						// Players with no chat.group get an empty string, so the comparison below
						// does not throw.
						String userGroup = "";
						if (Configurations.getPlayerConfig(player.getName()).getString("chat.group") != null) {
							userGroup = Configurations.getPlayerConfig(player.getName()).getString("chat.group");
						}
						Debug.debug(event.getPlayer(), "Checking if " + player.getName() + " is on the group " + group);
						if (userGroup.equalsIgnoreCase(group)) {
							// A member hears the sound when the message contains the group's
							// replacement text, including when the sender is in that group.
							if (eventMessage.contains(replaceWith)) {
								Debug.debug(event.getPlayer(), "Notify " + player.getName());
								player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
							}
						}
					}
				}
			}

			if (config.getBoolean("Chat.EnableFormat")) {
				// The % characters in the message are doubled because the result is used as the
				// event format, where a single % would be read as a format specifier.
				message = config.getString("Chat.Format").replace("{player}", displayName).replace("{message}", eventMessage.replace("%", "%%"))
						.replace("{chatcolor}", chatColor).replace("{x}", x).replace("{y}", y).replace("{z}", z).replace("{pitch}", pitch).replace("{yaw}", yaw)
						.replace("{world}", world).replace("{prefix}", userPrefix).replace("{gprefix}", groupPrefix).replace("{suffix}", userSuffix).replace("{gsuffix}", groupSuffix);
				event.setFormat(Messages.setColors(message));
			}
		}
	}
}
