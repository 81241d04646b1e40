/*
 * Runs custom commands defined in the customcommands config by intercepting commands before Bukkit
 * dispatches them. The config and its top-level key set are held in static fields loaded at class
 * initialisation, and setDefaultConfig replaces both. For each command, a muted player using a
 * label on the disallowed list is blocked, and any command other than /afk or /xssentials:afk
 * clears AFK. Each custom entry whose "command" value matches the label cancels the event, then
 * checks permission, price and argument count in that order. If all pass, executeCommand charges
 * the price and runs the entry's list.
 */
package com.aldevik.spigot.xssentials.events;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;
import com.aldevik.spigot.xssentials.Xssentials;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventOnPlayerCommand implements Listener{
	private static FileConfiguration commandsConfig = Configurations.getConfig("customcommands");
	/**
	 * Each top-level key is one custom command id, and its settings sit under "<id>.command",
	 * "<id>.price" and so on.
	 */
	private static Set<String> commands = commandsConfig.getConfigurationSection("").getKeys(false);
	
	/**
	 * Writes the bundled customcommands.yml when the configuration holds no custom command, and
	 * says whether it did.
	 */
	public static boolean setDefaultConfig(){
		// Acts only when no command is defined. saveResource with true overwrites the file, and
		// both static fields are then reloaded so lookups use the new contents.
		if (!commands.isEmpty())
			return false;
		Xssentials main = Xssentials.getPlugin(Xssentials.class);
		main.saveResource("customcommands.yml", true);
		commandsConfig = YamlConfiguration.loadConfiguration(new File(main.getDataFolder(), "customcommands.yml"));
		commands = commandsConfig.getConfigurationSection("").getKeys(false);
		return true;
	}
	
	@EventHandler
	public static void onPlayerCommand(PlayerCommandPreprocessEvent event){
		FileConfiguration playerConfig = Configurations.getPlayerConfig(event.getPlayer().getName());
		User user = new User(event.getPlayer().getName());
		if (user.isMuted()){
			// The label keeps its slash, e.g. "/msg bob hi" gives "/msg". The disallowed list is
			// matched exactly and case-sensitively by List.contains, so entries need the slash
			// too.
			String[] commandBreakdown = event.getMessage().split(" ");
			String label = commandBreakdown[0];
			if (Configurations.getConfig("config").getStringList("disallowed-commands-on-mute").contains(label)){
				Messages.sendMessage(Messages.MuteCannotChat, event.getPlayer());
				event.setCancelled(true);
				return;
			}
		}
		if (playerConfig.getBoolean("afk") && (!event.getMessage().toLowerCase().startsWith("/afk") && !event.getMessage().toLowerCase().startsWith("/xssentials:afk"))){
			new User(event.getPlayer().getName()).setAFK(false);
		}
		for(String command : commands) {
			// Example: "/warp home now" gives the label "/warp" and the args ["home", "now"].
			String[] commandBreakdown = event.getMessage().split(" ");
			String label = commandBreakdown[0];
			String[] args = new String[commandBreakdown.length - 1];
			for(int i = 0; i < commandBreakdown.length - 1; i++) {
				args[i] = commandBreakdown[i + 1];
			}
			// The configured "command" value is compared with the slash-including label, ignoring
			// case.
			if(label.equalsIgnoreCase(commandsConfig.getString(command + ".command"))) {
				// Cancelled as soon as the label matches, so the original command never runs, even
				// when a check below fails.
				event.setCancelled(true);
				int argsNeeded = 0;
				double price = 0;
				String permission = "";
				String missingPermission = "";
				String paymentMessage = "";
				String argsMessage = "";
				String commandUsage = "";
				// Only a positive price is used; a zero, negative or missing price leaves the
				// price at 0.
				if(Integer.toString(commandsConfig.getInt(command+".price")) != null && commandsConfig.getInt(command+".price") > 0){
					price = commandsConfig.getInt(command+".price");
				}
				if(Integer.toString(commandsConfig.getInt(command+".required-args")) != null && commandsConfig.getInt(command+".required-args") > 0){
					argsNeeded = commandsConfig.getInt(command+".required-args");
				}
				if(commandsConfig.getString(command+".permission") != null){
					permission = commandsConfig.getString(command+".permission");
				}
				if(commandsConfig.getString(command+".missing-permission") != null){
					// Config messages get "&" colour conversion plus {player}, {permission},
					// {price} and {args} placeholders.
					missingPermission = commandsConfig.getString(command + ".missing-permission").replace("&", "§").replace("{player}", event.getPlayer().getDisplayName()).replace("{permission}", permission);
				}
				if(commandsConfig.getString(command+".pay-message") != null){
					paymentMessage = commandsConfig.getString(command + ".pay-message").replace("&", "§").replace("{player}", event.getPlayer().getDisplayName()).replace("{price}", Double.toString(price));
				}
				if(commandsConfig.getString(command+".args-message") != null){
					argsMessage = commandsConfig.getString(command + ".args-message").replace("&", "§").replace("{player}", event.getPlayer().getDisplayName()).replace("{args}", Integer.toString(argsNeeded));
				}
				if(commandsConfig.getString(command+".command-usage") != null){
					commandUsage = commandsConfig.getString(command + ".command-usage").replace("&", "§").replace("{player}", event.getPlayer().getDisplayName()).replace("{args}", Integer.toString(argsNeeded)).replace("{price}", Double.toString(price)).replace("{permission}", permission);
				}
				// An empty permission means no permission check.
				if(permission.length() > 0){
					if(!Permissions.getPermission(event.getPlayer(), permission)){
						if(missingPermission.length() > 0){
							event.getPlayer().sendMessage(missingPermission);
						}
						else {
							Messages.sendMessage(Messages.Permissions, event.getPlayer());
						}
						return;
					}
				}
				if(price > 0){
					// The player's balance is read through Econ's economy, and a balance equal to
					// the price is enough.
					if(Econ.getEconomy().getBalance(event.getPlayer().getName()) < price){
						if(paymentMessage.length() > 0){
							event.getPlayer().sendMessage(paymentMessage);
						}
						else {
							Messages.sendMessage(Messages.InsufficientFunds, event.getPlayer());
						}
						return;
					}
				}
				// Example: with required-args 2, "/cmd a" gives 1 arg, so the args message and the
				// usage are sent and nothing runs.
				if(args.length < argsNeeded){
					if(argsMessage.length() > 0){
						event.getPlayer().sendMessage(argsMessage);
					}
					else {
						Messages.sendMessage(Messages.NotEnoughArguments, event.getPlayer());
					}
					if(commandUsage.length() > 0){
						event.getPlayer().sendMessage(commandUsage);
					}
					return;
				}
				// The loop keeps going after a match, so several ids sharing one command value
				// each run.
				executeCommand(event.getPlayer(), getList(command), label, args, price);
			}
		}
	}
	private static List<String> getList(String command){
		return commandsConfig.getStringList(command + ".list");
	}
	/**
	 * The price is withdrawn before any list entry runs.
	 */
	private static void executeCommand(Player player, List<String> commandList, String label, String[] args, Double price){
		if(price > 0){
			Econ.getEconomy().withdrawPlayer(player.getName(), price);
		}
		for(String command : commandList){
			int requirementArgs = 0;
			// "{0}", "{1}" and so on are replaced by the matching args. For example,
			// "console:/give {0} diamond" with args ["Alex"] becomes "console:/give Alex diamond",
			// and placeholders with no matching arg stay as they are.
			for (int i = 0; i < args.length; ++i) {
				command = command.replace("{" + i + "}", args[i]);
            }
			command = command.replace("&", "§");
			if(args.length >= requirementArgs){
				// "console:/" entries run as the console and "player:/" entries run as the player,
				// each with that prefix removed. Any other entry is sent to the player as a chat
				// message.
				if(command.startsWith("console:")){
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("console:/", ""));
				}
				else if(command.startsWith("player:")) {
					Bukkit.dispatchCommand(player, command.replace("player:/", ""));
				}
				else {
					player.sendMessage(command);
				}
			}
		}
	}
}
