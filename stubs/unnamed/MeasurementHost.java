package unnamed;

import android.content.Context;

/** Stand-in for play-services-measurement's host (not served at a version whose names match); collection is off. */
public class MeasurementHost {
    public Context context;
    public MeasurementConfig config;
    public ComponentBinder binder;

    public ComponentBinder getBinder() {
        return binder;
    }

    public boolean isEnabled() {
        return false;
    }
}
