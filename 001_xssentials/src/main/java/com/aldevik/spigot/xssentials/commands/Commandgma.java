/*
 * Shortcut for adventure mode that passes "adventure" and an optional target name to
 * Commandgamemode. Commandgamemode handles permissions, lookup and messages.
 */
package com.aldevik.spigot.xssentials.commands;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Commandgma extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// Only the first argument is kept as the target. With a target, Commandgamemode checks
		// GamemodeOthers for players.
		final String[] gamemodeArgs = { "adventure", args[0] };
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, gamemodeArgs);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		final String[] args = { "adventure" };
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, args);
	}

}
