/*
 * Reports ad navigations. When tracking is on, the URL goes to the ad delegate if there is one.
 * Otherwise each configured URL template gets the encoded navigation URL substituted in and is
 * passed to zzakk.zzd. shouldTrack gates both paths, and shouldSkip adds the dismissed flag on top
 * of it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzael;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzakk;

import java.util.List;

@zzadh
public final class AdClickHandler {

    public final Context context;
    public zzait adDelegate;
    public zzael trackingConfig;

    public boolean dismissed;

    public AdClickHandler(Context context, zzait adDelegate, zzael trackingConfig) {
        this.context = context;
        this.adDelegate = adDelegate;
        this.trackingConfig = trackingConfig;
        // A null config is replaced with a fresh zzael, so later reads of its fields never go
        // through a null reference.
        if (this.trackingConfig == null) {
            this.trackingConfig = new zzael();
        }
    }

    public final void reportNavigation(String url) {
        if (!this.shouldTrack()) {
            return;
        }
        // A null URL becomes an empty string, so both the delegate and Uri.encode get a non-null
        // value.
        if (url == null) {
            url = "";
        }
        // When a delegate is present it takes the whole report, and the config's URL list is not
        // read.
        if (this.adDelegate != null) {
            this.adDelegate.zza(url, null, 3);
            return;
        }
        if (this.trackingConfig.zzcfr) {
            List<String> zzcfs = this.trackingConfig.zzcfs;
            if (zzcfs != null) {
                for (String url2 : zzcfs) {
                    if (!TextUtils.isEmpty(url2)) {
                        AdsServices.getUtils();
                        // Example: the template "t?u={NAVIGATION_URL}" with url "a b" gives
                        // "t?u=a%20b", because Uri.encode escapes the space.
                        zzakk.zzd(this.context, "", url2.replace("{NAVIGATION_URL}", Uri.encode(url)));
                    }
                }
            }
        }
    }

    public final boolean shouldTrack() {
        return (this.adDelegate != null && this.adDelegate.zzpg().zzcni)|| trackingConfig.zzcfr;
    }

    public final boolean shouldSkip() {
        // True when tracking is off or when the handler has been marked dismissed.
        return !this.shouldTrack() || this.dismissed;
    }
}
