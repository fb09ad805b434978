package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for play-services-measurement's service read into a reference (not served at a version whose names match); reads nothing. */
public final class AtomicReferenceTask implements Runnable {
    public AtomicReferenceTask(ComponentBinder binder, AtomicReference reference, zzh app, boolean flag) {
    }

    @Override
    public void run() {
    }
}
