/*
 * Static logging helpers that write to the Android log.
 */
package unnamed;

import android.util.Log;

/**
 * Logs caught exceptions and trace points under one tag.
 */
public class Logger2 {

    public static final String TAG = "Security";

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void trace() {
        // Index 1 of a fresh stack trace is the method that called trace().
        Log.d(TAG, "at " + new Throwable().getStackTrace()[1]);
    }
}
