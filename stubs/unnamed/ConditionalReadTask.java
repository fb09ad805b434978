package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for play-services-measurement's conditional property read (not served at a version whose names match); reads nothing. */
public final class ConditionalReadTask implements Runnable {
    public ConditionalReadTask(ComponentBinder binder, AtomicReference reference, String appId, String origin, String name, zzh app) {
    }

    @Override
    public void run() {
    }
}
