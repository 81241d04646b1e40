/*
 * Shortcut for spectator mode that builds Commandgamemode args. Permissions, target lookup and
 * messages all come from that class.
 */
package com.aldevik.spigot.xssentials.commands;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Commandgmsp extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// Only args[0] is kept as the target name. With a target, players need GamemodeOthers.
		args = new String[] {"spectator", args[0]};
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, args);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		final String[] args = {"spectator"};
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, args);
	}

}
