// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.command;

import org.bukkit.Server;

/** Whoever runs a command: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);

	Server getServer();
}
