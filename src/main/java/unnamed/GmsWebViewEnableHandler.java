/*
 * Casts the target to zzaqw and, only when the zzkb check on zznk.zzbad is true, passes zzaj the
 * negation of the map's "disabled" string.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.Map;

public final class GmsWebViewEnableHandler implements GmsMapHandler {
    @Override
    public final void zza(Object obj, Map map) {
        zzaqw webView = (zzaqw) obj;
        if (zzkb.zzik().zzd(zznk.zzbad).booleanValue()) {
            // If the key is missing, Boolean.parseBoolean(null) gives false, so true is passed.
            webView.zzaj(!Boolean.parseBoolean((String) map.get("disabled")));
        }
    }
}
