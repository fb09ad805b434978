package unnamed;

/** Stand-in for play-services-measurement's delayed-post runnable (not served at a version whose names match): runs the task's work. */
public final class ScheduledPostRunnable implements Runnable {
    public final DelayedPostTask task;
    public final ServiceContainer host;

    public ScheduledPostRunnable(DelayedPostTask task, ServiceContainer host) {
        this.task = task;
        this.host = host;
    }

    @Override
    public void run() {
        task.performTask();
    }
}
