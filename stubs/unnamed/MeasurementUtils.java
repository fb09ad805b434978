package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzad;

/** Stand-in for play-services-measurement's utils (not served at a version whose names match): no event is built. */
public class MeasurementUtils {
    public zzad createEvent(String appId, String name, Bundle params, String origin, long time) {
        return null;
    }
}
