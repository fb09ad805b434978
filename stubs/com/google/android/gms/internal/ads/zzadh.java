package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' marker annotation zzadh (play-services-ads 17.2.0 is not served). */
public @interface zzadh {
}
