// Stand-in for Xssentials' stats client, whose stats server cannot be had: it only notes that it started.
package com.aldevik.spigot.xssentials.methods;

import org.bukkit.plugin.java.JavaPlugin;

/** Would send usage stats of the plug-in to a stats server; this stand-in sends nothing. */
public class Metrics {
	public Metrics(JavaPlugin plugin) {
		plugin.getLogger().info("Metrics started (stand-in: no stats are sent)");
	}
}
