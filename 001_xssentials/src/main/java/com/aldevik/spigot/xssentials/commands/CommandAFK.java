/*
 * Handles the AFK command and tracks AFK state as the boolean "afk" in each player's
 * configuration. commandAFK parses the arguments: none toggles the sender, on/off words set the
 * sender, and a player name with an optional on/off word acts on that player. The setAFK overloads
 * write the flag and announce the change to every online player. afk is a smaller handler that
 * only toggles the sender and replies to the sender alone.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// CMD AFK
public class CommandAFK {

    private static Economy economy = Econ.getEconomy();

    /**
     * A player needs Permissions.AFK to change their own state and Permissions.AFKOther to change
     * another player's; console senders skip both checks when naming a target.
     */
    public static void commandAFK(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			if (sender instanceof Player) {
	
			if (Permissions.getPermission((Player) sender, Permissions.AFK)) {
				setAFK((Player) sender);
			} else {
				Messages.sendMessage(Messages.Permissions, sender);
			}
			} else {
			    // The console has no AFK state of its own, so it receives the usage message
			    // instead of a toggle.
			    Messages.sendMessage(Messages.AFKUsage, sender);
			}
		} else {
			// Matching is case-insensitive, so "ON", "On" and "enable" all set AFK on.
			if (args[0].equalsIgnoreCase("true") || args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("enable")) {
	
			    // The console gets the usage message, as with no argument.
			    if (!(sender instanceof Player)) {
				Messages.sendMessage(Messages.AFKUsage, sender);
			    } else if (Permissions.getPermission((Player) sender, Permissions.AFK)) {
			    setAFK((Player) sender, true);
			    } else {
				Messages.sendMessage(Messages.Permissions, sender);
			    }
	
			} else {
				if (args[0].equalsIgnoreCase("false") || args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("disable")) {

				    if (!(sender instanceof Player)) {
					Messages.sendMessage(Messages.AFKUsage, sender);
				    } else if (Permissions.getPermission((Player) sender, Permissions.AFK)) {
					setAFK((Player) sender, false);
				    } else {
					Messages.sendMessage(Messages.Permissions, sender);
				    }

				} else {
					// Any first word that is not an on/off keyword is treated as a player name and
					// must match an online player.
					if (Bukkit.getPlayer(args[0]) != null) {
						// With a second word the target is set explicitly; with only a name the
						// target's state is toggled.
						if (args.length >= 2) {
						    if (args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("enable")) {

							if (sender instanceof Player) {
							    if (Permissions.getPermission((Player) sender, Permissions.AFKOther) == true) {
								setAFK(Bukkit.getPlayer(args[0]), sender, true);
							    } else {
								Messages.sendMessage(Messages.Permissions, sender);
							    }
							} else {
							    // The console needs no permission to set another player's state.
							    setAFK(Bukkit.getPlayer(args[0]), sender, true);
							}

						    } else {
							if (args[1].equalsIgnoreCase("false") || args[1].equalsIgnoreCase("off") || args[1].equalsIgnoreCase("disable")) {
							    if (sender instanceof Player) {
								if (Permissions.getPermission((Player) sender, Permissions.AFKOther)) {
								    setAFK(Bukkit.getPlayer(args[0]), sender, false);
								} else {
								    Messages.sendMessage(Messages.Permissions, sender);
								}
								   
							    } else {
								setAFK(Bukkit.getPlayer(args[0]), sender, false);
							    }
							}
						    }
						} else {

						    if (sender instanceof Player) {
							if (Permissions.getPermission((Player) sender, Permissions.AFKOther)) {
							    setAFK(Bukkit.getPlayer(args[0]), sender);
							}
						    } else {
							setAFK(Bukkit.getPlayer(args[0]), sender);
						    }

						}
					} else {
						// Reached when the first word is neither a keyword nor the name of an
						// online player.
						Messages.sendMessage(Messages.InvalidPlayer, sender);
					}
				}
			}
		}
    }

    /**
     * Flips the stored flag. If "afk" is true it becomes false; if it is false or missing,
     * getBoolean returns false and the player becomes AFK.
     */
    public static void setAFK(Player player) {
	if (Configurations.getPlayerConfig(player.getName()).getBoolean("afk") == true) {
	    setAFK(player, false);
	}else{
	    setAFK(player, true);
	}
    }

    /**
     * Stores the mode before announcing it. true sends the AFK message and false sends AFKBack to
     * every online player, the subject included.
     */
    public static void setAFK(Player player, boolean mode) {
	Configurations.getPlayerConfig(player.getName()).set("afk", mode);
	if (mode == true) {
	    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
		   onlinePlayer.sendMessage(Messages.getMessage(Messages.AFK, player));
	    }
	    
	}else{
	    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
		onlinePlayer.sendMessage(Messages.getMessage(Messages.AFKBack, player));
	    }
	}
    }

    /**
     * Toggles the target player through setAFK(Player).
     */
    private static void setAFK(Player player, CommandSender sender) {
	setAFK(player);
    }

    /**
     * Sets the target player's mode explicitly through setAFK(Player, boolean).
     */
    private static void setAFK(Player player, CommandSender sender, boolean mode) {
	setAFK(player, mode);
    }

    // CMD AFK //
    public static void afk(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			if (sender instanceof Player) {
	
			    if (Permissions.getPermission((Player) sender, Permissions.AFK)) {
				    if (Configurations.getPlayerConfig(sender.getName()).getBoolean("afk") == true) {
						Configurations.getPlayerConfig(sender.getName()).set("afk", false);
						Messages.sendMessage(Messages.AFKBack, sender, command, label, args);
				    } else{
						Configurations.getPlayerConfig(sender.getName()).set("afk", true);
						Messages.sendMessage(Messages.AFK, sender, command, label, args);
				    }
	
			    } else {
				Messages.sendMessage(Messages.Permissions, sender, command, label, args);
			    }
			}
		}
    }
}
