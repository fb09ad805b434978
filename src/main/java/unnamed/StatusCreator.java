/*
 * Rebuilds a Play services Status from a safe-parcelable parcel by reading tagged fields until it
 * reaches the object's end position.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override public final Object[] newArray(int size) {
        return new Status[size];
    }

    @Override public final Object createFromParcel(Parcel parcel) {
        // version holds the end offset returned by the header check, and the loop reads fields
        // until the parcel position reaches it.
        int version = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String string = null;
        PendingIntent pending = null;
        int num = 0;
        while (parcel.dataPosition() < version) {
            // Each field begins with a header int whose low 16 bits are the field id: 1 is the
            // status code, 2 the message and 3 the PendingIntent, and unknown ids are skipped by
            // size.
            int set = parcel.readInt();
            switch (0xFFFF & set) {
                case 1:
                    num = SafeParcelReader.readInt(parcel, set);
                    break;
                case 2:
                    string = SafeParcelReader.createString(parcel, set);
                    break;
                case 3:
                    pending = SafeParcelReader.createParcelable(parcel, set, PendingIntent.CREATOR);
                    break;
                case 1000:
                    number = SafeParcelReader.readInt(parcel, set);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, set);
                    break;
            }
        }
        // Throws if the reads did not stop exactly at the end offset, so a malformed parcel fails
        // here rather than producing a Status.
        SafeParcelReader.ensureAtEnd(parcel, version);
        // Absent fields stay 0 or null; the version (id 1000) is the one Status sets itself.
        return new Status(num, string, pending);
    }
}
