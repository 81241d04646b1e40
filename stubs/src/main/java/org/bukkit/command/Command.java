// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/** A command that a plug-in declares in its plugin.yml, with its aliases. */
public class Command {
	private final String name;
	private final List<String> aliases;
	private final Plugin plugin;

	public Command(String name, List<String> aliases, Plugin plugin) {
		this.name = name;
		this.aliases = aliases;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
