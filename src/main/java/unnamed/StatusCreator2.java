/*
 * Rebuilds a zaa object from a SafeParcelable parcel. Fields are read until the end offset
 * returned by validateObjectHeader, then ensureAtEnd checks that reading stopped exactly there.
 * Fields that are absent keep their defaults of 0, 0 and null.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

public final class StatusCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int statusCode = 0;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Intent intent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int identify the field: 1 is the version code, 2 is
            // the status code and 3 is an Intent. Any other id is skipped, so unknown fields do
            // not stop the read. The full header is passed to each reader call.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zaa(versionCode, statusCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives Parcelable the typed zaa array it asks for, with size elements.
        return new zaa[size];
    }
}
