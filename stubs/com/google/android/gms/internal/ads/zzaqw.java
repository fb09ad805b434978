package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Stand-in for play-services-ads' ad WebView interface zzaqw (not served). */
public interface zzaqw {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    View getView();

    Context zzua();

    int getRequestedOrientation();

    void zzai(boolean value);

    void zzaj(boolean enabled);
}
