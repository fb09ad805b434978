/*
 * Runnable that sets or clears one user property through a ComponentBinder's service. When the
 * binder has no service, it logs an error and drops the request. Otherwise it passes the property,
 * or null when clearValue is true, together with the app info, and then calls flushUpdates.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzh;

public final class SetUserPropertyRunnable
        implements Runnable
{
    public final ComponentBinder owner;
    public final boolean clearValue;
    public final zzfh property;
    public final zzh appInfo;

    public SetUserPropertyRunnable(ComponentBinder owner, boolean clearValue, zzfh property, zzh appInfo)
    {
        this.owner = owner;
        this.clearValue = clearValue;
        this.property = property;
        this.appInfo = appInfo;
    }

    @Override
    public final void run()
    {
        ComponentBinder binder = this.owner;
        zzfh userProperty;
        if (binder.service == null)
        {
            binder.getLogger().errorLog.log("Discarding data. Failed to set user attribute");
            return;
        }
        boolean clear = this.clearValue;
        userProperty = null;
        if (!clear) {
            userProperty = this.property;
        }
        binder.setUserPropertyInternal(binder.service, userProperty, this.appInfo);
        // flushUpdates runs only after a successful hand-off; the discard path above skips it.
        this.owner.flushUpdates();
    }
}
