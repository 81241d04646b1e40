/*
 * Handles the spawn command, which teleports a player to the stored spawn through
 * User.teleportToSpawn. The bare form moves the sender. The one-name form moves an online player
 * and needs the SpawnOthers permission. A false result from the teleport is reported as
 * SpawnNotSet.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandspawn extends CommandHandler {
	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// Sending someone else to spawn uses its own permission, separate from the bare form's
		// Spawn permission.
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpawnOthers)) { return; }
		Player player = Bukkit.getPlayer(args[0]);
		// Only online players can be moved; an offline or unknown name gives InvalidPlayer.
		if (player == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		User user = new User(player.getName());
		if (!user.teleportToSpawn()) {
			Messages.sendMessage(Messages.SpawnNotSet, sender, label, args);
			return;
		}
		Messages.sendMessage(Messages.SpawnTPOther, sender, label, args);
		// The sender gets SpawnTPOther and the moved player gets SpawnTP. Neither is sent when the
		// spawn is missing.
		Messages.sendMessage(Messages.SpawnTP, player, label, args);

	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		// The no-argument form checks the self-spawn permission.
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Spawn)) { return; }
		// A non-player has nothing to teleport, so it only receives the usage text.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.SpawnUsage, sender, label);
			return;
		}
		User user = new User(sender.getName());
		if (!user.teleportToSpawn()) {
			Messages.sendMessage(Messages.SpawnNotSet, sender, label);
			return;
		}
		Messages.sendMessage(Messages.SpawnTP, sender, label);
	}
}
