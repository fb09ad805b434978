package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' native custom template ad zzos (not served). */
public class zzos {
}
