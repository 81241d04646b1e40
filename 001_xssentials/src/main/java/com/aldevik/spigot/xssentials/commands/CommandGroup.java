/*
 * Manages chat groups, defined as the keys under "group" in the groups configuration. It lists
 * them as a formatted message, assigns one to a player's chat.group entry, and seeds a default
 * group when none exists.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGroup {	

	/**
	 * Each group name is substituted into GroupFormat and the results are joined. That string
	 * fills {grouplist} in GroupList, then every & becomes §. For example, the format
	 * "&7{groupname} " with groups a and b gives "&7a &7b " before the conversion.
	 */
	public static String getGroupsMessage() {
		String groupsMessage = Messages.getMessage(Messages.GroupList);
		String groupsFormat = Messages.getMessage(Messages.GroupFormat);
		String groups = "";
		for (String group : getGroupSet()) {
			groups += groupsFormat.replace("{groupname}", group);
		}
		return groupsMessage.replace("{grouplist}", groups).replace("&", "§");
	}
	
	public static Set<String> getGroupSet(){ 
		return Configurations.getConfig("groups").getConfigurationSection("group").getKeys(false);
	}
	
	public static void setGroup(Player player, String group) {
		// Membership is exact and case-sensitive. An unknown name leaves the stored group
		// unchanged and sends the group list instead.
		if(getGroupSet().contains(group)) {
			Configurations.getPlayerConfig(player.getName()).set("chat.group", group);
		} else {
			player.sendMessage(getGroupsMessage());
		}
	}
	
	public static void commandGroup( CommandSender sender, Command command, String info, String[] args) {
		if(!(sender instanceof Player) || Permissions.getPermission((Player)sender, Permissions.GroupSet)) {
			if (args.length==0) {
				sender.sendMessage(getGroupsMessage());
				return;
			} else if (args.length==2) {
				if(sender instanceof Player) {
					setGroup((Player)sender, args[1]);
				}else {
					Messages.sendMessage(Messages.GroupUsage, sender);
					return;
				}
			}
		}
	}

	public static void saveGroupsDefault() {
		if(!Configurations.getConfig("groups").contains("group")) {
			String defaultPrefix = "Default Prefix";
			String defaultSuffix = "Default Suffix";
			Configurations.getConfig("groups").set("group.default.chat.prefix", defaultPrefix);
			Configurations.getConfig("groups").set("group.default.chat.suffix", defaultSuffix);
		}
	}
}
