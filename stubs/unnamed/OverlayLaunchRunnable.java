package unnamed;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/** Stand-in for play-services-ads' overlay launcher (not served): no overlay opens. */
public final class OverlayLaunchRunnable implements Runnable {
    public OverlayLaunchRunnable(ForcedOrientationOverlay overlay, AdOverlayInfoParcel parcel) {
    }

    @Override
    public final void run() {
    }
}
