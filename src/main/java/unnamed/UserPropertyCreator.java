/*
 * Rebuilds a zzl from a safe-parcel. It reads field headers until the object's end offset, keeps
 * each known field id from 2 to 12 in a local, and skips any other id. It then checks that the end
 * was reached exactly and passes the locals to the zzl constructor in field-id order.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzl;

public final class UserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the absolute offset where its
        // payload ends, and the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for the longs, null for strings and
        // objects, and false for the flag.
        long firstTime = 0;
        long secondTime = 0;
        long thirdTime = 0;
        String firstText = null;
        String secondText = null;
        zzfh attribute = null;
        String thirdText = null;
        zzad firstEvent = null;
        zzad secondEvent = null;
        zzad thirdEvent = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id, and the high bits carry the length
            // or a marker that the length follows. For example, header 0x00080005 selects id 5,
            // which is read into firstTime.
            switch (65535 & header) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    attribute = SafeParcelReader.createParcelable(parcel, header, zzfh.CREATOR);
                    break;
                case 5:
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    firstEvent = SafeParcelReader.createParcelable(parcel, header, zzad.CREATOR);
                    break;
                case 9:
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondEvent = SafeParcelReader.createParcelable(parcel, header, zzad.CREATOR);
                    break;
                case 11:
                    thirdTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    thirdEvent = SafeParcelReader.createParcelable(parcel, header, zzad.CREATOR);
                    break;
                default:
                    // Unknown ids, including 1 and anything above 12, are skipped by their encoded
                    // length, so parcels carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end, which rejects a payload whose length
        // does not match its header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzl(firstText, secondText, attribute, firstTime, flag, thirdText, firstEvent, secondTime, secondEvent, thirdTime, thirdEvent);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed zzl array of length i with every slot null.
        return new zzl[i];
    }
}
