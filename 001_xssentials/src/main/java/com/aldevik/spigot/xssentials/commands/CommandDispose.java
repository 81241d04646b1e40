/*
 * Opens an empty 18-slot inventory titled Trashcan as a disposal menu, for the sender or for an
 * online player named in the first argument. When another player is targeted, that player gets the
 * normal open message and the sender gets a second message naming the target. Nothing in this
 * class reads the inventory back once it is closed.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDispose {

    private static void openDisposeMenu(Player player) {

        // The player is the inventory holder; 18 slots make two rows of nine.
        player.openInventory(Bukkit.createInventory(player, 18, "Trashcan"));
        String args[] = {""};
        Messages.sendMessage(Messages.DisposeOpen, player, null, "dispose", args);

    }

    private static void openDisposeMenu(Player player, CommandSender sender) {

        openDisposeMenu(player);
        String args[] = {player.getName()};
        Messages.sendMessage(Messages.DisposeOpenOther, sender, null, "dispose", args);

    }

    public static void commandDispose(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.Dispose)) {

                    openDisposeMenu((Player) sender);

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            } else {

                Messages.sendMessage(Messages.DisposeUsage, sender);

            }

        } else {

            if (Bukkit.getPlayer(args[0]) != null) {

                // Console senders skip the check; players need the other-player dispose
                // permission.
                if (!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.DisposeOther)) {

                    openDisposeMenu(Bukkit.getPlayer(args[0]), sender);

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            } else {

                Messages.sendMessage(Messages.InvalidPlayer, sender);

            }

        }

    }

}
