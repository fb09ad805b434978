/*
 * Runnable that passes its stored response to owner.zzb, wrapped in a new zzajh whose seven
 * remaining constructor arguments are all null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdResponseTask implements Runnable {
   public final AdResponseReceiver owner;
   public final zzaji response;

   public AdResponseTask(AdResponseReceiver owner, zzaji response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public final void run() {
      // The response is wrapped only when run() executes, not when the task is built.
      owner.zzb(new zzajh(this.response, null, null, null, null, null, null, null));
   }
}
