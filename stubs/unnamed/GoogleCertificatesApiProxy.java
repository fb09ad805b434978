package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzm;
import com.google.android.gms.common.zzk;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

/**
 * Stand-in for play-services-basement's IGoogleCertificatesApi proxy (common.internal.zzo, whose
 * constructor is not public in 17.0.0). No Google service answers here.
 */
public final class GoogleCertificatesApiProxy extends zza implements zzm {
    public GoogleCertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public boolean zza(zzk query, IObjectWrapper context) throws RemoteException {
        // Always throws without touching the binder, unlike the real proxy, which sends the query
        // to the certificates service and returns its answer.
        throw new RemoteException("No Google certificates service");
    }
}
