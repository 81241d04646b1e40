/*
 * Serves the group command: list prints the group names from the groups configuration, and set
 * stores a configured group for an online player. Players need GroupSet for every form, and
 * anything else prints the usage message.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandgroup extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.GroupSet)) {
			return;
		}
		
		if(args[0].equalsIgnoreCase("list")) {
			sender.sendMessage(getGroupsMessage());
			return;
		}
		
		// Needs three words, e.g. /group set admin Bob, where args[1] is the group and args[2] the
		// player; the player check runs before the group check.
		if( args.length>=3 && args[0].equalsIgnoreCase("set")) {
			if(Bukkit.getPlayer(args[2])==null) {
				Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
				return;
			}
			// Membership is an exact, case-sensitive match against the section keys, and an
			// unknown group reprints the list rather than an error.
			if(!getGroupSet().contains(args[1])) {
				sender.sendMessage(getGroupsMessage());
				return;
			}
			User user = new User(args[2]);
			user.setGroup(args[1]);
			Messages.sendMessage(Messages.GroupSet, sender, label, args);
			return;
		}
		
		Messages.sendMessage(Messages.GroupUsage, sender, label, args);
		
		
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.GroupSet)) {
			return;
		}
		
		Messages.sendMessage(Messages.GroupUsage, sender, label);
	}

	
	/**
	 * Each group fills GroupFormat's {groupname}, and the pieces are joined without separators
	 * into GroupList's {grouplist}; e.g. format "&7{groupname} " with admin and mod gives "&7admin
	 * &7mod ", after which every & becomes §.
	 */
	public String getGroupsMessage() {
		String groupsMessage = Messages.getMessage(Messages.GroupList);
		String groupsFormat = Messages.getMessage(Messages.GroupFormat);
		String groups = "";
		
		for (String group : getGroupSet()) {
			groups+=groupsFormat.replace("{groupname}",group);
		}
		
		return groupsMessage.replace("{grouplist}", groups).replace("&", "§");
	}
	/**
	 * Only the direct children of the group section count, since getKeys(false) does not descend.
	 */
	public static Set<String> getGroupSet(){
		return Configurations.getConfig("groups").getConfigurationSection("group").getKeys(false);
	}
}
