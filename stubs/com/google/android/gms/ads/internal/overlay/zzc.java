/*
 * Parcels nothing, so every unparcelled copy is blank, unlike the library's.
 */
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for play-services-ads' overlay launch intent info zzc (not served). */
public class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new Parcelable.Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel parcel) {
            return new zzc();
        }

        @Override
        public zzc[] newArray(int size) {
            return new zzc[size];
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
