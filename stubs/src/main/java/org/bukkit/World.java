// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit;

/** A world: its name, its spawn and its time of day in ticks (0 is sunrise, 24000 a full day). */
public class World {
	private final String name;
	private long fullTime;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public long getTime() {
		return fullTime % 24000;
	}

	/** Sets the time of the current day, so days already passed stay counted. */
	public void setTime(long time) {
		// An earlier time moves the clock back here; Bukkit moves it forward instead.
		fullTime = fullTime - getTime() + time;
	}

	public long getFullTime() {
		return fullTime;
	}
}
