// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

/** A place in a world, with the direction one faces there. */
public class Location {
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	/**
	 * Bukkit's own Location prints as Location{world=…,x=…}; this stub prints the world name, x y
	 * z, yaw and pitch.
	 */
	@Override
	public String toString() {
		return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
