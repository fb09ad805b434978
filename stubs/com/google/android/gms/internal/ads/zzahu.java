package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' rewarded video listener zzahu (not served). */
public interface zzahu {
    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void zzdm();

    void zzc(zzaig reward);
}
