/*
 * Runs on the measurement worker to start a user-properties query against the bound service. It
 * copies its fields into locals, checks the thread and the initialized state, and reads the app
 * info. It then passes everything, together with the caller's AtomicReference, to a
 * UserPropertiesFetcher that runs on the service.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceQueryRunnable implements Runnable {
    public final AtomicReference reference;
    public final String first;
    public final String second;
    public final String third;
    public final boolean flag;
    public final MeasurementService2 owner;

    public ServiceQueryRunnable(MeasurementService2 owner, AtomicReference atomicReference, String str, String str2, String str3, boolean z) {
        this.owner = owner;
        this.reference = atomicReference;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.flag = z;
    }

    @Override
    public final void run() {
        ComponentBinder io = this.owner.host.getBinder();
        AtomicReference atomicReference = this.reference;
        String str = this.first;
        String str2 = this.second;
        String str3 = this.third;
        boolean z = this.flag;
        // Order: checkOnWorkerThread(), checkInitialized(), then getAppInfo(false). The resulting zzh is
        // passed to UserPropertiesFetcher with the caller's AtomicReference, the three strings and the flag.
        io.checkOnWorkerThread();
        io.checkInitialized();
        zzh config = io.getAppInfo(false);
        // The caller's AtomicReference is passed into the fetcher so that the fetcher can use it
        // for the result.
        io.runOnService(new UserPropertiesFetcher(io, atomicReference, str, str2, str3, z, config));
    }
}
