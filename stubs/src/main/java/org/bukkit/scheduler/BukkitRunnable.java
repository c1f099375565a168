// Stand-in for the Bukkit server API (see README): a task the server runs on the ticks it asks for.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long nextTick;
	private long period;
	private boolean cancelled;

	/** Runs the task delay ticks from now, then every period ticks until cancel(). */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.nextTick = Bukkit.getServer().getCurrentTick() + delay;
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Host side: whether the task runs on this tick. */
	public boolean isDue(long tick) {
		if (tick < nextTick)
			return false;
		nextTick += period;
		return true;
	}
}
