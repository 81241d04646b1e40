/*
 * Moves the item in a player's main hand onto their head, returns any previous helmet to the
 * inventory, then confirms with the Hat message. Console senders get the player-only message.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commandhat extends CommandHandler {

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		run(server,sender,label);
	}

	protected void run(Server server, CommandSender sender, String label) {
		if(!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}
		if(!Permissions.getPermission((Player)sender,Permissions.Hat)) {
			return;
		}
		Player player = Bukkit.getPlayer(sender.getName());
		ItemStack itemOnHead = null;
		try {
			// With no helmet, copying it throws; the empty catch leaves itemOnHead null, so
			// nothing is handed back later.
			itemOnHead = new ItemStack(player.getInventory().getHelmet().clone());
			// A full inventory keeps the old helmet back until the held stack has left its slot.
			if (player.getInventory().addItem(itemOnHead.clone()).isEmpty()) {
				// addItem returns what did not fit, so an empty result means the copy is already
				// stored; clearing it stops a second add below.
				itemOnHead = null;
			}
		} catch (Exception e) {
			
		}
		player.getInventory().setHelmet(player.getInventory().getItemInMainHand());
		// Removes a stack equal to the held one from the inventory, because the helmet slot now
		// holds that item.
		player.getInventory().removeItem(player.getInventory().getItemInMainHand());
		if (itemOnHead != null) {
			player.getInventory().addItem(itemOnHead);
		}
		String[] args = {""};
		Messages.sendMessage(Messages.Hat, Bukkit.getPlayer(player.getName()), null, "", args);
	}
}
