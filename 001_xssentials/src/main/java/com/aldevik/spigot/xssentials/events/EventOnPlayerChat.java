/*
 * Handles each async chat message. It first gathers placeholder values: prefixes and suffixes from
 * the player and from the player's group, block coordinates, yaw, pitch and world. A muted sender
 * is told so and the message is dropped. Otherwise AFK is cleared, and the display name is
 * resolved with the op template or the nickname prefix. If the sender is in a non-public group
 * channel with group chat mode on, only online channel members receive the message and public chat
 * is cancelled. Otherwise player and group mentions are rewritten, with sounds and AFK mention
 * records, and when Chat.EnableFormat is set the event's format is replaced.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.User;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EventOnPlayerChat implements Listener {
	@EventHandler
	public static void onPlayerChat(AsyncPlayerChatEvent e){
		FileConfiguration config = Configurations.getConfig("config");
		FileConfiguration playerConfig = Configurations.getPlayerConfig(e.getPlayer().getName());
		FileConfiguration groupConfig = Configurations.getConfig("groups");
		User user = new User(e.getPlayer().getName());
		// The empty defaults make a missing prefix or suffix key render as nothing in the format.
		String userPrefix = "";
		String userSuffix = "";
		String groupPrefix = "";
		String groupSuffix = "";
		// Captured once, before any branch. Block coordinates are integers such as "-12", and yaw
		// and pitch are float strings such as "90.0".
		String x = Integer.toString(e.getPlayer().getLocation().getBlockX());
		String y = Integer.toString(e.getPlayer().getLocation().getBlockY());
		String z = Integer.toString(e.getPlayer().getLocation().getBlockZ());
		String yaw = Float.toString(e.getPlayer().getLocation().getYaw());
		String pitch = Float.toString(e.getPlayer().getLocation().getPitch());
		String world = e.getPlayer().getWorld().getName();
		if (playerConfig.getString("chat.prefix") != null)
			userPrefix = playerConfig.getString("chat.prefix");
		if (playerConfig.getString("chat.suffix") != null)
			userSuffix = playerConfig.getString("chat.suffix");
		// The group path is built from chat.group. When chat.group is unset, the concatenation
		// yields "group.null.chat.prefix", and the group prefix stays empty unless that path
		// exists.
		if (groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.prefix") != null)
			groupPrefix = groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.prefix");
		if (groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.suffix") != null)
			groupSuffix = groupConfig.getString("group." + playerConfig.getString("chat.group") + ".chat.suffix");
		// Runs before the AFK reset and before any routing, so a muted sender's message goes
		// nowhere and their AFK state is left as it was.
		if (user.isMuted()){
			Messages.sendMessage(Messages.MuteCannotChat, e.getPlayer());
			e.setCancelled(true);
			return;
		}
		if (playerConfig.getBoolean("afk")){
			user.setAFK(false);
		}
		// The account name is the fallback when no display name is set.
		String displayName = e.getPlayer().getName();
		if (e.getPlayer().getDisplayName() != null)
			displayName = e.getPlayer().getDisplayName();
		String chatColor = "";
		if (playerConfig.getString("chat.color") != null)
			chatColor = playerConfig.getString("chat.color").replace("&", "§");
		boolean doneNickname = false;
		String nicknamePrefix = config.getString("Nickname.Prefix");
		// An op without a nickname (display name equal to the login name, ignoring case) gets the
		// OP.DisplayName.Set template. doneNickname then stops the nickname prefix from being
		// added on top.
		if (e.getPlayer().isOp() && displayName.equalsIgnoreCase(e.getPlayer().getName())){
			displayName = config.getString("OP.DisplayName.Set").replace("{player}", displayName).replace("{chatcolor}", chatColor);
			doneNickname = true;
		}
		// Any display name that differs from the login name is a nickname and gets Nickname.Prefix
		// prepended, e.g. a prefix "~" and display name "Bob" give "~Bob".
		if (!displayName.equalsIgnoreCase(e.getPlayer().getName())){
			if (!doneNickname){
				displayName = nicknamePrefix + displayName;
			}
		}
		String eventMessage = e.getMessage();
		// Group chat applies only when a channel is set, it is not "public" in any letter case,
		// and groupchat.mode is true.
		if (playerConfig.getString("groupchat.group") != null && !playerConfig.getString("groupchat.group").equalsIgnoreCase("public") && playerConfig.getBoolean("groupchat.mode")){
			String groupName = playerConfig.getString("groupchat.group");
			// A channel's own chat.format, when present, overrides the global
			// Chat.GroupChat.Format.
			String groupChatFormat = config.getString("Chat.GroupChat.Format");
			FileConfiguration groupChatConfig = Configurations.getChatChannelConfig(groupName);
			if (groupChatConfig.getString("chat.format") != null){
				groupChatFormat = groupChatConfig.getString("chat.format");
			}
			// Channel members are stored as UUID strings, and delivery below matches against
			// these.
			List<String> membersUUID = groupChatConfig.getStringList("members");
			List<String> playerNames = new ArrayList<String>();
			for (String member : membersUUID){
				playerNames.add(Configurations.getPlayerConfig(member, true).getString("OriginalName"));
			}
			groupChatFormat = groupChatFormat.replace("{player}", displayName).replace("{message}", eventMessage).replace("{chatcolor}", chatColor)
					.replace("{x}", x).replace("{y}", y).replace("{z}", z).replace("{pitch}", pitch).replace("{yaw}", yaw).replace("{world}", world).replace("{prefix}", userPrefix)
					.replace("{gprefix}", groupPrefix).replace("{suffix}", userSuffix).replace("{gsuffix}", groupSuffix).replace("{groupchat_group}", groupName);
			// Only online players whose UUID is in the member list receive the message, so the
			// sender sees it only if their own UUID is listed.
			for (Player p : Bukkit.getOnlinePlayers()){
				if (membersUUID.contains(p.getUniqueId().toString())){
					p.sendMessage(Messages.setColors(groupChatFormat));
				}
			}
			// Cancelling stops the normal broadcast, so members do not get the message twice.
			e.setCancelled(true);
			return;
		}
		// For each online player, the LookFor template with that player's name is swapped for
		// ReplaceWith. For example, if LookFor were "@{player}", "hi @Steve" would have "@Steve"
		// replaced by the highlighted form. The replacements build up in eventMessage across the
		// loop.
		for (Player player : Bukkit.getOnlinePlayers()){
			FileConfiguration recipientConfig = Configurations.getPlayerConfig(player.getName());
			String lookFor = config.getString("ChatMentions.LookFor").replace("{player}", player.getName());
			String replaceWith = config.getString("ChatMentions.ReplaceWith").replace("{player}", player.getDisplayName()).replace("{chatcolor}", chatColor);
			eventMessage = eventMessage.replace(lookFor, replaceWith);
			// After the replacement, any remaining occurrence of the raw name counts as a mention.
			// The sound is skipped when the mentioned player is the sender.
			if (eventMessage.contains(player.getName())){
				if (config.getBoolean("ChatMentions.Sounds")){
					if (!e.getPlayer().getName().equalsIgnoreCase(player.getName()))
						player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				}
				// A mentioned player who is AFK gets "sender chatcolor message" appended to their
				// stored mentions list and is told with the AFKMention message.
				if (recipientConfig.getBoolean("afk")){
					List<String> mentions = recipientConfig.getStringList("mentions");
					mentions.add(e.getPlayer().getName() + " " + chatColor + eventMessage);
					recipientConfig.set("mentions", mentions);
					player.sendMessage(Messages.getMessage(Messages.AFKMention, e.getPlayer()).replace("{player}", player.getName()));
				}
						
			}
		}
		// Group mentions cover every key under "group". Online players whose chat.group matches
		// that key, ignoring case, hear a sound if the replaced text is now in the message.
		if (config.getBoolean("ChatMentions.GroupsEnabled")){
			for (String group : groupConfig.getConfigurationSection("group").getKeys(false)){
				String lookFor = config.getString("ChatMentions.GroupsLookFor").replace("{group}", group);
				String replaceWith = config.getString("ChatMentions.GroupsReplaceWith").replace("{group}", group).replace("{chatcolor}", chatColor);
				eventMessage = eventMessage.replace(lookFor, replaceWith);
				for (Player player : Bukkit.getOnlinePlayers()){
					String userGroup = "";
					if (Configurations.getPlayerConfig(player.getName()).getString("chat.group") != null)
						userGroup = Configurations.getPlayerConfig(player.getName()).getString("chat.group");
					if (userGroup.equalsIgnoreCase(group)){
						if (eventMessage.contains(replaceWith))
							player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
					}
				}

			}
		}
		if (config.getBoolean("Chat.EnableFormat")){
			// "%" is doubled because Bukkit treats the chat format as a String.format pattern, so
			// "50%" must become "50%%" to print as "50%". The name and message are inserted here
			// as text, not through %1$s and %2$s.
			String message = config.getString("Chat.Format").replace("{player}", displayName).replace("{message}", eventMessage.replace("%", "%%")).replace("{chatcolor}", chatColor)
					.replace("{x}", x).replace("{y}", y).replace("{z}", z).replace("{pitch}", pitch).replace("{yaw}", yaw).replace("{world}", world).replace("{prefix}", userPrefix)
					.replace("{gprefix}", groupPrefix).replace("{suffix}", userSuffix).replace("{gsuffix}", groupSuffix);
			
			e.setFormat(Messages.setColors(message));
		}
	}
}
