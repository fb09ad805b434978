/*
 * Builds the launch data for a full-screen ad overlay from the owner's current ad state, then
 * posts an OverlayLaunchRunnable to start it. The orientation given at construction is applied
 * only in immersive mode.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzakk;

@zzadh
public final class ForcedOrientationOverlay extends zzajx {
    public final int forcedOrientation;
    public final OverlayHolder owner;

    public ForcedOrientationOverlay(OverlayHolder overlayHolder, int orientation) {
        this.owner = overlayHolder;
        this.forcedOrientation = orientation;
    }

    public final void zzdn() {
        OverlayHolder overlayHolder = this.owner;
        // The forced orientation is passed only when immersiveMode is on; otherwise -1 is passed.
        zzaq zzaq = new zzaq(overlayHolder.zzvw.immersiveMode, overlayHolder.isFullScreenActivity(), overlayHolder.blurEnabled, overlayHolder.blurRadius, overlayHolder.zzvw.immersiveMode ? this.forcedOrientation : -1, overlayHolder.customCloseAllowed, overlayHolder.zzvw.currentAd.zzzl, overlayHolder.zzvw.currentAd.zzzm);
        int requestedOrientation = this.owner.zzvw.currentAd.zzbyo.getRequestedOrientation();
        OverlayHolder overlayHolder2 = this.owner;
        // -1 from the ad view means no requested orientation, so the current ad's own orientation
        // is used.
        int i = (requestedOrientation == -1 ? overlayHolder2.zzvw.currentAd.orientation : requestedOrientation);
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(overlayHolder2, overlayHolder2, overlayHolder2, overlayHolder2.zzvw.currentAd.zzbyo, i, overlayHolder2.zzvw.versionInfo, overlayHolder2.zzvw.currentAd.zzcev, zzaq);
        // The launch is posted as a runnable that carries the parcel, not run within this call.
        zzakk.zzcrm.post(new OverlayLaunchRunnable(this, parcel));
    }

    public final void onStop() {
    }
}
