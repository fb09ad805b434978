/*
 * Callbacks for a rewarded ad's open, video, click, reward and close events.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaig;

/** Stand-in for play-services-ads' RewardedVideoAdListener (not served). */
public interface RewardedAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onVideoStarted();

    void onVideoCompleted();

    void onAdClicked();

    void onRewarded(zzaig reward);
}
