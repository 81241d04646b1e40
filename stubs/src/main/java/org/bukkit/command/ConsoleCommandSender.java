// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.command;

import org.bukkit.Server;

/** The server console: it may do everything, and what it is sent is printed as [console]. */
public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		server.print("console", message);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public Server getServer() {
		return server;
	}
}
