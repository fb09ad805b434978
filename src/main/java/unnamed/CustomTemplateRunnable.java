/*
 * Runnable that hands a custom-template ad to the callback registered for its template id in the
 * owner's map.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzqs;

public final class CustomTemplateRunnable implements Runnable {
    public final CustomTemplateOwner owner;
    public final zzqs template;

    public CustomTemplateRunnable(CustomTemplateOwner customTemplateOwner, zzqs zzqs) {
        this.owner = customTemplateOwner;
        this.template = zzqs;
    }

    public final void run() {
        try {
            String customTemplateId = this.template.getCustomTemplateId();
            // The template id is the key into customTemplateCallbacks; a RemoteException from
            // either remote call is logged instead of being thrown.
            this.owner.zzvw.customTemplateCallbacks.get(customTemplateId).zzb(this.template);
        } catch (RemoteException e) {
            zzane.zzd("#007 Could not call remote method.", e);
        }
    }
}
