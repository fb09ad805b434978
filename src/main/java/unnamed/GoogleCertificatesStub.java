/*
 * Base for the binder stub that implements zzm on top of zzb, with a static helper that turns an
 * IBinder into a zzm.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzm;
import com.google.android.gms.internal.common.zzb;

public abstract class GoogleCertificatesStub extends zzb implements zzm {
    public static zzm asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A non-null result means the binder object lives in this process under that interface
        // descriptor, so it can be used directly without an IPC proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof zzm) {
            return (zzm) queryLocalInterface;
        }
        // Any other non-null binder is wrapped in a GoogleCertificatesApiProxy.
        return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesStub() {
        super(null);
    }
}
