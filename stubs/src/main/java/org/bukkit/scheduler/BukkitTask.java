// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.scheduler;

/** A scheduled task: it runs once its delay has passed, then every period ticks if it has one. */
public class BukkitTask {
	final Runnable task;
	final long period;
	long nextRun;
	private boolean cancelled;

	BukkitTask(Runnable task, long nextRun, long period) {
		this.task = task;
		this.nextRun = nextRun;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
