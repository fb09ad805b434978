package unnamed;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzh;

/** Stand-in for play-services-measurement's service-side context (not served at a version whose names match). */
public class ServiceContext {
    public final MeasurementEngine service = new MeasurementEngine();
    public final ComponentContext component = service.getStore();

    public zzad adjustEvent(zzad event, zzh app) {
        return event;
    }
}
