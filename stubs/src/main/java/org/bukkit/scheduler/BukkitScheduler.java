// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks as ticks pass; time only moves when the server is told that ticks passed. */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	/** A period of 0 or less runs the task once. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// Bukkit servers repeat a period of 0 every tick, but here it runs once.
		BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(0, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/** Lets ticks pass one at a time, running each task that is due. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<>(tasks)) {
				if (!task.isCancelled() && task.nextRun <= currentTick) {
					task.task.run();
					if (task.period > 0) {
						task.nextRun = currentTick + task.period;
					} else {
						task.cancel();
					}
				}
			}
			tasks.removeIf(BukkitTask::isCancelled);
		}
	}
}
