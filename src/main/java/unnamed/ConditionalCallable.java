/*
 * Callable that first has the owner's service initialize, then reads conditional properties from
 * its store for params.b, using the key and value given at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.Callable;

public final class ConditionalCallable implements Callable {
    public final MeasurementServiceStub owner;
    public final zzh params;
    public final String key;
    public final String value;

    @Override
    public final Object call() {
        // Initialization runs first, so the store is only read after it.
        this.owner.service.ensureInitialized();
        return this.owner.service.getStore().getConditionalProperties(this.params.b, this.key, this.value);
    }

    public ConditionalCallable(MeasurementServiceStub stub, zzh appInfo, String str, String str2) {
        this.owner = stub;
        this.params = appInfo;
        this.key = str;
        this.value = str2;
    }
}
