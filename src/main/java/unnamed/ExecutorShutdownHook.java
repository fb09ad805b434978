/*
 * Runnable for a shutdown hook. It first tells the executor to refuse new tasks and finish queued
 * work, then waits up to timeout in unit. If the wait runs out or is interrupted, it calls
 * shutdownNow, which interrupts running tasks. name appears only in log lines.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shuts an executor down at JVM exit: queued work gets up to the given time, then whatever still
 * runs is interrupted.
 */
public final class ExecutorShutdownHook implements Runnable {

    public final String name;
    public final ExecutorService executor;
    public final long timeout;
    public final TimeUnit unit;

    public ExecutorShutdownHook(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            Log.d(Logger2.TAG, "Executing shutdown hook for " + name);
            executor.shutdown();
            // false means the timeout passed with tasks still running.
            if (!executor.awaitTermination(timeout, unit)) {
                Log.d(Logger2.TAG, name + " did not shut down in the allocated time. Requesting immediate shutdown.");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            Log.d(Logger2.TAG, "Interrupted while waiting for " + name + " to shut down. Requesting immediate shutdown.");
            executor.shutdownNow();
        }
    }
}
