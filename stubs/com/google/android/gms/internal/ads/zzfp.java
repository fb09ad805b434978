package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for play-services-ads' active view tracker zzfp (not served): tracks nothing. */
public class zzfp {
    public zzfp(Context context, View view) {
    }

    public void zza(zzaqw webView) {
    }
}
