/*
 * Wraps point keyframes and makes a fresh PointKeyframeAnimation over them on every
 * createAnimation call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Keyframes of a point property, such as a size.
 */
public class PointValue extends BaseKeyframeAnimation2<PointF, PointF> {
    public PointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
