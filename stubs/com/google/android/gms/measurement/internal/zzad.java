package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for play-services-measurement-impl 16.x's EventParcel zzad (17.0.0's zzad is another class). */
public class zzad implements Parcelable {
    public static final Parcelable.Creator<zzad> CREATOR = new Parcelable.Creator<zzad>() {
        @Override
        public zzad createFromParcel(Parcel parcel) {
            return new zzad();
        }

        @Override
        public zzad[] newArray(int size) {
            return new zzad[size];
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
