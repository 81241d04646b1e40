/*
 * Handles the groupchat command for players: leave, join, create, and turning group chat mode on
 * or off. Membership is stored twice. A player's groupchat.group holds a group name in their
 * player configuration, and each group's channel configuration from Configurations holds a members
 * list of UUIDs. setGroupChat keeps the two in step by removing the UUID from the old group before
 * adding it to the new one. A group counts as existing when its configuration has a creator entry.
 * Players in Public are not added to any members list.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandGroupChat {

	private static FileConfiguration playerConfig(String playerName) {
		return Configurations.getPlayerConfig(playerName);
	}

	/**
	 * Per-group store keyed by group name, holding creator, creation-time and members.
	 */
	private static FileConfiguration groupConfig(String groupName) {
		return Configurations.getChatChannelConfig(groupName);
	}

	private static void setGroupChat(CommandSender sender, Command command,
			String label, String[] args) {
		// args[0] is "join" and args[1] is the group name.
		if (args.length < 2) {
			Messages.sendMessage(Messages.GroupChatJoinUsage, sender);
			return;
		}
		// A missing creator means the group was never created, so joining is refused.
		if (groupConfig(args[1]).getString("creator") == null) {
			Messages.sendMessage(Messages.GroupChatDoesNotExist, sender,
					command, label, args);
			return;
		}
		setGroupChat(sender.getName(), args[1]);
	}

	private static void commandCreateGroupChat(CommandSender sender,
			Command command, String label, String[] args) {
		// The console passes this check, but commandGroupChat has already refused it.
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.GroupChatCanCreate, true)) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		}
		if (args.length < 2) {
			Messages.sendMessage(Messages.GroupChatCreateUsage, sender);
			return;
		}
		createGroupChat(sender.getName(), args[1]);
	}

	/**
	 * The creator is stored by UUID and becomes the first member, in the group.
	 */
	private static void createGroupChat(String playerName, String groupName) {
		final String[] args = { "create", groupName };
		// If the name is taken, the existing group is left alone.
		if (groupConfig(groupName).getString("creator") != null) {
			Messages.sendMessage(Messages.GroupChatAlreadyExists,
					Bukkit.getPlayer(playerName), null, "groupchat", args);
			return;
		}
		// The creator's UUID, looked up from the name through getOfflinePlayer, becomes both
		// creator and sole member. creation-time holds milliseconds since the epoch.
		groupConfig(groupName).set("creator",
				Bukkit.getOfflinePlayer(playerName).getUniqueId().toString());
		final Date date = new Date();
		groupConfig(groupName).set("creation-time", date.getTime());
		List<String> members = new ArrayList<String>();
		members.add(Bukkit.getOfflinePlayer(playerName).getUniqueId()
				.toString());
		groupConfig(groupName).set("members", members);
		// The player's groupchat.group now names the new group.
		playerConfig(playerName).set("groupchat.group", groupName);
		Messages.sendMessage(Messages.GroupChatCreate,
				Bukkit.getPlayer(playerName), null, "groupchat", args);
	}

	/**
	 * An empty name means leaving to Public, the group of a player who never joined one. The old
	 * group is matched ignoring case.
	 */
	private static void setGroupChat(String playerName, String groupName) {
		if (groupName.isEmpty()) {
			groupName = "Public";
		}
		// Defaults to Public when the player never joined a group.
		final String oldGroupName = playerConfig(playerName).getString(
				"groupchat.group", "Public");
		// Message arguments: the new group first, the old group second.
		final String[] args = { groupName, oldGroupName };
		if (oldGroupName != null) {
			// Groups whose names differ only in case count as the same: "builders" against
			// "Builders" stops here with the already-in-group message.
			if (oldGroupName.equalsIgnoreCase(groupName)) {
				Messages.sendMessage(Messages.GroupChatAlreadyInGroup,
						Bukkit.getPlayer(playerName), null, "groupchat", args);
				return;
			}
		}
		List<String> groupMembers = new ArrayList<String>();
		// The UUID is removed from the old group's list even when that group is Public.
		groupMembers = groupConfig(oldGroupName).getStringList("members");
		groupMembers.remove(Bukkit.getOfflinePlayer(playerName).getUniqueId()
				.toString());
		groupConfig(oldGroupName).set("members", groupMembers);
		// Joining Public removes the player from the old group and sets groupchat.group to Public.
		if (groupName.equalsIgnoreCase("public")) {
			playerConfig(playerName).set("groupchat.group", groupName);
			Messages.sendMessage(Messages.GroupChatJoinGroup,
					Bukkit.getPlayer(playerName), null, "groupchat", args);
			return;
		}
		// For a group other than Public, the UUID is appended to its list. This method does not
		// check that the group exists; the join path checks that first.
		groupMembers = groupConfig(groupName).getStringList("members");
		groupMembers.add(Bukkit.getOfflinePlayer(playerName).getUniqueId()
				.toString());
		groupConfig(groupName).set("members", groupMembers);
		playerConfig(playerName).set("groupchat.group", groupName);
		Messages.sendMessage(Messages.GroupChatJoinGroup,
				Bukkit.getPlayer(playerName), null, "groupchat", args);
	}

	private static void commandEnableDisable(CommandSender sender,
			Command command, String label, String[] args) {
		boolean mode;
		// Only the three on-words give true. The caller sends only on or off words here, so
		// anything else means off.
		if (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on")
				|| args[0].equalsIgnoreCase("true")) {
			mode = true;
		} else {
			mode = false;
		}
		if (sender instanceof Player) {
			if (!Permissions.getPermission((Player) sender,
					Permissions.GroupChatToggle, true)) {
				Messages.sendMessage(Messages.Permissions, sender);
				return;
			}
		} else {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		// args is reused to carry the player's current group name into the message.
		args = new String[] { playerConfig(sender.getName())
				.getString("groupchat.group", "Public") };
		// Only the mode flag changes; membership stays the same.
		playerConfig(sender.getName()).set("groupchat.mode", mode);
		if (mode) {
			Messages.sendMessage(Messages.GroupChatEnable, sender, null,
					"groupchat", args);
		} else {
			Messages.sendMessage(Messages.GroupChatDisable, sender, null,
					"groupchat", args);
		}
	}

	public static void commandGroupChat(CommandSender sender, Command command,
			String label, String[] args) {
		// Every subcommand acts on the sender's own group, so the console is refused first.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if (!Permissions.getPermission((Player) sender,
				Permissions.GroupChat, true)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		// With no subcommand the usage is shown; an unrecognised subcommand does nothing.
		if (args.length == 0) {
			Messages.sendMessage(Messages.GroupChatUsage, sender, null, label,
					args);
			return;
		}
		if (args[0].equalsIgnoreCase("leave")) {
			// Leave is a join of the empty name, which setGroupChat turns into Public.
			setGroupChat(sender.getName(), "");
		} else if (args[0].equalsIgnoreCase("join")) {
			setGroupChat(sender, command, label, args);
		} else if (args[0].equalsIgnoreCase("create")) {
			commandCreateGroupChat(sender, command, label, args);
		} else if (args[0].equalsIgnoreCase("enable")
				|| args[0].equalsIgnoreCase("on")
				|| args[0].equalsIgnoreCase("true")
				|| args[0].equalsIgnoreCase("disable")
				|| args[0].equalsIgnoreCase("off")
				|| args[0].equalsIgnoreCase("false")) {
			commandEnableDisable(sender, command, label, args);
		}
	}
}
