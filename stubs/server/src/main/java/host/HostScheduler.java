// Console host: plays the server's part for the stand-in; the scheduler, running sync and "async" tasks on the host's tick loop.
package host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class HostScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    private final class Task implements BukkitTask {
        final int id = nextId++;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.owner = owner; this.runnable = runnable; this.period = period;
            nextRun = currentTick + Math.max(delay, 1);
        }

        @Override
        public void cancel() { cancelTask(id); }
    }

    private synchronized Task add(Plugin plugin, Runnable r, long delay, long period) {
        if (plugin == null || !plugin.isEnabled()) throw new IllegalArgumentException("Plugin attempted to register task while disabled");
        Task t = new Task(plugin, r, delay, period);
        tasks.add(t);
        return t;
    }

    /** Advances one tick: runs every task due at its start, in order of due tick and id. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task t : tasks) if (!t.cancelled && t.nextRun <= currentTick) due.add(t);
            due.sort(Comparator.<Task>comparingLong(t -> t.nextRun).thenComparingInt(t -> t.id));
        }
        for (Task t : due) {
            if (t.cancelled) continue;
            try {
                t.runnable.run();
            } catch (Throwable e) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception", e);
            }
            synchronized (this) {
                if (t.period > 0 && !t.cancelled) t.nextRun = currentTick + t.period; else tasks.remove(t);
            }
        }
    }

    /** True while a one-shot task is waiting (repeating timers do not count). */
    public synchronized boolean hasPending() {
        for (Task t : tasks) if (!t.cancelled && t.period < 0) return true;
        return false;
    }

    public synchronized void clear() { tasks.clear(); }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }

    /**
     * Both async methods queue onto the tick loop and run on its thread alongside sync tasks,
     * unlike Bukkit, which runs them on worker threads.
     */
    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(period, 1)); }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(period, 1)); }

    synchronized void cancelTask(int taskId) {
        tasks.removeIf(t -> {
            if (t.id == taskId) t.cancelled = true;
            return t.id == taskId;
        });
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> {
            if (t.owner == plugin) t.cancelled = true;
            return t.owner == plugin;
        });
    }
}
