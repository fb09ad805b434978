package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for play-services-measurement-base 16.x's Handler subclass zzdx (not in the served 17.0.0). */
public class zzdx extends Handler {
    public zzdx(Looper looper) {
        super(looper);
    }
}
