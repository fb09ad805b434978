package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for play-services-ads' logger zzane (not served). */
public final class zzane {
    public static void zzd(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
