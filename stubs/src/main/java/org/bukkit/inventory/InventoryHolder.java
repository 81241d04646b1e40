// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.inventory;

/** Whoever owns an inventory. */
public interface InventoryHolder {
	Inventory getInventory();
}
