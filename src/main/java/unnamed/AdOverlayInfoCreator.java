/*
 * Rebuilds an AdOverlayInfoParcel from a Parcel in the safe-parcel layout. validateObjectHeader
 * gives the position where the object ends, and the loop reads one field at a time until it
 * reaches that position. Each field starts with an int header whose low 16 bits are the field id,
 * and the id selects the reader for that field's type. After the loop, ensureAtEnd checks that
 * reading stopped exactly at the end, and the sixteen collected values go to the constructor in id
 * order. newArray meets the Parcelable.Creator contract by returning a typed array.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.zzaq;
import com.google.android.gms.internal.ads.zzang;

public final class AdOverlayInfoCreator implements Parcelable.Creator {
    // locals are named after the field ids they are read from
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each local keeps its default (null, false or 0) when its id never shows up in the
        // parcel, so a missing field reaches the constructor as that default.
        IBinder binder3 = null;
        IBinder binder4 = null;
        IBinder binder5 = null;
        IBinder binder6 = null;
        boolean flag8 = false;
        IBinder binder18 = null;
        // The returned value is an absolute end position, not a length, which is why the loop
        // compares it against dataPosition directly.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzc info2 = null;
        String string7 = null;
        String string9 = null;
        IBinder binder10 = null;
        String string13 = null;
        int value11 = 0;
        int value12 = 0;
        String string16 = null;
        zzang info14 = null;
        zzaq info17 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The mask keeps only the field id, but each reader gets the whole header so it can
            // take the field's length from it; for example, a header whose low 16 bits are 8 is
            // read as the boolean flag8.
            switch (65535 & header) {
                case 2:
                    info2 = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 3:
                    binder3 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    binder4 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    binder5 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    binder6 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 7:
                    string7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    flag8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    string9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    binder10 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 11:
                    value11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    value12 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    string13 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    info14 = SafeParcelReader.createParcelable(parcel, header, zzang.CREATOR);
                    break;
                case 16:
                    string16 = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    info17 = SafeParcelReader.createParcelable(parcel, header, zzaq.CREATOR);
                    break;
                case 18:
                    binder18 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                // There is no case for id 15, so a field with that id is skipped like any unknown
                // id.
                default:
                    // skipUnknownField moves past the field using the length in its header, so an
                    // unexpected id does not throw the following reads out of step.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws if the position is not exactly at end, which rejects a parcel whose field
        // lengths do not add up to the size in its object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow ascending field id (2 to 18, without 15), and each one must line up
        // with the matching constructor parameter.
        return new AdOverlayInfoParcel(info2, binder3, binder4, binder5, binder6, string7, flag8, string9, binder10, value11, value12, string13, info14, string16, info17, binder18);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as AdOverlayInfoParcel so that Parcel's typed-array reads can store
        // into it.
        return new AdOverlayInfoParcel[size];
    }
}
