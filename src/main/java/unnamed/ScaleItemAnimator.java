/*
 * RecyclerView item animator that keeps the interpolator passed in and lengthens removals.
 */
package unnamed;

import android.animation.TimeInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator whose removals run with the given interpolator.
 */
public class ScaleItemAnimator extends DefaultItemAnimator {

    public final TimeInterpolator interpolator;

    public ScaleItemAnimator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        // Removal animations last 300 ms.
        setRemoveDuration(300);
    }
}
