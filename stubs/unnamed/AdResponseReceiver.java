package unnamed;

import com.google.android.gms.internal.ads.zzajh;

/** Stand-in for play-services-ads' ad response receiver (not served): drops every response. */
public class AdResponseReceiver {
    public void zzb(zzajh adState) {
    }
}
