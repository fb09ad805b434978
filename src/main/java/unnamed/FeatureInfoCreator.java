/*
 * Rebuilds a zzb from a SafeParcel-formatted Parcel: the object header gives the end position,
 * then the low 16 bits of each field header pick the field, id 1 being a Bundle and id 2 a Feature
 * array.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zzb;

/**
 * Creator for zzb, read from a Bundle and an array of Features.
 */
public final class FeatureInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] featureArr = null;
        // Fields may come in any order; an absent field stays null, and unknown ids are skipped
        // rather than failing the read.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xffff & header) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    featureArr = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails if reading stopped short of or past the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzb(bundle, featureArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzb[size];
    }
}
