/*
 * Rebuilds a zzaa from a SafeParcel-encoded Parcel, where each field starts with a header holding
 * its id and size. Only the field with id 2 is read, as a Bundle. Every other field is skipped
 * using its encoded size.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzaa;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id.
            switch (65535 & readInt) {
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, the zzaa is built with a null bundle.
        return new zzaa(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaa[i];
    }
}
