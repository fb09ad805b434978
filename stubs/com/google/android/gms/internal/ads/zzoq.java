package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' native content ad zzoq (not served). */
public class zzoq {
    public String zzka() {
        return null;
    }
}
