/*
 * Stateless static helpers: string concatenation and StringBuilder shortcuts, debug logging under
 * Logger2.TAG, linear stepping, drawable loading and one binder-reply reader. The builder helpers
 * append to the builder they are given, so the caller's builder changes as well as producing the
 * result.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * Small string and animator helpers shared by the screens.
 */
public class StringUtils {

    /**
     * Joins a message and a value, e.g. ("position", 2) gives "position2".
     */
    public static String concat(String message, Object value) {
        return message + value;
    }

    /**
     * Sets the animator's duration and returns a new, empty set for the caller to fill.
     */
    public static AnimatorSet createAnimatorSet(Animator animator, long duration) {
        // The duration goes on the animator passed in, not on the returned set, which has no
        // children until the caller adds them.
        animator.setDuration(duration);
        return new AnimatorSet();
    }

    /**
     * The number followed by its unit, e.g. (1800, "MHz") gives "1800MHz".
     */
    public static String formatWithUnit(int value, String suffix) {
        return value + suffix;
    }

    /**
     * Logs a message followed by a code, e.g. ("error", 11) logs "error11".
     */
    public static void logMessage(String message, int code) {
        // All three log helpers write at debug level, appending the value straight after the
        // message with no separator.
        android.util.Log.d(Logger2.TAG, message + code);
    }

    /**
     * Shows a drawable resource in the image view.
     */
    public static void loadImage(android.content.Context context, int resId, android.widget.ImageView view) {
        view.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, resId));
    }

    /**
     * Logs a message followed by a suffix, e.g. ("com.a", "}}") logs "com.a}}".
     */
    public static void log(String message, String suffix) {
        android.util.Log.d(Logger2.TAG, message + suffix);
    }

    /**
     * Logs a message followed by a value, e.g. ("frame", 3) logs "frame3".
     */
    public static void debug(String message, int value) {
        android.util.Log.d(Logger2.TAG, message + value);
    }

    /**
     * The point step/steps of the way from base by delta, e.g. (50, 100, 30, 20) gives 35.
     */
    public static float interpolate(float delta, int steps, int step, float base) {
        // delta / steps is float division. For (50, 100, 30, 20): 50/100 = 0.5, times 30 = 15,
        // plus 20 = 35. A steps of 0 gives infinity or NaN rather than an exception.
        return base + delta / steps * step;
    }

    /**
     * Like interpolate, moving the other way, e.g. (50, 100, 30, 20) gives 5.
     */
    public static float interpolateInverse(float delta, int steps, int step, float base) {
        // The same step is subtracted instead, so for the same arguments 20 - 15 = 5.
        return base - delta / steps * step;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The parts joined in order, e.g. ("1.5", " ", "MB") gives "1.5 MB".
     */
    public static String concatAll(String... parts) {
        // Starts with capacity 16; the builder grows as needed, so longer results are still
        // complete.
        return buildString(16, parts);
    }

    /**
     * Appends the text and the suffix and returns the whole, e.g. ("app_", "1.0", ".apk") gives
     * "app_1.0.apk".
     */
    public static String finishString(StringBuilder sb, String text, String suffix) {
        return sb.append(text).append(suffix).toString();
    }

    /**
     * The builder capacity for the text plus extra characters; a null text counts as "null".
     */
    public static int sizedFor(String text, int extra) {
        // For example ("abc", 5) gives 8, and (null, 2) gives 4 + 2 = 6 without throwing.
        return String.valueOf(text).length() + extra;
    }

    /**
     * The parts joined in order in a builder of the given capacity.
     */
    public static String buildString(int capacity, String... parts) {
        StringBuilder sb = new StringBuilder(capacity);
        // A null part appends the text "null", while a null array throws NullPointerException.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Appends the number and the suffix and returns the whole text, e.g. ("Free ", 12, "MB") gives
     * "Free 12MB".
     */
    public static String appendAndBuild(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * Reads the certificate wrapper a binder reply holds, then recycles the reply.
     */
    public static com.google.android.gms.dynamic.IObjectWrapper toCertificate(android.os.Parcel reply) {
        // Reads the next strong binder at the reply's current position and wraps it with
        // IObjectWrapper.Stub.asInterface.
        com.google.android.gms.dynamic.IObjectWrapper certificate =
                com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // Recycling returns the Parcel to the pool, so the caller must not read or recycle reply
        // again.
        reply.recycle();
        return certificate;
    }
}
