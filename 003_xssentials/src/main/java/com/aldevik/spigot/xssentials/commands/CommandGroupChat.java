/*
 * Manages group chats. Each group has its own configuration holding the creator's UUID, the
 * creation time and a members list of UUIDs. Each player's configuration records groupchat.group,
 * Public when unset, and groupchat.mode. commandGroupChat requires a player with the GroupChat
 * permission, then routes leave, join, create and the toggle words to the private handlers. Moving
 * between groups removes the player's UUID from the old group's members before it is recorded in
 * the new one, and leaving is a move to Public.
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

	private static FileConfiguration playerConfig(String player) {
		return Configurations.getPlayerConfig(player);
	}
	
	private static FileConfiguration groupConfig(String group) {
		return Configurations.getGroupChatConfig(group);
	}
	
	
	/**
	 * This overload validates the join arguments and existence; the String overload below does the
	 * actual move.
	 */
	private static void setGroupChat(CommandSender sender, Command command, String label, String[] args) {
		if(args.length < 2) {
			Messages.sendMessage(Messages.GroupChatJoinUsage, sender);
			return;
		}
		// A group counts as existing only when its configuration has a creator, so nothing changes
		// for an unknown name.
		if(groupConfig(args[1]).getString("creator")==null) {
			Messages.sendMessage(Messages.GroupChatDoesNotExist, sender, command, label, args);
			return;
		}
		setGroupChat(sender.getName(), args[1]);
		
	}
	private static void commandCreateGroupChat(CommandSender sender, Command command, String label, String[] args) {
		// Console senders skip this check, and the sender's name is used as the creator.
		if(sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.GroupChatCanCreate)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		if(args.length < 2) {
			Messages.sendMessage(Messages.GroupChatCreateUsage, sender);
			return;
		}
		createGroupChat(sender.getName(), args[1]);
	}
	
	private static void createGroupChat(String player, String group) {
		String[] args = {"create",group};
		// Creation is refused once a creator is recorded. The creator becomes the first member,
		// but their own groupchat.group is left as it was.
		if(groupConfig(group).getString("creator")!=null) {
			Messages.sendMessage(Messages.GroupChatAlreadyExists,Bukkit.getPlayer(player), null, "groupchat", args);
			return;
		}
		// create group
		groupConfig(group).set("creator", Bukkit.getOfflinePlayer(player).getUniqueId().toString());
		Date date = new Date();
		// Stored as milliseconds since the epoch.
		groupConfig(group).set("creation-time", date.getTime());
		List<String> members = new ArrayList<String>();
		members.add(Bukkit.getOfflinePlayer(player).getUniqueId().toString());
		groupConfig(group).set("members", members);
		Messages.sendMessage(Messages.GroupChatCreate,Bukkit.getPlayer(player), null, "groupchat", args);
	}
	
	private static void setGroupChat(String player, String group) {
		// Leave passes an empty name, which is taken to mean the Public group.
		if(group.isEmpty()) {
			group = "Public";
		}
		String oldGroup = playerConfig(player).getString("groupchat.group", "Public");
		String[] args = {group, oldGroup};
		// Compared case-insensitively, so joining "public" while in "Public" counts as already
		// being in that group.
		if(oldGroup.equalsIgnoreCase(group)) {
			Messages.sendMessage(Messages.GroupChatAlreadyInGroup, Bukkit.getPlayer(player), null, "groupchat", args);
			return;
		}
		
        //have player leave old group
		List<String> groupMembers = new ArrayList<String>();
		// The members are written back as a separate copy, so clearing the local list afterwards
		// leaves the stored members intact.
		groupMembers = groupConfig(oldGroup).getStringList("members");
		groupMembers.remove(Bukkit.getOfflinePlayer(player).getUniqueId().toString());
		groupConfig(oldGroup).set("members", new ArrayList<String>(groupMembers));
        groupMembers.clear();
		
		// have player join public group
		if(group.equalsIgnoreCase("public")) {
			// Joining Public only records the group name; no members list is updated for it, and
			// only this branch sends the join message.
			playerConfig(player).set("groupchat.group", group);
			Messages.sendMessage(Messages.GroupChatJoinGroup, Bukkit.getPlayer(player), null, "groupchat", args);
			return;
		}
		
		//have player join new group
		groupMembers = groupConfig(group).getStringList("members");
		groupMembers.add(Bukkit.getOfflinePlayer(player).getUniqueId().toString());
		groupConfig(group).set("members", groupMembers);
		playerConfig(player).set("groupchat.group", group);
	}
	
	private static void commandEnableDisable(CommandSender sender, Command command, String label, String[] args) {
		boolean mode = false;
		// Any word other than enable, on or true means disable; the dispatcher only sends the six
		// toggle words here.
		if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("true")) {
			mode = true;
		}
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if(!Permissions.getPermission((Player) sender, Permissions.GroupChatToggle)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		// Toggling is refused while in Public; the already-in-group message is reused, given the
		// current group name.
		if(playerConfig(sender.getName()).getString("groupchat.group", "Public").equalsIgnoreCase("public")) {
			args = new String[] {playerConfig(sender.getName()).getString("groupchat.group", "Public")};
			Messages.sendMessage(Messages.GroupChatAlreadyInGroup, sender, null, "groupchat", args);
			return;
		}
		args = new String[] {playerConfig(sender.getName()).getString("groupchat.group")};
		// The mode is stored on the player, not on the group, so it stays set when they move to
		// another group.
		playerConfig(sender.getName()).set("groupchat.mode", mode);
		if(mode) {
			Messages.sendMessage(Messages.GroupChatEnable, sender, null, "groupchat", args);
		}else {
			Messages.sendMessage(Messages.GroupChatDisable, sender, null, "groupchat", args);
		}
	}

	public static void commandGroupChat(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender);
			return;
		}
		if(!Permissions.getPermission((Player) sender, Permissions.GroupChat)) {
			Messages.sendMessage(Messages.Permissions, sender);
			return;
		}
		if(args.length==0) {
			Messages.sendMessage(Messages.GroupChatUsage, sender);
			return;
		}
		if(args[0].equalsIgnoreCase("leave")) {
			setGroupChat(sender.getName(), "");
		}else if(args[0].equalsIgnoreCase("join")) {
			setGroupChat(sender, command, label, args);
		}else if(args[0].equalsIgnoreCase("create")) {
			commandCreateGroupChat(sender, command, label, args);
		}else if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("true") || args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("false")) {
			// Subcommands that match none of these words are ignored without a reply.
			commandEnableDisable(sender, command, label, args);
		}
	}
}
