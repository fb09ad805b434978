/*
 * When run, prepares the owner's service and then hands it the stored zzl event, so handling
 * follows preparation.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzl;

public final class MeasurementRunnable implements Runnable {
    public final ServiceTaskRunner owner;
    public final zzl info;

    public MeasurementRunnable(ServiceTaskRunner owner, zzl info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        owner.service.prepare();
        owner.service.handleEvent(info);
    }
}
