/*
 * Each constant names a text under "Messages." in the messages config, looked up by the constant's
 * own name. getMessage loads the text, replaces {servername} and translates '&' color codes,
 * replaces {player} with the sender's name and, for a Player with PlaceholderAPI enabled, expands
 * its placeholders. The label and argument overloads then fill {label} and {0}, {1} and so on, and
 * the sendMessage overloads send the result to the sender. PlaceholderAPI runs before the label
 * and arguments go in, so placeholders inside an argument stay unexpanded.
 */
package com.aldevik.spigot.xthentication;

import com.aldevik.spigot.xthentication.methods.Configurations;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Messages {
	MessageOfTheDay,
	PluginEnable,
	PluginDisable,
	
	JoinMessage,
	LeaveMessage,
	
	Permissions,
	NotEnoughArguments,
	DeathMessage,
	
	InvalidUsage,
	InvalidPlayer,
	InvalidWorld,
	PlayerOnlyCommand, 
	
	Register, RegisterSuccess, RegisterRequirered, RegisterConfirmPassword,
	Login, LoginSuccess, InvalidPassword,LoginRequirered,
	LogoutSuccess,
	ChangepasswordUsage, ChangepasswordSuccess,
	AdminCommands, 
	ForceLoginUsage, ForceLoginSuccess, ForceLoginSuccessUser,
	ForceLogoutUsage, ForceLogoutSuccess, ForceLogoutSuccessUser,
	ForceChangepasswordUsage,ForceChangepasswordSuccess,
	
	KickMessage,
	;
	
	/**
	 * Appends a space after every argument, so {"a", "b"} gives "a b " with a trailing space, and
	 * an empty array gives "".
	 */
	public static String setMessageFromArgs(String[] args) {
		String message = "";
		for(int i=0; i<args.length; i++) {
			message += args[i] + " ";
		}
		return message;
	}	
	
	/**
	 * The command is passed through, but no getMessage overload reads it.
	 */
	public static void sendMessage(Messages message, CommandSender sender, Command command, String label, String[] args) {
		sender.sendMessage(getMessage(message, sender, command, label, args));
	}
	
	public static void sendMessage(Messages message, CommandSender sender, String label, String[] args) {
		sender.sendMessage(getMessage(message, sender, null, label, args));
	}
	
	public static void sendMessage(Messages message, CommandSender sender, String label) {
		sender.sendMessage(getMessage(message, sender, null, label));
	}
	
	public static void sendMessage(Messages message, CommandSender sender) {
		sender.sendMessage(getMessage(message, sender));
	}
	
	public static String getMessage(Messages message, CommandSender sender, Command command, String label) {
		String text = getMessage(message, sender);
		text = setLabel(text, label);
		return text;
	}
	
	public static String getMessage(Messages message, CommandSender sender, Command command, String label, String[] args) {
		String text = getMessage(message, sender);
		text = setLabel(text, label);
		text = setArgs(text, args);
		return text;
	}
	
	public static String getMessage(Messages message, CommandSender sender) {
		String text = getConfigMessage(message);
		
		text = setColors(text);
		text = setSender(text, sender);
		
		// Console and command-block senders skip PlaceholderAPI and get only colors, {servername}
		// and {player} filled in.
		if(sender instanceof Player && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			return PlaceholderAPI.setPlaceholders((Player) sender, text);
		}
		
		return text;
	}
	
	public static String getMessage(Messages message) {
		String text = getConfigMessage(message);
		
		text = setColors(text);
		
		return text;
	}
		
	public static String setSender(String message, CommandSender sender) {
		return message.replace("{player}", sender.getName());
	}
	
	public static String setSender(String message, String sender) {
		return message.replace("{player}", sender);
	}
	
	/**
	 * {servername} is replaced before the '&' codes are translated, so '&' codes inside the server
	 * name are turned into colors as well.
	 */
	public static String setColors(String message) {
		
		message = message.replace("{servername}", Bukkit.getServerName());
			
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	public static String setLabel(String message, String label) {
		return message.replace("{label}", label);
	}
	
	/**
	 * Replaces {i} with args[i] in index order. With {"{1}", "x"}, {0} becomes "{1}", and the next
	 * pass turns that into "x". Placeholders past the array length stay as written.
	 */
	public static String setArgs(String message, String[] args) {		
		for(int i=0; i<args.length; i++) {
			message = message.replace("{" + i + "}", args[i]);
		}
		return message;
	}
	
	private static String getConfigMessage(Messages message) {
		// The key comes from the constant name, for example "Messages.LoginSuccess", so renaming a
		// constant changes the key that is read.
		return Configurations.getConfig("messages").getString("Messages." + message.toString());
	}
	
}
