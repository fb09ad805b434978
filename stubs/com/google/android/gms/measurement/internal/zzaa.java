package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** Stand-in for play-services-measurement-impl 16.x's EventParams zzaa (17.0.0's zzaa is another class). */
public class zzaa {
    public final Bundle b;

    public zzaa(Bundle bundle) {
        this.b = bundle;
    }
}
