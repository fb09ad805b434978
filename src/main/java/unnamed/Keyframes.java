/*
 * Wraps a list of PointF keyframes and, when asked, creates a PointKeyframeAnimation over them.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Position keyframes of a layer or shape, parsed as points (possibly along paths).
 */
public class Keyframes extends BaseKeyframeAnimation2<PointF, PointF> {
    public Keyframes(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
