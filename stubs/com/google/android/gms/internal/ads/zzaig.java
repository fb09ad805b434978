package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' reward item zzaig (not served). */
public class zzaig {
}
