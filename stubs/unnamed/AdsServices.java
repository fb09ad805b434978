package unnamed;

import com.google.android.gms.internal.ads.zzakk;

/** Stand-in for play-services-ads' service locator (not served). */
public final class AdsServices {
    public static zzakk getUtils() {
        return null;
    }
}
