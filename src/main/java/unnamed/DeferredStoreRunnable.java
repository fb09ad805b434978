/*
 * Runnable that stores app info through the owner's component: it prepares the component, opens
 * and then ends a transaction, requires a non-empty b field on the info, and stores the info.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.measurement.internal.zzh;

public final class DeferredStoreRunnable implements Runnable
{
    public final ServiceContext owner;
    public final zzh appInfo;

    public DeferredStoreRunnable(ServiceContext serviceContext, zzh info)
    {
        this.owner = serviceContext;
        this.appInfo = info;
    }

    @Override
    public final void run()
    {
        this.owner.component.prepare();
        ComponentContext component = this.owner.component;
        zzh info = this.appInfo;
        component.beginTransaction();
        component.endTransaction();
        // checkNotEmpty throws on a null or empty string, so in that case storeAppInfo is never
        // reached.
        Preconditions.checkNotEmpty(info.b);
        component.storeAppInfo(info);
    }
}
