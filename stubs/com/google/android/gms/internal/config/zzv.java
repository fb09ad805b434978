package com.google.android.gms.internal.config;

import android.content.Context;

import unnamed.ApiClient;

/** Stand-in for firebase-config's config API client zzv (firebase-config is not served). */
public final class zzv extends ApiClient<Object> {
    public zzv(Context context) {
        super(context);
    }
}
