package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.BoundedCache;

public final class zak extends BoundedCache<Object, Drawable> {
    /**
     * The fixed value 10 is passed to BoundedCache, and callers cannot change it.
     */
    public zak() {
        super(10);
    }
}
