package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak extends LruCache<Object, Drawable> {
    /**
     * The fixed value 10 is passed to LruCache, and callers cannot change it.
     */
    public zak() {
        super(10);
    }
}
