/*
 * Sets nicknames through CommandNick.setPlayerNick: one argument renames the sender, two rename
 * the named online player and confirm to the sender, and no argument shows usage. Players need
 * Nick, plus NickOther for two arguments, and the console must name a target.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandnick {

	protected void run(Server server, CommandSender sender, String label) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Nick)) {
			return;
		}
		Messages.sendMessage(Messages.NickUsage, sender, label);
	}

	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if(sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Nick)) {
			return;
		}
		if(sender instanceof Player && args.length>1 && !Permissions.getPermission((Player)sender, Permissions.NickOther)) {
			return;
		}
		// The console cannot rename itself, so one argument from it only gets the usage text.
		if(!(sender instanceof Player) && args.length==1) {
			Messages.sendMessage(Messages.NickUsage, sender, label, args);
			return;
		}
		// With two arguments the first one names the target player
		Player player = args.length>1 ? Bukkit.getPlayer(args[0]) : Bukkit.getPlayer(sender.getName());
		
		
		// Only the two-argument form looks up a target; with one argument the target is the
		// sender, who must be a player to get this far.
		if(Bukkit.getPlayer(args[0])==null && args.length>1) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		// The nickname is stored under chat.nickname and shown; the player is told Nick. "off"
		// stores the player's own name.
		if(args.length==1) {
			CommandNick.setPlayerNick(player.getName(), args[0].equalsIgnoreCase("off") ? player.getName() : args[0]);
			return;
		}
		// Words after the second argument are ignored.
		CommandNick.setPlayerNick(player.getName(), args[1].equalsIgnoreCase("off") ? player.getName() : args[1]);
		Messages.sendMessage(Messages.NickOther, sender, label, args);
	}

}
