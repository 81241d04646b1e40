/*
 * Stores named warps in the "warps" configuration, each under "warps.<name>" with a show flag,
 * world, x, y, z and optionally yaw and pitch. getWarpList is the gate for every getter. An
 * unknown name yields Double.NaN for coordinates, null for the world and false for getDisabled.
 * setWarp creates or overwrites a warp and always marks it shown.
 */
package com.aldevik.spigot.xssentials.api;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

public class Warps {
    /**
     * Fetched once at class load; every getter and setter works on this single shared object.
     */
    private static FileConfiguration warps = Configurations.getConfig("warps");

    public static Set<String> getWarpList() {
	// Empty while no "warps" section exists, for example before the first setWarp.
	if (warps.getConfigurationSection("warps") == null) {
	    return new HashSet<String>();
	}
	// getKeys(false) returns only the direct children of "warps", that is the warp names, not
	// their x, y and z fields.
	return warps.getConfigurationSection("warps").getKeys(false);
    }

    public static double getX(String warpName) {
	// Each getter rebuilds the name set through getWarpList before reading, so every lookup
	// rescans the section.
	if (getWarpList().contains(warpName)) {
	    // A warp that is listed but lacks this field returns getDouble's default of 0.0, not NaN.
	    return warps.getDouble("warps." + warpName + ".x");
	}
	return Double.NaN;
    }

    public static double getY(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return warps.getDouble("warps." + warpName + ".y");
	}
	return Double.NaN;
    }

    public static double getZ(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return warps.getDouble("warps." + warpName + ".z");
	}
	return Double.NaN;
    }

    public static double getYaw(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return warps.getDouble("warps." + warpName + ".yaw");
	}
	return Double.NaN;
    }

    public static double getPitch(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return warps.getDouble("warps." + warpName + ".pitch");
	}
	return Double.NaN;
    }

    public static String getWorld(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return warps.getString("warps." + warpName + ".world");
	}
	// Null for a warp that does not exist. A listed warp without a world also yields getString's
	// null.
	return null;
    }

    /**
     * The opposite of the "show" key that /delwarp clears (a warp without "show" is disabled, as
     * /warp treats it); returns false for unknown warps.
     */
    public static boolean getDisabled(String warpName) {
	if (getWarpList().contains(warpName)) {
	    return !warps.getBoolean("warps." + warpName + ".show");
	}
	return false;
    }

    /**
     * Writing "show" as true first means re-setting a warp whose "show" key was cleared makes it
     * enabled again.
     */
    public static void setWarp(String warpName, String worldName, double x,
	    double y, double z) {
	warps.set("warps." + warpName + ".show", true);
	warps.set("warps." + warpName + ".world", worldName);
	warps.set("warps." + warpName + ".x", x);
	warps.set("warps." + warpName + ".y", y);
	warps.set("warps." + warpName + ".z", z);
    }

    /**
     * Position fields are written through the five-argument overload first; yaw and pitch are
     * added on top.
     */
    public static void setWarp(String warpName, String worldName, double x,
	    double y, double z, float yaw, float pitch) {
	setWarp(warpName, worldName, x, y, z);
	warps.set("warps." + warpName + ".yaw", yaw);
	warps.set("warps." + warpName + ".pitch", pitch);
    }
}
