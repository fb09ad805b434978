/*
 * A Runnable that hands the stored zzoo to the owner's customTemplateListener and then passes
 * event.zzka() to onCustomTemplateAd. A RemoteException from either call is logged instead of
 * being thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzoo;

public final class AdRemoteCallRunnable implements Runnable {

    public final CustomTemplateOwner adManager;

    public final zzoo event;

    public AdRemoteCallRunnable(CustomTemplateOwner adManager, zzoo event) {
        this.adManager = adManager;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            // Both calls sit under this null check, so nothing happens without a listener, and
            // onCustomTemplateAd runs only after the listener has been given the event.
            if (this.adManager.zzvw.customTemplateListener != null) {
                this.adManager.zzvw.customTemplateListener.zza(this.event);
                this.adManager.onCustomTemplateAd(this.event.zzka());
            }
        } catch (RemoteException e) {
            zzane.zzd("#007 Could not call remote method.", e);
        }
    }
}
