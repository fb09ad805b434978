package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' background task base zzajx (not served). */
public abstract class zzajx {
    public abstract void zzdn();

    public abstract void onStop();
}
