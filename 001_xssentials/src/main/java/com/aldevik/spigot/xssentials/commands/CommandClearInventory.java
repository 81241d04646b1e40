/*
 * Clears a player's inventory, either the sender's own or that of an online player named in the
 * first argument. The two-argument helper clears the target, who is told as usual, and then
 * reports to the sender with the target's name as the message argument.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearInventory {

    public static void clearInventory(Player player) {

        player.getInventory().clear();
        Messages.sendMessage(Messages.ClearInventory, player);

    }

    private static void clearInventory(Player player, CommandSender sender) {

        // A single-element array, so the message can fill in the target's name.
        String args[] = {player.getName()};

        clearInventory(player);
        Messages.sendMessage(Messages.ClearInventoryOther, sender, null, "clearinventory", args);

    }

    public static void commandClearInventory(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.ClearInventory)) {

                    clearInventory((Player) sender);

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            } else {

                Messages.sendMessage(Messages.ClearInventoryUsage, sender);

            }

        } else {

            // An offline or unknown name ends the command here with no reply. Console senders skip
            // the permission check through the short-circuit.
            if (Bukkit.getPlayer(args[0]) != null) {

                if (!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.ClearInventoryOther)) {

                    clearInventory(Bukkit.getPlayer(args[0]), sender);

                }

            }

        }

    }

}
