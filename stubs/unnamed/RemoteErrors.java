package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** Stand-in for play-services-base's RemoteException-to-Status helper (api.internal.zab.zab, not public in 17.0.0). */
public final class RemoteErrors {
    public static Status toStatus(RemoteException e) {
        // 19: the status code for a failed remote call
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
