/*
 * Adapts the ads library's rewarded-video callback interface to RewardedAdEventListener,
 * forwarding each event one-to-one to the single listener fixed at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahu;
import com.google.android.gms.internal.ads.zzaig;

public final class RewardedAdListenerForwarder implements zzahu {
    public final RewardedAdEventListener listener;

    public RewardedAdListenerForwarder(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        this.listener.onAdClosed();
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    @Override
    public final void onRewardedVideoAdOpened() {
        this.listener.onAdOpened();
    }

    @Override
    public final void onRewardedVideoStarted() {
        this.listener.onVideoStarted();
    }

    @Override
    public final void onRewardedVideoCompleted() {
        this.listener.onVideoCompleted();
    }

    @Override
    public final void zzdm() {
        // zzdm carries the click event, which is relayed here as onAdClicked.
        this.listener.onAdClicked();
    }

    @Override
    public final void zzc(zzaig zzaig) {
        // The reward object is passed on as the same reference.
        this.listener.onRewarded(zzaig);
    }
}
