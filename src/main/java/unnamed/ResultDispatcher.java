/*
 * Delivers a loaded custom-template result to the host's listener on whatever thread runs this
 * task, then tells the host that the template has loaded.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzoq;

public final class ResultDispatcher implements Runnable {
    public final CustomTemplateOwner host;
    public final zzoq result;

    public ResultDispatcher(CustomTemplateOwner customTemplateOwner, zzoq zzoq) {
        this.host = customTemplateOwner;
        this.result = zzoq;
    }

    @Override
    public final void run() {
        try {
            // With no listener registered nothing happens, and onCustomTemplateLoaded is not
            // called either.
            if (this.host.adState.customTemplateListener != null) {
                this.host.adState.customTemplateListener.zza(this.result);
                this.host.onCustomTemplateLoaded(this.result.zzka());
            }
        } catch (RemoteException e) {
            // A RemoteException from the listener is logged and not rethrown;
            // onCustomTemplateLoaded is then skipped, because it follows in the same try block.
            zzane.zzd("#007 Could not call remote method.", e);
        }
    }
}
