/*
 * Handles the setwarp command, which creates a warp at the sending player's current location,
 * named by the first argument. The bare form only prints usage. Both forms refuse non-player
 * senders and require the WarpSet permission, and the actual storage is delegated to
 * CommandWarp.setWarp.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandsetwarp extends CommandHandler {
	@Override
	protected void run(final Server server, final CommandSender sender, final String label) {
		// Non-players get PlayerOnlyCommand even for the usage request, because a warp can only be
		// set from a player's location.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label);
			return;
		}
		// A player without WarpSet gets no usage text and no message at all.
		if (!Permissions.getPermission((Player) sender, Permissions.WarpSet)) { return; }
		Messages.sendMessage(Messages.WarpSetUsage, sender, label);
	}

	@Override
	protected void run(final Server server, final CommandSender sender, final String label, final String[] args) {
		// This repeats the player-only check from the bare form, because either overload can be
		// the one invoked.
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.PlayerOnlyCommand, sender, label, args);
			return;
		}
		if (!Permissions.getPermission((Player) sender, Permissions.WarpSet)) { return; }
		// The warp is taken from the sender's own location; only the first argument names it.
		// CommandWarp writes it under "warps.<name>", where /warp, /delwarp and /undelwarp look.
		CommandWarp.setWarp((Player) sender, args[0]);
	}

	private void setWarp(final String name, final Location location) {
		Configurations.getConfig("warps").set(name + ".show", true);
		Configurations.getConfig("warps").set(name + ".world", location.getWorld().getName());
		Configurations.getConfig("warps").set(name + ".x", location.getX());
		Configurations.getConfig("warps").set(name + ".y", location.getY());
		Configurations.getConfig("warps").set(name + ".z", location.getZ());
		Configurations.getConfig("warps").set(name + ".yaw", location.getYaw());
		Configurations.getConfig("warps").set(name + ".pitch", location.getPitch());
		Commandwarp.addWarp(name, location);
	}
}
