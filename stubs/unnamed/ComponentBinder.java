package unnamed;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzh;
import com.google.android.gms.measurement.internal.zzl;

/**
 * Stand-in for play-services-measurement's service client (not served at a version whose names
 * match), under the renamed name the project's measurement files use. No measurement service runs
 * here: queued work is dropped and nothing is sent.
 */
public class ComponentBinder {
    public MeasurementHost host;
    public MeasurementService service;
    public final MeasurementLogger logger = new MeasurementLogger();

    public static void handleComponent(ComponentBinder binder, ComponentName name) {
    }

    public static void bindComponent(ComponentBinder binder, ComponentName name) {
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void checkThread() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public zzh getAppInfo(boolean flag) {
        return null;
    }

    public void runOnService(Runnable task) {
    }

    public void onServiceSet() {
    }

    public void drainQueue() {
    }

    public void sendEvent(MeasurementService service, zzad event, zzh app) {
    }

    public void sendConditionalProperty(zzl property) {
    }

    public void setUserPropertyInternal(MeasurementService service, zzfh property, zzh app) {
    }

    public void recordServiceUse() {
    }

    public void flushUpdates() {
    }
}
