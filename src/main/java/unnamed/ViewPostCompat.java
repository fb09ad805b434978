/*
 * Sets a view's alpha by calling View.setAlpha directly.
 */
package unnamed;

import android.view.View;

/**
 * View helpers.
 */
public class ViewPostCompat {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
