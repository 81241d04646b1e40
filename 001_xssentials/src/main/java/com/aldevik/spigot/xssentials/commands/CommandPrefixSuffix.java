/*
 * Sets chat prefixes and suffixes. prefix and suffix are mirror-image dispatchers that branch
 * first on argument count, then on a "user" or "group" keyword in args[0]. With three or more
 * arguments, everything from args[2] is joined as the text and stored for the online player named
 * in args[1] or for the lowercased group named there. A single non-keyword argument sets the
 * sender's own value. Storage goes through prefixSuffixSetPlayer (chat.<type> in the player
 * config) and prefixSuffixSetGroup (group.<name>.chat.<type> in the "groups" config). Console
 * senders only ever get a usage or InvalidPlayer message and never change a value.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandPrefixSuffix {

	public static void prefix(CommandSender sender, Command command, String label, String[] args) {
		// With no arguments, a player holding Prefix sees usage and one without it sees the
		// permission message.
		if(args.length == 0) {
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player)sender, Permissions.Prefix)){
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
				} else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			} else {
				Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
			}
		} else if(args.length == 1) {
			// A bare "user" or "group" keyword only prints usage, each checked against the
			// permission that setting would need.
			if(args[0].equalsIgnoreCase("user")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.PrefixSet)){
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			} else if(args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.PrefixGroupSet)){
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			} else {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.PrefixSet)){
						// One word sets the sender's own prefix. Underscores become spaces in
						// storage, so "Mr_Cool" is stored as "Mr Cool".
						prefixSuffixSetPlayer(((Player) sender), args[0], "prefix");
						Messages.sendMessage(Messages.PrefixSet, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			}
		} else if(args.length >= 3) {
			// Joins args[2] onward with single spaces. ["user","Bob","&c[Admin]","Team"] gives
			// "&c[Admin] Team".
			String prefix = args[2];
			for(int i=3; i<args.length; i++) {
				prefix += " " + args[i];
			}
			if(args[0].equalsIgnoreCase("user")) {
				// The target is looked up before the sender type is checked, so even the console
				// gets InvalidPlayer for an unknown name.
				if(Bukkit.getServer().getPlayer(args[1]) != null) {
					if(sender instanceof Player) {
						if(Permissions.getPermission((Player)sender, Permissions.PrefixSetOther)){
							prefixSuffixSetPlayer(Bukkit.getPlayer(args[1]), prefix, "prefix");
							Messages.sendMessage(Messages.PrefixSet, sender, command, label, args);
							// The sender gets PrefixSet and the target gets PrefixSetOther, both
							// with the full argument array.
							Messages.sendMessage(Messages.PrefixSetOther,(Bukkit.getPlayer(args[1])), command, label, args);
						} else {
							Messages.sendMessage(Messages.Permissions, sender, command, label, args);
						}
					} else {
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
					}
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender, command, label, args);
				}
			} else if(args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.PrefixGroupSet)){
						// Lowercasing makes "Admin" and "admin" the same key. The name is not
						// checked against existing groups, and FileConfiguration.set creates the
						// path if it is missing.
						prefixSuffixSetGroup(args[1].toLowerCase(), prefix, "prefix");
						Messages.sendMessage(Messages.PrefixGroupSet, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			} else {
				// Three or more arguments with an unrecognised keyword only show usage.
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.Prefix)){
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			}
		} else {
			// Only exactly two arguments reach here: a keyword and a name with no text to set.
			if(args[0].equalsIgnoreCase("user") || args[0].equalsIgnoreCase("u")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.PrefixSet)){
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			} else if(args[0].equalsIgnoreCase("group") || args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {	
					if(Permissions.getPermission((Player)sender, Permissions.PrefixGroupSet)){
						Messages.sendMessage(Messages.PrefixGroupUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixGroupUsage, sender, command, label, args);	
				}
			} else {
				if(sender instanceof Player) {
					// Either prefix-setting permission is enough to see usage for an unknown
					// keyword.
					if(Permissions.getPermission((Player)sender, Permissions.PrefixGroupSet) || Permissions.getPermission((Player)sender, Permissions.PrefixSet)){
						Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.PrefixUsage, sender, command, label, args);	
				}
			}
		}
	}
	
	/**
	 * Mirrors prefix branch for branch, using the Suffix permissions and templates and storing
	 * under type "suffix".
	 */
	public static void suffix(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				if(Permissions.getPermission((Player)sender, Permissions.Suffix)) {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
				} else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			} else {
				Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
			}
		} else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("user")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixSet)){
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
				}
			} else if(args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixGroupSet)){
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
				}
			} else {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixSet)){
						prefixSuffixSetPlayer((Player)sender, args[0], "suffix");
						Messages.sendMessage(Messages.SuffixSet, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
				}
			}
		} else if(args.length >= 3) {
			// Same joining as prefix: words from args[2] onward are separated by single spaces.
			String suffix = args[2];
			for(int i=3; i<args.length; i++) {
				suffix += " " + args[i];
			}
			if(args[0].equalsIgnoreCase("user")) {
				if(Bukkit.getServer().getPlayer(args[1]) != null) {
					if(sender instanceof Player) {
						if(Permissions.getPermission((Player)sender, Permissions.SuffixSetOther)){
							prefixSuffixSetPlayer(Bukkit.getPlayer(args[1]), suffix, "suffix");
							Messages.sendMessage(Messages.SuffixSet, sender, command, label, args);
							Messages.sendMessage(Messages.SuffixSetOther,(Bukkit.getPlayer(args[1])), command, label, args);
						} else {
							Messages.sendMessage(Messages.Permissions, sender, command, label, args);
						}
					} else {
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.InvalidPlayer, sender, command, label, args);
				}
			} else if(args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixGroupSet)){
						// The group name is lowercased exactly as in prefix, so both commands
						// write under the same group key.
						prefixSuffixSetGroup(args[1].toLowerCase(), suffix, "suffix");
						Messages.sendMessage(Messages.SuffixGroupSet, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
				}
			} else {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.Suffix)){
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);	
				}
			}
		} else {
			// In the two-argument branch "u" is accepted as well as "user", while the one- and
			// three-argument branches match only "user".
			if(args[0].equalsIgnoreCase("user") || args[0].equalsIgnoreCase("u")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixSet)){
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
				}
			} else if(args[0].equalsIgnoreCase("group") || args[0].equalsIgnoreCase("group")) {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixGroupSet)){
						Messages.sendMessage(Messages.SuffixGroupUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixGroupUsage, sender, command, label, args);
				}
			} else {
				if(sender instanceof Player) {
					if(Permissions.getPermission((Player)sender, Permissions.SuffixGroupSet) || Permissions.getPermission((Player)sender, Permissions.SuffixSet)){
						Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
					Messages.sendMessage(Messages.SuffixUsage, sender, command, label, args);
				}
			}
		}
	}
	
	/**
	 * The type is lowercased, so the key is "chat.prefix" or "chat.suffix". Any underscore in the
	 * text is stored as a space.
	 */
	public static void prefixSuffixSetPlayer(Player player, String text, String type) {
		FileConfiguration fileConfig;
		fileConfig = Configurations.getPlayerConfig(player.getName());
		fileConfig.set("chat." + type.toLowerCase(), text.replace("_", " "));
	}
	
	/**
	 * The type goes into the key as given. Both callers pass the lowercase literals "prefix" or
	 * "suffix".
	 */
	public static void prefixSuffixSetGroup(String group, String text, String type) {
		FileConfiguration fileConfig = Configurations.getConfig("groups");
		fileConfig.set("group."  + group + ".chat." + type, text.replace("_", " "));
	}
}
