package com.google.android.gms.internal.ads;

/** Stand-in for play-services-ads' async function zzanj (not served). */
public interface zzanj {
    zzanz zzc(Object input) throws Exception;
}
