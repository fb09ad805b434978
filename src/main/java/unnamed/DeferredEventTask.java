package unnamed;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzh;

/**
 * Adjusts an event for its app and hands it on to the owner's service.
 */
public final class DeferredEventTask implements Runnable {
    public final ServiceContext owner;
    public final zzad event;
    public final zzh request;

    public DeferredEventTask(ServiceContext owner, zzad event, zzh request) {
        this.owner = owner;
        this.event = event;
        this.request = request;
    }

    @Override
    public final void run() {
        // The event returned by adjustEvent, not the stored one, is handled, and prepare always
        // runs first.
        zzad event = owner.adjustEvent(this.event, request);
        owner.service.prepare();
        owner.service.handleEvent(event, request);
    }
}
