/*
 * Records the sending player's position as the server spawn in the "spawn" configuration. It
 * stores the world name, the x, y and z coordinates, pitch and yaw under "spawn.*" keys, then
 * confirms with SpawnSet.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commandsetspawn extends CommandHandler {
	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		// Arguments are ignored, so "/setspawn anything" acts exactly like "/setspawn".
		run(server, sender, label);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		// The console has no location to record, so only players get past this check.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}

		if (!Permissions.getPermission((Player) sender, Permissions.SpawnSet)) { return; }
		FileConfiguration config = Configurations.getConfig("spawn");
		Player player = (Player) sender;
		// The world is stored by name rather than as an object, so it is looked up again whenever
		// the spawn is read.
		config.set("spawn.world", player.getWorld().getName());
		config.set("spawn.x", player.getLocation().getX());
		config.set("spawn.y", player.getLocation().getY());
		config.set("spawn.z", player.getLocation().getZ());
		config.set("spawn.pitch", player.getLocation().getPitch());
		config.set("spawn.yaw", player.getLocation().getYaw());
		Messages.sendMessage(Messages.SpawnSet, sender, label);
	}
}
