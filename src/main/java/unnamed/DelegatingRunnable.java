/*
 * When run, calls runPending on the owner's service, so pending work runs on whatever thread
 * executes this runnable.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final TaskOwner owner;
    public final boolean flag;

    public DelegatingRunnable(TaskOwner owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.service.runPending();
    }
}
