/*
 * Opens a crafting table screen for the sender or for an online player named in the first
 * argument, checking either the plain or the other-player workbench permission.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCraft {

    public static void commandCraft(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.Workbench)) {

                    ((Player) sender).openWorkbench(null, true);

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            } else {

                Messages.sendMessage(Messages.WorkbenchUsage, sender);

            }

        } else {

            if (Bukkit.getPlayer(args[0]) != null) {

                // Console senders bypass the permission check; players need the other-player
                // permission.
                if (!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.WorkbenchOther)) {

                    // A null location with force set to true opens the view without needing an
                    // actual crafting table block, the same way as for the sender's own use.
                    Bukkit.getPlayer(args[0]).openWorkbench(null, true);

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            } else {

                Messages.sendMessage(Messages.InvalidPlayer, sender);

            }

        }

    }

}
