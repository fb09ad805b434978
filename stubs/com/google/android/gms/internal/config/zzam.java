package com.google.android.gms.internal.config;

import android.content.Context;

import java.util.List;

/** Stand-in for firebase-config's experiment update task zzam (not served): does nothing. */
public final class zzam implements Runnable {
    public zzam(Context context, List experiments) {
    }

    @Override
    public final void run() {
    }
}
