package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' future zzanz (not served): holds a value given at once. */
public class zzanz {
    public final Object value;

    public zzanz(Object value) {
        this.value = value;
    }
}
