package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for play-services-ads' ad click/tracking delegate zzait (not served). */
public interface zzait {
    void zza(String url, Map<String, String> params, int type);

    zza zzpg();

    void zzpi();

    /** Stand-in for the delegate's settings (zzpg()); zzcni tells whether tracking is on. */
    class zza {
        public boolean zzcni;
    }
}
