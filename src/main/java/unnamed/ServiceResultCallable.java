/*
 * Callable bound to a ServiceContext, params and a name. call prepares the owner's component,
 * checks that it is initialized and that the call is on its worker thread, and then begins a
 * transaction on the component's database.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzad;

import java.util.concurrent.Callable;

public final class ServiceResultCallable implements Callable<byte[]> {
    public final ServiceContext owner;
    public final zzad params;
    public final String name;

    public ServiceResultCallable(ServiceContext serviceContext, zzad params, String name) {
        this.owner = serviceContext;
        this.params = params;
        this.name = name;
    }

    @Override
    public final byte[] call() {
        owner.component.prepare();
        ComponentContext component = owner.component;
        component.checkInitialized();
        component.checkOnWorkerThread();
        component.database.beginTransaction();
        throw null;
    }
}
