// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on their ticks; time moves only when the server ticks. */
public class BukkitScheduler {

    private static final class Task {
        final Plugin plugin;
        final Runnable task;
        final long period;
        long due;

        Task(Plugin plugin, Runnable task, long due, long period) {
            this.plugin = plugin;
            this.task = task;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    /**
     * Unlike Bukkit, this returns no BukkitTask, so a timer can only be stopped through
     * cancelTasks.
     */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, now + Math.max(delay, 1), Math.max(period, 1)));
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, now + Math.max(delay, 1), 0));
    }

    public void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

    /** Moves time on by n ticks, running each task that falls due. */
    public void tick(long n) {
        for (long i = 0; i < n; i++) {
            now++;
            for (Task t : new ArrayList<>(tasks)) {
                if (t.due <= now && tasks.contains(t)) {
                    if (t.period > 0) {
                        t.due += t.period;
                    } else {
                        tasks.remove(t);
                    }
                    try {
                        t.task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
