/*
 * Constructor options are dropped and nothing is parcelled; the library's object keeps them.
 */
package com.google.android.gms.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for play-services-ads' interstitial overlay options zzaq (not served). */
public class zzaq implements Parcelable {
    public static final Parcelable.Creator<zzaq> CREATOR = new Parcelable.Creator<zzaq>() {
        @Override
        public zzaq createFromParcel(Parcel parcel) {
            return new zzaq(false, false, false, 0f, -1, false, false, false);
        }

        @Override
        public zzaq[] newArray(int size) {
            return new zzaq[size];
        }
    };

    public zzaq(boolean immersive, boolean fullScreen, boolean blur, float blurRadius, int orientation, boolean customClose, boolean a, boolean b) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
