/*
 * Stand-in for play-services-ads' NativeContentAd (the ads SDK is not served and no ad service is
 * rebuilt): no ad is ever loaded, so no instance reaches the app; only the members it calls.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

import unnamed.NativeAdAssets;

public abstract class NativeContentAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    /**
     * Returns NativeAdAssets.Image2 here, where the SDK class returns NativeAd.Image.
     */
    public abstract NativeAdAssets.Image2 getLogo();

    public abstract List<NativeAdAssets.Image2> getImages();
}
