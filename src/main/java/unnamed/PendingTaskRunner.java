package unnamed;

/**
 * Runs the update on owner that was deferred by throttling.
 */
public final class PendingTaskRunner implements Runnable {
    public final ThrottledUpdater owner;

    public PendingTaskRunner(ThrottledUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cleared first so the update call below can schedule again.
        owner.scheduled = false;
        // Run the update that was requested while this one was scheduled
        if (this.owner.pending) {
            this.owner.pending = false;
            owner.update(owner.lastArg, owner.lastExtra);
        }
    }
}
