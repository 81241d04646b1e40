/*
 * Puts the item in a permitted player's main hand on their head, returns any previous helmet to
 * the inventory and sends the hat message; a player without the hat permission gets the permission
 * message instead.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHat {
	public static void hat(Player player) {
		if(Permissions.getPermission(player, Permissions.Hat)) {
			ItemStack itemOnHead = null;
			// If copying the worn helmet or adding it throws, the empty catch leaves itemOnHead as
			// it stood, and the swap below still runs.
			try {
				itemOnHead = new ItemStack(player.getInventory().getHelmet().clone());
				// A full inventory keeps the old helmet back until the held stack has left its slot.
				if(player.getInventory().addItem(itemOnHead.clone()).isEmpty()) {
					// addItem returns the stacks that did not fit, so an empty result means the
					// copy was stored and must not be added again.
					itemOnHead = null;
				}
			}catch(Exception e) {}
			player.getInventory().setHelmet(player.getInventory().getItemInMainHand());
			player.getInventory().removeItem(player.getInventory().getItemInMainHand());
			if(itemOnHead != null) {
				player.getInventory().addItem(itemOnHead);
			}
			String[] args = {""};
			Messages.sendMessage(Messages.Hat, Bukkit.getPlayer(player.getName()), null, "", args);
		}else {
			String[] args = {""};
			Messages.sendMessage(Messages.Permissions, Bukkit.getPlayer(player.getName()), null, "", args);
		}
	}

}
