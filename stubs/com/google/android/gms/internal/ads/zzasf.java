package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' WebView render callback zzasf (not served). */
public interface zzasf {
    void zzdb();
}
