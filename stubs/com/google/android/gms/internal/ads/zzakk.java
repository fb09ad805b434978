package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for play-services-ads' utilities zzakk (not served): pings nothing, an ad never loads. */
public final class zzakk {
    public static final Handler zzcrm = new Handler(Looper.getMainLooper());

    public static void zzd(Context context, String userAgent, String url) {
    }
}
