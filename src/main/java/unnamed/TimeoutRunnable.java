/*
 * Captures a time value when built and passes it to the owner's handleTime when run.
 */
package unnamed;

public final class TimeoutRunnable implements Runnable {
    public final TimedService owner;
    public final long time;

    public TimeoutRunnable(TimedService owner, long time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        owner.handleTime(time);
    }
}
