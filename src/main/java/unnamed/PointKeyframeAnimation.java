/*
 * Produces the PointF for one keyframe at a given progress, trying three ways in order: a value
 * callback's override, a position along the keyframe's path, then straight interpolation between
 * start and end. The same point instance is returned every time, so callers must copy it if they
 * keep it past the next call.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/**
 * Animates a point: along a keyframe's path when it has one, else in a straight line.
 */
public class PointKeyframeAnimation extends BaseValueAnimation<PointF, PointF> {
    public final PointF point = new PointF();
    public final float[] pos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();

    public PointKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Both ends are required even on the path branch, which reads neither.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        if (keyframe instanceof KeyframeWrapper && ((KeyframeWrapper) keyframe).path != null) {
            pathMeasure.setPath(((KeyframeWrapper) keyframe).path, false);
            // Progress maps to arc length: on a 200 px path, progress 0.25 takes the point 50 px
            // along it.
            pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
            point.set(pos[0], pos[1]);
            return point;
        }
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        // For example, start (0, 0), end (100, 40) and progress 0.5 give (50, 20).
        point.set(MathUtils.lerp(start.x, end.x, keyframeProgress), MathUtils.lerp(start.y, end.y, keyframeProgress));
        return point;
    }
}
