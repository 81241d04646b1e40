/*
 * Toggles flight for the sending player. The stored Movement.Fly flag in the player's config
 * decides the direction, and the flag, the in-game flight permission and the message are switched
 * together. Any arguments, a console sender or a missing permission end the command with no action
 * here.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFly {

    public static void fly(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.Fly)) {

                    // The returned config is not used.
                    Configurations.getPlayerConfig(sender.getName());

                    // The else-if below tests the negation of this, so exactly one branch runs on
                    // each call: true turns flight off, false turns it on.
                    if (Configurations.getPlayerConfig(sender.getName()).getBoolean("Movement.Fly")) {

                        Bukkit.getPlayer(sender.getName()).setAllowFlight(false);
                        Configurations.getPlayerConfig(sender.getName()).set("Movement.Fly", false);
                        Messages.sendMessage(Messages.FlyDisable, sender, command, label, args);

                    } else if (!Configurations.getPlayerConfig(sender.getName()).getBoolean("Movement.Fly")) {

                        Bukkit.getPlayer(sender.getName()).setAllowFlight(true);
                        Configurations.getPlayerConfig(sender.getName()).set("Movement.Fly", true);
                        Messages.sendMessage(Messages.FlyEnable, sender, command, label, args);

                    }

                }

            }

        }

    }

}
