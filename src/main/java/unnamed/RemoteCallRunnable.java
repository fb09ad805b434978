/*
 * Runs one remote call: it fetches the entry for methodName through the owner's zzvw and passes
 * the request's zzcoj, cast to zzos, to its zzb.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzos;

public final class RemoteCallRunnable implements Runnable {
  public final String methodName;
  public final zzajh request;
  public final ServiceOwner owner;

  public RemoteCallRunnable(ServiceOwner owner, String str, zzajh request) {
    this.owner = owner;
    this.methodName = str;
    this.request = request;
  }

  @Override
  public final void run() {
    // A RemoteException is logged with a message instead of being rethrown, so run returns
    // normally.
    try {
      this.owner.zzvw.w.get(this.methodName).zzb((zzos) this.request.zzcoj);
    } catch (RemoteException e) {
      zzane.zzd("#007 Could not call remote method.", e);
    }
  }
}
