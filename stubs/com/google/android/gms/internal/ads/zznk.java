package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' flags zznk (not served): each flag keeps its default. */
public final class zznk {
    public static final zznk zzbad = new zznk(false);

    public final Boolean defaultValue;

    public zznk(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
