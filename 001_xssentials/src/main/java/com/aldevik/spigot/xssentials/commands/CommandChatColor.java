/*
 * Handles the chat colour command for players. With no argument it shows the help message.
 * Otherwise it checks that the argument is an ampersand followed by one lowercase hex digit and
 * stores it under chat.color in the player's config. Console senders get the player-only message,
 * and players without the permission get the refusal message.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandChatColor {

    /**
     * Lowercase only, so "&A" is refused while "&a" is accepted.
     */
    private static final String validCharactersString = "0123456789abcdef";

    public static void commandChatColor(CommandSender sender, Command command, String label, String args[]) {

        if (sender instanceof Player) {

            if (Permissions.getPermission((Player) sender, Permissions.ChatColor)) {

                if (args.length == 0) {

                    Messages.sendMessage(Messages.ChatColor, sender);

                } else {

                    String chatColor = args[0];

                    // Three or more characters, such as "&ab", are rejected here, so at most one
                    // character follows the ampersand in the check below; "&c" passes it with "c".
                    if (chatColor.length() > 2) {

                        Messages.sendMessage(Messages.ChatColorTooBig, sender, command, label, args);

                    } else {

                        if (chatColor.startsWith("&") && validCharactersString.contains(chatColor.substring(1))) {

                            setChatColor(sender, chatColor);

                        } else {

                            Messages.sendMessage(Messages.ChatColorUsage, sender);

                        }

                    }

                }

            } else {

                Messages.sendMessage(Messages.Permissions, sender);

            }

        } else {

            Messages.sendMessage(Messages.PlayerOnlyCommand, sender);

        }

    }

    private static void setChatColor(CommandSender sender, String chatColor) {

        // No confirmation message is sent after the value is written.
        Configurations.getPlayerConfig(sender.getName()).set("chat.color", chatColor);

    }

}
