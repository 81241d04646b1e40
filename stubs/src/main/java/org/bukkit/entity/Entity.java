// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Something in a world. */
public interface Entity extends CommandSender {
	UUID getUniqueId();

	Location getLocation();

	World getWorld();
}
