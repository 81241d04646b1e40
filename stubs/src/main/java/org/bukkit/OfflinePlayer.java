// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/** A player who may or may not be online. */
public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	Player getPlayer();
}
