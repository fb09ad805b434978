/*
 * Delivers one measurement event to the service held by a ComponentBinder. With no service, the
 * event is dropped and an error is logged. Otherwise the event goes through the binder's sendEvent
 * or straight to the service, and then the binder records the service use.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzh;

public final class ServiceEventTask implements Runnable {
    public final ComponentBinder owner;
    public final boolean isSynchronous;
    public final boolean omitEventData;
    public final zzad event;
    public final zzh metadata;
    public final String origin;

    public ServiceEventTask(ComponentBinder componentBinder, boolean isSynchronous, boolean omitEventData, zzad event, zzh metadata, String origin) {
        this.owner = componentBinder;
        this.isSynchronous = isSynchronous;
        this.omitEventData = omitEventData;
        this.event = event;
        this.metadata = metadata;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.owner.service;
        if (measurementService == null) {
            this.owner.getLogger().errorLog.log("Discarding data. Failed to send event to service");
            return;
        }
        if (this.isSynchronous) {
            // When omitEventData is set, sendEvent receives null instead of the event and is
            // passed only the metadata.
            this.owner.sendEvent(measurementService, this.omitEventData ? null : this.event, this.metadata);
        } else {
            try {
                // TextUtils.isEmpty treats a null and an empty origin alike, and the event is then
                // sent with metadata. A non-empty origin sends it with the origin and the logger's
                // tag instead.
                if (TextUtils.isEmpty(this.origin)) {
                    measurementService.logEvent(this.event, this.metadata);
                } else {
                    measurementService.logEventFromApp(this.event, this.origin, this.owner.getLogger().getLogTag());
                }
            } catch (RemoteException e) {
                this.owner.getLogger().errorLog.logWithArg("Failed to send event to the service", e);
            }
        }
        // Runs after either branch, even after a logged RemoteException, but not when the service
        // was null.
        this.owner.recordServiceUse();
    }
}
