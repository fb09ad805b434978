package unnamed;

import android.animation.TypeEvaluator;

/**
 * Interpolates path node arrays for animators, reusing one output array across frames. A returned
 * array is overwritten on the next call.
 */
public class PathDataEvaluator implements TypeEvaluator<PathNode[]> {
    public PathNode[] points;

    @Override
    public PathNode[] evaluate(float fraction, PathNode[] startPathData, PathNode[] endPathData) {
        if (!NotificationCompatHelper.isCompatible(startPathData, endPathData)) {
            throw new IllegalArgumentException("Can't interpolate between" +
                    " two incompatible pathData");
        }

        // The buffer is deep-copied only when missing or incompatible with the start data.
        if (points == null || !NotificationCompatHelper.isCompatible(points, startPathData)) {
            points = NotificationCompatHelper.deepCopy(startPathData);
        }

        for (int i = 0; i < startPathData.length; i++) {
            points[i].interpolate(startPathData[i], endPathData[i], fraction);
        }

        return points;
    }
}
