package unnamed;

import com.google.android.gms.internal.ads.zzjj;

/** Stand-in for play-services-ads' ad loader (not served): never ready, an ad never loads. */
public class AdLoader {
    public final Object lock = new Object();

    public boolean isReady() {
        return false;
    }

    public void load(zzjj request) {
    }

    public void load(zzjj request, int attempt) {
    }
}
