package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' ad response zzaji (not served). */
public class zzaji {
}
