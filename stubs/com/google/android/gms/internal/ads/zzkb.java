package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' flag store zzkb (not served): no remote flags, defaults only. */
public final class zzkb {
    public static final zzkb INSTANCE = new zzkb();

    public static zzkb zzik() {
        return INSTANCE;
    }

    public Boolean zzd(zznk flag) {
        return flag.defaultValue;
    }
}
