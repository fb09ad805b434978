/*
 * Runnable that hands a stored zzoo result to the owner's zzvw.s through zza, then passes
 * result.zzka() to dispatchAdResult.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzoo;

public final class RemoteResultTask implements Runnable {
   public final ServiceOwner owner;
   public final zzoo result;

   public RemoteResultTask(ServiceOwner owner, zzoo result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void run() {
      try {
         // When s is null, nothing is called.
         if (this.owner.zzvw.s != null) {
            this.owner.zzvw.s.zza(this.result);
            this.owner.dispatchAdResult(this.result.zzka());
         }
      } catch (RemoteException e) {
         // A RemoteException is logged and not rethrown; dispatchAdResult is skipped if zza
         // throws.
         zzane.zzd("#007 Could not call remote method.", e);
      }
   }
}
