/*
 * Gives an online player, named by args[0], a stack of 50 wool with data value 1, whose display
 * name comes from an argument of the form name:<text>.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandGive {

	
	private static void giveItem( Player player, String[] args) {
		HashMap<String, String> itemData = new HashMap<>();
		List<String> itemLore = new ArrayList<>();
		
		// Every argument, including the player name, is echoed to the receiving player. If several
		// name: arguments are given, the last one wins.
		for (String string : args) {
			player.sendMessage(string);
			if (string.startsWith("name:")) {
				// Arguments arrive already split on spaces, so "name:Red Hat" yields the name
				// "Red" and "Hat" is ignored.
				itemData.put("name", string.replace("name:", ""));
			}
		}
		
		ItemStack item = new ItemStack(Material.WOOL, 50, (short) 1);
		
		ItemMeta meta = item.getItemMeta();
		meta.setLore(itemLore);
		meta.setDisplayName(itemData.get("name"));
		item.setItemMeta(meta);
		
		player.getInventory().addItem(item);
	}
	
	/**
	 * Gives the item only when the sender's name differs, ignoring case, from the receiver's name.
	 */
	private static void giveItem( CommandSender sender, Player player, String[] args) {
		if(!sender.getName().equalsIgnoreCase(player.getName())) {
			giveItem(player, args);
		}
	}
	
	public static void commandGive (CommandSender sender, Command command, String info, String[] args) {
		if(args.length == 0) {
			Messages.sendMessage(Messages.InvalidUsage, sender, command, info, args);
			return;
		}
		if(Bukkit.getPlayer(args[0]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, command, info, args);
			return;
		}
		giveItem(Bukkit.getPlayer(args[0]), args);
	}
}
