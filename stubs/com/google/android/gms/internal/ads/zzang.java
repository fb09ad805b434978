/*
 * Carries and parcels no version data, unlike the library's parcel.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for play-services-ads' version info parcel zzang (not served): carries no data. */
public class zzang implements Parcelable {
    public static final Parcelable.Creator<zzang> CREATOR = new Parcelable.Creator<zzang>() {
        @Override
        public zzang createFromParcel(Parcel parcel) {
            return new zzang();
        }

        @Override
        public zzang[] newArray(int size) {
            return new zzang[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
