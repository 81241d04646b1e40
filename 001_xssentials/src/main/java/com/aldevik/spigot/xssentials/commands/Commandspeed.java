/*
 * Handles the speed command, which sets a player's fly or walk speed. run counts the arguments and
 * routes the call to speedSelf or speedOther. Each checks the permission for the chosen mode,
 * parses and bounds the value with getSpeed, and stores it through a User under the lowercase mode
 * name. Only Player senders are checked against permissions.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.User;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandspeed extends CommandHandler {
	/**
	 * FLY and WALK name the two speeds that can be set. NONE marks any other word, which leads to
	 * the usage message.
	 */
	private static enum Mode {
		FLY, WALK, NONE;
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Speed)) { return; }
		Messages.sendMessage(Messages.SpeedUsage, sender, label);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label, String[] args) {
		if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Speed)) { return; }
		// A non-player with two or fewer arguments has no speed of its own to change, so it only
		// gets the usage text.
		if (!(sender instanceof Player) && args.length <= 2) {
			run(server, sender, label);
			return;
		}

		// The arguments are mode, speed and target player, in that order. Three or more arguments
		// go to speedOther, two go to the mode-aware speedSelf, and one goes to the speed-only
		// speedSelf.
		if (args.length >= 3) {
			speedOther(server, sender, label, args);
		} else if (args.length == 2) {
			speedSelf(server, sender, label, args, true);
		} else {
			speedSelf(server, sender, label, args);
		}
	}

	// Only a speed was given: pick the mode from whether the player is flying
	private void speedSelf(Server server, CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			Messages.sendMessage(Messages.SpeedUsage, sender, label, args);
			return;
		}
		if (!Permissions.getPermission((Player) sender, Permissions.Speed)) { return; }
		// The single value is rewrapped with a mode word and fed back through run, so it reaches
		// the two-argument speedSelf and its mode permission check. For example, a flying player
		// typing "/speed 2" continues as {"fly", "2"}.
		if (((Player) sender).isFlying()) {
			run(server, sender, label, new String[] { "fly", args[0] });
		} else {
			run(server, sender, label, new String[] { "walk", args[0] });
		}
	}

	private void speedSelf(Server server, CommandSender sender, String label, String[] args, boolean type) {
		// Each mode has its own permission. A word that is neither fly nor walk gets the usage
		// text after the general Speed check.
		if (getMode(args[0]) == Mode.FLY) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpeedFly)) { return; }
		} else if (getMode(args[0]) == Mode.WALK) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpeedWalk)) { return; }
		} else {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.Speed)) { return; }
			Messages.sendMessage(Messages.SpeedUsage, sender, label, args);
			return;
		}
		Float speed;
		try {
			// A value that does not parse as a float throws NumberFormatException here, and the
			// sender gets the usage message.
			speed = getSpeed(args[1]);
		} catch (NumberFormatException exception) {
			Messages.sendMessage(Messages.SpeedUsage, sender, label, args);
			return;
		}
		User user = new User(sender.getName());
		// The mode is passed as lowercase text, "fly" or "walk", which is the enum name
		// lowercased.
		user.setSpeed(getMode(args[0]).toString().toLowerCase(), speed);
		Messages.sendMessage(Messages.SpeedChange, sender, label, args);

	}

	private void speedOther(Server server, CommandSender sender, String label, String[] args) {
		// This is the same mode dispatch as for oneself, but each branch uses the permission for
		// changing another player.
		if (getMode(args[0]) == Mode.FLY) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpeedFlyOther)) { return; }
		} else if (getMode(args[0]) == Mode.WALK) {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpeedWalkOther)) { return; }
		} else {
			if (sender instanceof Player && !Permissions.getPermission((Player) sender, Permissions.SpeedOther)) { return; }
			Messages.sendMessage(Messages.SpeedUsage, sender, label, args);
			return;
		}
		Float speed;
		try {
			speed = getSpeed(args[1]);
		} catch (NumberFormatException exception) {
			Messages.sendMessage(Messages.SpeedUsage, sender, label, args);
			return;
		}
		// Mode and speed are checked before the target, so a bad value reports usage even when the
		// name is also wrong.
		if (Bukkit.getPlayer(args[2]) == null) {
			Messages.sendMessage(Messages.InvalidPlayer, sender, label, args);
			return;
		}
		User user = new User(args[2]);
		user.setSpeed(getMode(args[0]).toString().toLowerCase(), speed);
		// The target receives SpeedChange and the sender receives SpeedChangeOther.
		Messages.sendMessage(Messages.SpeedChange, Bukkit.getPlayer(args[2]), label, args);
		Messages.sendMessage(Messages.SpeedChangeOther, sender, label, args);
	}

	/**
	 * Matching ignores letter case, so "FLY" and "Walk" are accepted.
	 */
	private Mode getMode(String input) {
		Mode mode = Mode.NONE;
		if (input.equalsIgnoreCase("fly")) {
			mode = Mode.FLY;
		} else if (input.equalsIgnoreCase("walk")) {
			mode = Mode.WALK;
		}
		return mode;
	}

	// Clamps the parsed speed to at most 5
	private float getSpeed(final String input) throws NumberFormatException {
		// Values below -0.001 become 0. For example, "7.5" gives 5.0, "-3" gives 0.0 and "1.5"
		// stays 1.5.
		float speed = Float.parseFloat(input);
		if (speed > 5.0f) {
			return 5.0f;
		} else if (speed < -0.001f) { return 0.0f; }
		return speed;
	}

}
