/*
 * Runnable that asks the holder's ComponentBinder to bind
 * com.google.android.gms.measurement.AppMeasurementService, named in the host's context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStartRunnable implements Runnable {
    public final ServiceHolder wrapper;

    @Override
    public final void run() {
        ComponentBinder binder = this.wrapper.binder;
        MeasurementHost host = binder.host;
        Context context = host.context;
        MeasurementConfig config = host.config;
        ComponentBinder.bindComponent(binder, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }

    public ServiceStartRunnable(ServiceHolder holder) {
        this.wrapper = holder;
    }
}
