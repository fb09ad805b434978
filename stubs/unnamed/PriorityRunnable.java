package unnamed;

import android.os.Process;

/**
 * Stand-in for play-services-basement's prioritized runnable (util.concurrent.zza, not public in
 * 17.0.0): sets the thread priority, then runs the wrapped work.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
