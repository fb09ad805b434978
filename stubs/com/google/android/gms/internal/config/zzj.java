package com.google.android.gms.internal.config;

/** Stand-in for firebase-config's fetch request builder zzj (not served): values are not kept. */
public final class zzj {
    public final zzj zza(long cacheExpirationSeconds) {
        return this;
    }

    public final zzj zza(String value) {
        return this;
    }

    public final zzj zza(String key, String value) {
        return this;
    }

    public final zzj zza(int value) {
        return this;
    }

    public final zzj zzb(int seconds) {
        return this;
    }

    public final zzj zzc(int seconds) {
        return this;
    }

    public final zzi zzg() {
        return new zzi();
    }
}
