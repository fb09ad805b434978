/*
 * When zzdb is called, builds a zzfp from the holder's context and the view of info.zzbyo, then
 * passes zzbyo itself to that object's zza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzasf;
import com.google.android.gms.internal.ads.zzfp;

public final class AdViewRenderer implements zzasf {

    public final OverlayHolder holder;

    public final zzajh info;

    public AdViewRenderer(OverlayHolder holder, zzajh info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void zzdb() {
        OverlayHolder holder = this.holder;
        zzajh info = this.info;
        // The view is read from zzbyo at call time, not when the renderer is constructed.
        zzfp fp = new zzfp(holder.zzvw.context, info.zzbyo.getView());
        fp.zza(info.zzbyo);
    }
}
