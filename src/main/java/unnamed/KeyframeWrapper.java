/*
 * Copies a parsed PointF keyframe and builds a Path from its start and end points and its path
 * control points, so that position can follow the curve.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.utils.Utils;

/**
 * A position keyframe that moves along a curved path between its start and end points.
 */
public class KeyframeWrapper extends Keyframe<PointF> {
    public Path path;

    public KeyframeWrapper(AnimationComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.pathCp1 = keyframe.pathCp1;
        this.pathCp2 = keyframe.pathCp2;
        createPath();
    }

    public void createPath() {
        // No path is built when the end point is missing or equals the start. setEndFrames calls
        // createPath again once it fills in endValue.
        boolean equalPoints = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (endValue != null && !equalPoints) {
            path = Utils.createPath(startValue, endValue, pathCp1, pathCp2);
        }
    }
}
