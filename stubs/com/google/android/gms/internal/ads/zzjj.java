package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' ad request parcel zzjj (not served). */
public class zzjj {
}
