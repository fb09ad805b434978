/*
 * Base for a RecyclerView smooth scroller that works out scroll speed from screen density and snap
 * offsets from a view and a target box.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapSmoothScroller extends RecyclerView.SmoothScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public int dxAccum = 0;
    public int dyAccum = 0;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final float millisecondsPerPixel;
    public PointF vectorForEnd;

    public SnapSmoothScroller(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 25 ms per inch divided by dots per inch gives ms per pixel; at 480 dpi this is about
        // 0.052 ms per pixel.
        this.millisecondsPerPixel = 25.0f / ((float) displayMetrics.densityDpi);
    }

    /**
     * Returns the shift that moves the view into the box. -1 aligns the starts, 1 aligns the ends,
     * and 0 moves only as far as needed. For example, with 0, a view at -30..70 in a 0..500 box
     * gives 30, and one fully inside gives 0.
     */
    public int calculateDistance(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int dist1;
        int dist2;
        switch (snapPreference) {
            case -1:
                return boxStart - viewStart;
            case 0:
                dist1 = boxStart - viewStart;
                if (dist1 > 0) {
                    return dist1;
                }
                dist2 = boxEnd - viewEnd;
                if (dist2 < 0) {
                    return dist2;
                }
                return 0;
            case 1:
                return boxEnd - viewEnd;
            default:
                throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
    }
}
