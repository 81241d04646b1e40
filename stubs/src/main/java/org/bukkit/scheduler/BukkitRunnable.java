// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that schedules itself. */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		return task;
	}

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
		return task;
	}

	public synchronized void cancel() {
		// Unscheduled, nothing happens, where Bukkit throws.
		if (task != null) {
			task.cancel();
		}
	}
}
