/*
 * Keyframe holder for a two-axis scale, whose animation is built on demand as a point animation
 * over the same keyframe list.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Keyframes of a layer scale, as x and y factors.
 */
public class ScaleKeyframes extends BaseKeyframeAnimation2<PointF, PointF> {
    public ScaleKeyframes(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
