package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' native app install ad zzoo (not served). */
public class zzoo {
    public String zzka() {
        return null;
    }
}
