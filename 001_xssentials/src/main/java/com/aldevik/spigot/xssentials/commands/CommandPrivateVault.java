/*
 * Opens a player's private vault as a 9-slot inventory built from entries under private-vault.<id>
 * in the player's configuration. Only vault 0 is reachable, and only when a player runs the
 * command with no arguments. Each stored slot holds a material name and an amount, which are
 * turned back into an ItemStack.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CommandPrivateVault {
	
	@SuppressWarnings("unused")
	private static Set<String> getInventorySet(String player, int id) {
		if(Configurations.getPlayerConfig(player).getConfigurationSection("private-vault." + Integer.toString(id)).getKeys(false) != null) {
			return Configurations.getPlayerConfig(player).getConfigurationSection("private-vault." + Integer.toString(id)).getKeys(false);
		}
		return null;
	}
	
	private static void openPrivateVault(Player player, int id) {
		// The inventory is always created with 9 slots, whatever size the configuration gives.
		Inventory inv = Bukkit.createInventory(player, 9, player.getName() + "'s Inventory");
		
		FileConfiguration fileConfig = Configurations.getPlayerConfig(player.getName());
		String path = "private-vault." + Integer.toString(id);
		
		ItemStack item = null;
		int size = 9;
		// Quotes are stripped before parsing, so a stored '18' reads as 18. Without a size entry,
		// 9 is used.
		if(fileConfig.getString(path + ".size") != null) {
			size = Integer.parseInt(fileConfig.getString(path + ".size").replace("\"", "").replace("'", ""));
		}
		
		// Builds each slot's key as the close handler writes it: vault 0, slot 3 gives
		// "private-vault.0.3". A slot is filled only when its .type entry exists.
		for(int i=0; i<size; i++) {
			path = "private-vault." + Integer.toString(id) + "." + i;
			if(fileConfig.getString(path + ".type") != null) {
				// Material.valueOf needs the exact enum name, such as STONE, and the amount must
				// parse as an int.
				item = new ItemStack(Material.valueOf(fileConfig.getString(path + ".type")), Integer.parseInt(fileConfig.getString(path + ".amount")));
				inv.setItem(i, item);
			}
		}
	
		player.openInventory(inv);
	}
	
	public static void commandPrivateVault(CommandSender sender, Command command, String label, String[] args) {
		if((args.length == 0) && (sender instanceof Player)) {
			openPrivateVault((Player)sender, 0);
		}
	}
	
}
