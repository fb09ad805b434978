package com.alterel.util;

import android.os.Environment;

import unnamed.JunkResult;
import unnamed.ScanConfig;

public class a {
    /**
     * Evaluated once when the class loads, so later changes to external storage are not picked up.
     */
    private static final String Root = Environment.getExternalStorageDirectory().getAbsolutePath();

    // Implemented in the native library; class and method names are bound by native code.
    public static native JunkResult a(String path, ScanConfig config, long[] counts);
}
