package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' unified native ad zzov (not served). */
public class zzov {
    public String zzka() {
        return null;
    }
}
