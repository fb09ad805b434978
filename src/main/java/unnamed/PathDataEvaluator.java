/*
 * TypeEvaluator that morphs between two compatible path-data arrays. It reuses one array of nodes
 * and interpolates it in place on every call.
 */
package unnamed;

import androidx.core.graphics.PathParser;
import android.animation.TypeEvaluator;

public class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
    public PathParser.PathDataNode[] points;

    @Override
    public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] startPathData, PathParser.PathDataNode[] endPathData) {
        // Morphing needs matching node counts and types; incompatible inputs stop the animation
        // with an exception.
        if (!PathParser.canMorph(startPathData, endPathData)) {
            throw new IllegalArgumentException("Can't interpolate between" +
                    " two incompatible pathData");
        }

        // The buffer is copied afresh on the first call, or when the previous buffer's shape no
        // longer matches the start data.
        if (points == null || !PathParser.canMorph(points, startPathData)) {
            points = PathParser.deepCopyNodes(startPathData);
        }

        for (int i = 0; i < startPathData.length; i++) {
            points[i].interpolatePathDataNode(startPathData[i], endPathData[i], fraction);
        }

        // The same array is returned on every call, so a caller that holds on to it will see it
        // overwritten by the next evaluation.
        return points;
    }
}
