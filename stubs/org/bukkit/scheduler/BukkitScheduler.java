// Stand-in for the Paper server's scheduler: tasks run on server ticks (20 to a second), which
// tick() advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private static final class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), period));
    }

    /** What the server does for a plug-in it disables. */
    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(t -> t.plugin == plugin);
    }

    /** Runs the given number of ticks, each task when its tick comes. */
    public void tick(long ticks) {
        for (long end = currentTick + ticks; currentTick < end; ) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due != currentTick || !tasks.contains(task)) continue;
                // Period 0 runs once here; Paper repeats such a timer every tick.
                if (task.period > 0) task.due += task.period;
                else tasks.remove(task);
                task.runnable.run();
            }
        }
    }
}
