/*
 * LoggerDelegate that writes messages to logcat at debug level and errors at warning level with
 * their throwable, all under one fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the animation library's log lines to logcat.
 */
public class DefaultLogger implements LoggerDelegate {
    public static final String TAG = "LOTTIE";

    @Override
    public void logMessage(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
