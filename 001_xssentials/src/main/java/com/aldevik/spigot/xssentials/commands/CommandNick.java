/*
 * Manages player nicknames stored under chat.nickname in each player's config from Configurations,
 * and shows them as the display name with & turned into §. commandNickname branches on argument
 * count: none shows usage, one sets the sender's own nickname, and two or more set another online
 * player's nickname; "off" resets to the account name. setPlayerNick(String,String) writes the
 * config and, for an online player, calls activateNickName, which reads the value back through
 * getPlayerNick and applies it. nick takes its arguments in the opposite order (nickname first,
 * target name second). The Player overloads of setPlayerNick and setNick write and apply a value
 * directly.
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

public class CommandNick {
	
	public static void commandNickname(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if((sender instanceof Player) && (!Permissions.getPermission((Player) sender, Permissions.Nick))) {
				Messages.sendMessage(Messages.Permissions, sender);
			} else {
				Messages.sendMessage(Messages.NickUsage, sender);
			}
		} else if(args.length == 1) {
			if(sender instanceof Player) {
				// "off" passes the account name as the nickname. setPlayerNick stores that name,
				// so getPlayerNick later returns the plain name.
				if(args[0].equalsIgnoreCase("off")) {
					if(Permissions.getPermission((Player) sender, Permissions.Nick)) {
						setPlayerNick(sender.getName(), sender.getName());
					} else {
						Messages.sendMessage(Messages.Permissions, sender);
					}
				} else {
					if(Permissions.getPermission((Player) sender, Permissions.Nick)) {
						setPlayerNick(sender.getName(), args[0]);
					} else {
						Messages.sendMessage(Messages.Permissions, sender);
					}
				}
			} else {
				Messages.sendMessage(Messages.NickUsage, sender);
			}
		} else if(Bukkit.getPlayer(args[0]) != null) {
			if((sender instanceof Player) && (!Permissions.getPermission((Player) sender, Permissions.NickOther))) {
				Messages.sendMessage(Messages.Permissions, sender, command, label, args);
			} else {
				if(args[1].equalsIgnoreCase("off")) {
					// The private overload sends NickOther to the sender before writing. Words
					// after args[1] are ignored, so "/nick Bob Cool Guy" stores "Cool".
					setPlayerNick(sender ,args[0], args[0]);
				} else {
					setPlayerNick(sender ,args[0], args[1]);
				}
			}
		}
	}
	
	/**
	 * Returns the stored string with its & codes untranslated. If chat.nickname is unset, it
	 * returns the name it was given.
	 */
	public static String getPlayerNick(String player) {
		FileConfiguration fileConfig;
		fileConfig = Configurations.getPlayerConfig(player);
		if(fileConfig.getString("chat.nickname") != null) {
			return fileConfig.getString("chat.nickname");
		}
		return player;
	}
	
	/**
	 * The comparison ignores case, so "steve" for player "Steve" stores "Steve", which is the
	 * exact account name.
	 */
	public static void setPlayerNick(String player, String message) {
		String nick = message;
		FileConfiguration fileConfig;
		if(player.equalsIgnoreCase(message)) {
			nick = player;
		}
		fileConfig = Configurations.getPlayerConfig(player);
		fileConfig.set("chat.nickname", nick);
		// Only an online player has the nickname applied and is notified here. An offline player
		// only has the stored value changed.
		if(Bukkit.getPlayer(player) != null) {
			activateNickName(Bukkit.getPlayer(player));
		}
	}
	
	private static void setPlayerNick(CommandSender sender, String player, String message) {
		Messages.sendMessage(Messages.NickOther, sender);
		setPlayerNick(player, message);
	}
	
	/**
	 * Both the display name and the Nick message argument use the stored nickname with & replaced
	 * by §. The nickname is re-read from the config for each use.
	 */
	@SuppressWarnings("deprecation")
	public static void activateNickName(Player p) {
		p.setDisplayName(getPlayerNick(p.getName()).replace("&", "§"));
		String[] args = {getPlayerNick(p.getName()).replace("&", "§")};
		// No Command object is passed, only the label "nick". args[0] carries the coloured
		// nickname for the template.
		Messages.sendMessage(Messages.Nick, p, null, "nick", args);
	}
	
	private static void activateNickName(CommandSender sender, Player p, String message) {
		
	}

	/**
	 * Writes to chat.nickname, which getPlayerNick reads back.
	 */
	public static void setPlayerNick(Player p, String message) {
		// The raw text, including & codes, is what gets stored. The § translation happens only
		// when it is displayed.
		FileConfiguration fileConfig;
		fileConfig = Configurations.getPlayerConfig(p.getName());
		fileConfig.set("chat.nickname", message);
		setNick(p, message);
		String[] args = {message.replace("&", "§")};
		Messages.sendMessage(Messages.Nick, p, null, "nick", args);
	}
	
	/**
	 * Changes only the display name and sends a Nick message. It writes nothing to the config.
	 */
	@SuppressWarnings("deprecation")
	public static void setNick(Player p, String message) {
		p.setDisplayName(message.replace("&", "§"));
		String[] args = {message.replace("&", "§")};
		Messages.sendMessage(Messages.Nick, p, null, "nick", args);
	}

	/**
	 * Stores and applies the nickname through setPlayerNick(Player,String), then tells the sender
	 * with args {target name, coloured nickname}.
	 */
	private static void setNick(Player p, CommandSender sender, String message) {
		setPlayerNick(p, message);
		String[] args = {p.getName(), message.replace("&", "§")};
		Messages.sendMessage(Messages.NickOther, sender, null, "nick", args);
	}
	
	/**
	 * The argument order here is nickname in args[0] and target player in args[1], the reverse of
	 * commandNickname.
	 */
	public static void nick(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 0) {
			if (sender instanceof Player){
				if(Permissions.getPermission((Player) sender, Permissions.Nick)){
					Messages.sendMessage(Messages.NickUsage, sender, command, label, args);	
				} else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}	
			} else {
				Messages.sendMessage(Messages.NickUsage, sender, command, label, args);
			}
		} else if(args.length == 1) {
			if (sender instanceof Player){
				if(Permissions.getPermission((Player) sender, Permissions.Nick)){
					nickPlayer((Player) sender, args[0]);
					Messages.sendMessage(Messages.Nick, sender, command, label, args);
				} else {
					Messages.sendMessage(Messages.Permissions, sender, command, label, args);
				}
			} else {
				Messages.sendMessage(Messages.NickUsage, sender, command, label, args);
			}
		} else {
			// Applies to two or more arguments. args[1] must be an online player's name, otherwise
			// the sender gets InvalidPlayer.
			if(Bukkit.getPlayer(args[1]) != null) {
				if (sender instanceof Player){
					if(Permissions.getPermission((Player) sender, Permissions.NickOther)){
						nickPlayer((Bukkit.getPlayer(args[1])), args[0]);
						Messages.sendMessage(Messages.NickOther, sender, command, label, args);
						Messages.sendMessage(Messages.Nick, (Bukkit.getPlayer(args[1])), command, label, args);	
					} else {
						Messages.sendMessage(Messages.Permissions, sender, command, label, args);
					}
				} else {
						// The console changes another player's nickname without any message to
						// either side.
						nickPlayer((Bukkit.getPlayer(args[1])), args[0]);
				}	
			}else {
				Messages.sendMessage(Messages.InvalidPlayer, sender, command, label, args);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void nickPlayer(Player player, String name) {
		
	}
}
