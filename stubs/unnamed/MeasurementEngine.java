package unnamed;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzh;
import com.google.android.gms.measurement.internal.zzl;

/**
 * Stand-in for play-services-measurement's engine (the `service` the project's measurement tasks
 * call; not served at a version whose names match). Nothing is stored or sent.
 */
public class MeasurementEngine {
    public final ComponentContext store = new ComponentContext();

    public ComponentContext getStore() {
        return store;
    }

    public void ensureInitialized() {
    }

    public void prepare() {
    }

    public void flush() {
    }

    public void runPending() {
    }

    public void handleEvent(zzad event, zzh app) {
    }

    public void handleEvent(zzl property) {
    }

    public void dispatch(zzl property, zzh app) {
    }
}
