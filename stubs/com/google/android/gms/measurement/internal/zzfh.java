package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for play-services-measurement-impl 16.x's UserAttributeParcel zzfh (17.0.0's zzfh is another class). */
public class zzfh implements Parcelable {
    public static final Parcelable.Creator<zzfh> CREATOR = new Parcelable.Creator<zzfh>() {
        @Override
        public zzfh createFromParcel(Parcel parcel) {
            return new zzfh(null, 0L, null, null);
        }

        @Override
        public zzfh[] newArray(int size) {
            return new zzfh[size];
        }
    };

    public zzfh(String name, long timestamp, Object value, String origin) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
