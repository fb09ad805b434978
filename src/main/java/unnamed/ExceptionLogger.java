/*
 * Writes the throwable and its stack trace at warning level under Logger2's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a caught exception with its stack trace.
 */
public class ExceptionLogger {

    public static void log(Throwable e) {
        Log.w(Logger2.TAG, e);
    }
}
