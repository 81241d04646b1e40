/*
 * Shortcut for creative mode that builds Commandgamemode args. Permissions, target lookup and
 * messages all come from that class.
 */
package com.aldevik.spigot.xssentials.commands;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Commandgmc extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
		// Only args[0] is kept as the target name, and any further arguments are dropped.
		args = new String[] {"creative", args[0]};
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, args);
	}

	@Override
	protected void run(Server server, CommandSender sender, String label) {
		final String[] args = {"creative"};
		Commandgamemode gamemodecmd = new Commandgamemode();
		gamemodecmd.run(server, sender, label, args);
	}

}
