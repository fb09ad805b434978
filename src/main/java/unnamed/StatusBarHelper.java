/*
 * Single static helper that applies a colour int to the activity window's status bar.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        // The status bar colour can be set from API 21; older releases keep theirs.
        if (Build.VERSION.SDK_INT >= 21) {
            // The window must draw the system bar backgrounds itself for setStatusBarColor to take
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
