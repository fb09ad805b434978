package com.google.android.gms.internal.config;

/** Stand-in for firebase-config's fetch request zzi (not served). */
public final class zzi {
}
