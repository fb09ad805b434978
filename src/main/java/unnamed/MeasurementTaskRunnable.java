/*
 * When run, flushes the service reached through the shared service context and then dispatches the
 * stored payload with its metadata. The flush comes first, so it always happens before this
 * dispatch.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzh;
import com.google.android.gms.measurement.internal.zzl;

public final class MeasurementTaskRunnable implements Runnable {
    public final ServiceContext serviceContext;
    public final zzl payload;
    public final zzh metadata;

    public MeasurementTaskRunnable(ServiceContext serviceContext, zzl payload, zzh metadata) {
        this.serviceContext = serviceContext;
        this.payload = payload;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        this.serviceContext.service.flush();
        this.serviceContext.service.dispatch(this.payload, this.metadata);
    }
}
