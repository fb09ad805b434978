package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzaa;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = pg.b(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only field id 2 fills the Bundle. Other ids go to the default branch. If the field
            // is absent, zzaa gets a null bundle.
            switch (65535 & readInt) {
                case 2:
                    bundle = pg.a(parcel, readInt);
                    break;
                default:
                    pg.m(parcel, readInt);
                    break;
            }
        }
        pg.f(parcel, end);
        return new zzaa(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaa[i];
    }
}
