package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Saves the contents of a player's own inventory view into their config when it closes.
 */
public class EventOnPlayerCloseInventory {
	
	@EventHandler
	public static void onPlayerCloseInventory(InventoryCloseEvent event) {
		// Only an inventory titled with the closing player's name plus 's Inventory is saved.
		if(event.getInventory().getName().equalsIgnoreCase(event.getPlayer().getName() + "'s Inventory")) {
			
			ItemStack[] inventoryItems = event.getInventory().getStorageContents();
			
			FileConfiguration playerConfig = Configurations.getPlayerConfig(event.getPlayer().getName());

			event.getPlayer().sendMessage(Integer.toString(inventoryItems.length));
			// Always writes vault 0; its size goes under private-vault.0.size.
			String path = "private-vault." + 0;
			playerConfig.set(path + ".size", Integer.toString(inventoryItems.length));
			List<String> lore = null;
			for(int i = 0; i < inventoryItems.length; i++) {
				path = "private-vault." + 0 + "." + i;
				
				String name = "";
				String type = null;
				int amount = 0;
				short value = 0;
				lore = null;
				
				// Empty slots are stored with no type (the key is left out), amount 0 and no lore,
				// so every index keeps an entry but only filled slots are restored.
				if(inventoryItems[i] != null) {
					ItemStack item = inventoryItems[i];
					name = item.getItemMeta().getDisplayName();
					type = item.getType().name();
					lore = item.getItemMeta().getLore();
					amount = item.getAmount();
					value = item.getDurability();
				} 
				
				playerConfig.set(path + ".name", name);
				playerConfig.set(path + ".type", type);
				playerConfig.set(path + ".lore", lore);
				playerConfig.set(path + ".amount", amount);
				playerConfig.set(path + ".value", value);
			}
		}
	}
}
