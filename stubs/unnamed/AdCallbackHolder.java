package unnamed;

import com.google.android.gms.internal.ads.zzait;

/** Stand-in for play-services-ads' holder of the ad click delegate (not served). */
public class AdCallbackHolder {
    public zzait adCallback;
}
