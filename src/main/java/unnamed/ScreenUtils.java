/*
 * Static helpers for pixel conversion, display metrics, lock screen clock text and the app's store
 * page address.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /**
     * Density-independent pixels to pixels with the system's display metrics.
     */
    public static float dpToPx(float dp) {
        // Resources.getSystem() gives the system's metrics rather than a context's, so this works
        // without a Context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * dpToPx rounded to whole pixels.
     */
    public static int dpToPixels(float dp) {
        // Adds 0.5 before truncating, so 2.4 px becomes 2 and 2.5 px becomes 3.
        return (int) (dpToPx(dp) + 0.5F);
    }

    public static float dpToPx(Context context, float dp) {
        // Uses the given context's metrics, which may differ from the system's.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The clock text of the lock screen: hours and minutes in the phone's 12/24-hour format.
     */
    public static String getStatus(Context context) {
        // The 12-hour pattern has no AM/PM marker, so 13:05 shows as 01:05.
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm";
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * The date line of the lock screen: weekday, month and day.
     */
    public static String getDetail(Context context) {
        // Day and month names follow the default locale.
        return new java.text.SimpleDateFormat("EEEE, MMMM d", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /**
     * The app's store page, which both the store app and a browser can open.
     */
    public static String getStoreUrl(Context context) {
        // The address is built from the running package name, so it follows whatever id the app is
        // installed under.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
