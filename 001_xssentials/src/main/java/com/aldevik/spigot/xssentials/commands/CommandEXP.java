/*
 * Shows or changes experience. No arguments shows the sender's own points and level, and one
 * player name shows that player's. A name plus an amount gives that player experience points or,
 * with an "l" suffix, levels. For players, changing requires both the EXP and the EXPModify
 * permissions, while console senders pass every check.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEXP {

    /**
     * Parses args[1] as an integer: "30" gives 30 points, and "5l" or "5L" gives 5 levels. A bad
     * number, such as "l" alone or "x5", sends the usage message and changes nothing.
     */
    private static void addEXP(Player player, CommandSender sender, String args[]) {

        int exp = 0;

        boolean level = false;

        // A trailing "l" means the amount is given in levels
        if (args[1].toLowerCase().endsWith("l")) {

            level = true;

        }

        try {

            if (level) {

                // Drops the one-character suffix, so "12l" becomes "12" before parsing.
                exp = Integer.parseInt(args[1].substring(0,args[1].length()-1));

            } else {

                exp = Integer.parseInt(args[1]);

            }

        } catch (Exception exception) {

            Messages.sendMessage(Messages.EXPUsage, sender, null, "exp", args);
            return;

        }

        if (level) {

            player.giveExpLevels(exp);

        } else {

            player.giveExp(exp);

        }

    }

    private static void displayEXP(Player player, CommandSender sender) {

        // Message arguments in order: target name, total experience points, current level.
        String args[] = {player.getName(), Integer.toString(player.getTotalExperience()), Integer.toString(player.getLevel())};
        Messages.sendMessage(Messages.EXP, sender, null, "exp", args);

    }

    public static void commandEXP(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.EXP)) {

                    displayEXP((Player) sender, sender);

                }

            } else {

                Messages.sendMessage(Messages.EXPUsage, sender, command, label, args);

            }


        } else {

            // An unknown or offline name gets no reply.
            if (Bukkit.getPlayer(args[0])!= null) {

                // Viewing another player's experience uses the same EXP permission as viewing your
                // own. The form without a message of its own, so the denial below is told once.
                if (!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.EXP, false)) {

                    // Any second argument goes to addEXP; arguments after the second are ignored.
                    if (args.length == 1) {

                        displayEXP(Bukkit.getPlayer(args[0]), sender);

                    } else {

                        if (!(sender instanceof Player) || Permissions.getPermission((Player) sender, Permissions.EXPModify)) {

                            addEXP(Bukkit.getPlayer(args[0]), sender, args);

                        }

                    }

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            }

        }

    }

}
