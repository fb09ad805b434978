/*
 * Both constructors drop their arguments, which the library's parcel keeps.
 */
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzaqw;

/** Stand-in for play-services-ads' AdOverlayInfoParcel (not served): holds nothing, no overlay opens. */
public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(zzc info, IBinder a, IBinder b, IBinder c, IBinder d, String e, boolean f, String g, IBinder h, int i, int j, String k, zzang l, String m, zzaq n, IBinder o) {
    }

    public AdOverlayInfoParcel(Object listener, Object overlayListener, Object closeListener, zzaqw webView, int orientation, zzang versionInfo, String url, zzaq options) {
    }
}
