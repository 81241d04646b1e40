/*
 * Keeps a single spawn point in the "spawn" configuration, under spawn.world, x, y, z, yaw and
 * pitch. Each coordinate getter returns Double.NaN when its key is absent, so callers can tell
 * "unset" apart from a real 0.0. getWorld has no such check and returns whatever getString gives
 * for a missing key.
 */
package com.aldevik.spigot.xssentials.api;

import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.configuration.file.FileConfiguration;

public class Spawn {

    /**
     * Fetched once at class load and shared by every method, so all reads and writes go through
     * this one object.
     */
    private static FileConfiguration spawn = Configurations.getConfig("spawn");

    public static double getX() {
	if (spawn.contains("spawn.x")) {
	    return spawn.getDouble("spawn.x");
	}
	// NaN never equals anything, itself included, so callers must test the result with
	// Double.isNaN rather than ==.
	return Double.NaN;
    }

    public static double getY() {
	if (spawn.contains("spawn.y")) {
	    return spawn.getDouble("spawn.y");
	}
	return Double.NaN;
    }

    public static double getZ() {
	if (spawn.contains("spawn.z")) {
	    return spawn.getDouble("spawn.z");
	}
	return Double.NaN;
    }

    public static double getYaw() {
	if (spawn.contains("spawn.yaw")) {
	    return spawn.getDouble("spawn.yaw");
	}
	return Double.NaN;
    }

    public static double getPitch() {
	if (spawn.contains("spawn.pitch")) {
	    return spawn.getDouble("spawn.pitch");
	}
	return Double.NaN;
    }

    public static String getWorld() {
	return spawn.getString("spawn.world");
    }

    /**
     * Writes only the world and position, so any yaw and pitch stored earlier are left as they
     * were.
     */
    public static void setSpawn(String worldName, double x, double y, double z) {
	spawn.set("spawn.world", worldName);
	spawn.set("spawn.x", x);
	spawn.set("spawn.y", y);
	spawn.set("spawn.z", z);
    }

    /**
     * Yaw and pitch come in as floats after the position is written; the getters read them back as
     * doubles.
     */
    public static void setSpawn(String worldName, double x, double y, double z,
	    float yaw, float pitch) {
	setSpawn(worldName, x, y, z);
	spawn.set("spawn.yaw", yaw);
	spawn.set("spawn.pitch", pitch);
    }

}
