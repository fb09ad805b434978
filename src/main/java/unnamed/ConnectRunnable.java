/*
 * Runs when a service connection arrives: under the owner's lock it clears the connecting flag
 * and, only if the binder has no service yet, stores the given service and lets the binder react
 * to it.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Stores the connected service on the binder unless it is already connected.
 */
public final class ConnectRunnable implements Runnable {
    public final ConnectionHolder owner;
    public final MeasurementService result;

    public ConnectRunnable(ConnectionHolder owner, MeasurementService result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (owner) {
            owner.connecting = false;
            if (!owner.binder.isConnected()) {
                owner.binder.getLogger().verbose.log("Connected to service");
                ComponentBinder
                        binder = owner.binder;
                MeasurementService onDone = result;
                binder.checkThread();
                Preconditions.checkNotNull(onDone);
                // The service is assigned before onServiceSet and drainQueue, so both run with it
                // in place; a result arriving for an already connected binder is dropped.
                binder.service = onDone;
                binder.onServiceSet();
                binder.drainQueue();
            }
        }
    }
}
