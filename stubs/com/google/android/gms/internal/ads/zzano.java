package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' future helpers zzano (not served). */
public final class zzano {
    public static zzanz zzi(Object value) {
        return new zzanz(value);
    }
}
