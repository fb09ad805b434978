/*
 * Handles each frame of the colour animation by painting that colour on the home page's outer
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

/**
 * Paints the home page's background with each colour of the blue-to-red fade.
 */
public class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MainFragment host;
    public final ColorDrawable drawable;

    public BackgroundColorUpdater(MainFragment host, ColorDrawable drawable) {
        this.host = host;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Integer values, such as from ArgbEvaluator; other types fail this
        // cast.
        drawable.setColor((Integer) animation.getAnimatedValue());
        // The same drawable is set again each frame after its colour changes.
        host.outerFrame.setBackground(drawable);
    }
}
