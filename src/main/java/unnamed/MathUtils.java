/*
 * Subclass of the animation library's MiscUtils that adds one static PointF, which every caller
 * shares and overwrites.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * The animation library's math helpers, plus the point that tracks the previous vertex while a
 * path is built.
 */
public class MathUtils extends MiscUtils {
    public static final PointF lastPoint = new PointF();
}
