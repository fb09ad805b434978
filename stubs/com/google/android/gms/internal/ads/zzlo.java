package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' video controller zzlo (not served). */
public class zzlo {
}
