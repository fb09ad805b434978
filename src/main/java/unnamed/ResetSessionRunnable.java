/*
 * Sets d on the owner's c to null and then calls its z, in that order.
 */
package unnamed;

public final class ResetSessionRunnable implements Runnable {
    public final wo0 owner;

    public ResetSessionRunnable(wo0 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        io0 service = this.owner.c;
        service.d = null;
        service.z();
    }
}
