package com.google.android.gms.measurement.internal;

/**
 * Stand-in for play-services-measurement-impl 16.x's AppMetadata parcel zzh. The only served impl
 * (17.0.0) renamed its internals (zzh is absent there), so no served package holds it.
 */
public class zzh {
    public String b;
}
