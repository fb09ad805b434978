package com.google.android.gms.internal.config;

import java.util.Collections;
import java.util.List;

/** Stand-in for firebase-config's stored config zzao (not served): holds no values, only a time. */
public final class zzao {
    public long timestamp;

    public zzao(Object values, long timestamp, Object experiments) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final List zzh() {
        return Collections.emptyList();
    }
}
