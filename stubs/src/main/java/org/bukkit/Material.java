// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

/** Kinds of item and block; a subset, enough to hold, wear and store things. */
public enum Material {
	/**
	 * Only a few of Bukkit's materials.
	 */
	AIR, STONE, DIRT, COBBLESTONE, OAK_LOG, OAK_PLANKS, TORCH, CRAFTING_TABLE, CHEST,
	DIAMOND, IRON_INGOT, GOLD_INGOT, EMERALD, COAL, APPLE, BREAD, COOKED_BEEF,
	DIAMOND_SWORD, DIAMOND_PICKAXE, IRON_SWORD, BOW, ARROW,
	LEATHER_HELMET, IRON_HELMET, DIAMOND_HELMET, PUMPKIN, GLASS, WOOL
}
