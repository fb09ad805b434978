package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

/**
 * When run, builds the app metadata through the service's component binder and hands an
 * AtomicReferenceTask, carrying the shared reference, that metadata and the flag, to runOnService.
 */
public final class ReferenceRunnable implements Runnable {
    public final MeasurementService2 service;
    public final AtomicReference reference;
    public final boolean flag;

    public ReferenceRunnable(MeasurementService2 measurementService2, AtomicReference atomicReference, boolean flag) {
        this.service = measurementService2;
        this.reference = atomicReference;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ComponentBinder binder = this.service.getComponentBinder();
        AtomicReference reference = this.reference;
        boolean flag = this.flag;
        // The worker-thread and initialization checks run before getAppInfo, so metadata is read
        // only after both checks pass.
        binder.checkOnWorkerThread();
        binder.checkInitialized();
        zzh metadata = binder.getAppInfo(false);
        binder.runOnService(new AtomicReferenceTask(binder, reference, metadata, flag));
    }
}
