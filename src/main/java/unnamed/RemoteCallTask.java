/*
 * Hands a template ad to the owner's custom template listener when one is set, then reports the
 * delivery through onAdDelivered with the ad's zzka value.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzov;

public final class RemoteCallTask implements Runnable {

  public final zzov templateAd;
  public final CustomTemplateOwner owner;

  public RemoteCallTask(CustomTemplateOwner customTemplateOwner, zzov templateAd) {
    this.owner = customTemplateOwner;
    this.templateAd = templateAd;
  }

  @Override
  public final void run() {
    try {
      if (this.owner.adState.customTemplateListener != null) {
        this.owner.adState.customTemplateListener.zza(this.templateAd);
        this.owner.onAdDelivered(this.templateAd.zzka());
      }
    } catch (RemoteException e) {
      // A failed remote call is only logged, and onAdDelivered is skipped when zza throws.
      zzane.zzd("#007 Could not call remote method.", e);
    }
  }
}
