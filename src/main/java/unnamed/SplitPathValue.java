/*
 * Wraps two float keyframe values as one point value. It counts as static only when both parts
 * are, and createAnimation builds a SplitAnimation from the two component animations. It has no
 * keyframes of its own, so callers must use createAnimation rather than getKeyframes.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * A position whose x and y are animated separately.
 */
public class SplitPathValue implements KeyframedValue<PointF, PointF> {
    public final FloatKeyframeValue x;
    public final FloatKeyframeValue y;

    public SplitPathValue(FloatKeyframeValue x, FloatKeyframeValue y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean isStatic() {
        return x.isStatic() && y.isStatic();
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on SplitPathValue.");
    }

    @Override
    public BaseValueAnimation<PointF, PointF> createAnimation() {
        return new SplitAnimation(x.createAnimation(), y.createAnimation());
    }

    /**
     * Moves both component animations with its own progress and combines their values.
     */
    public static class SplitAnimation extends BaseValueAnimation<PointF, PointF> {
        /**
         * A single PointF is reused for every value, so a caller holding a returned point sees it
         * change on the next setProgress.
         */
        public final PointF point = new PointF();
        public final BaseValueAnimation<Float, Float> xAnimation;
        public final BaseValueAnimation<Float, Float> yAnimation;

        public SplitAnimation(BaseValueAnimation<Float, Float> xAnimation, BaseValueAnimation<Float, Float> yAnimation) {
            // The base gets no keyframes; all interpolation happens inside the two component
            // animations.
            super(Collections.<Keyframe<PointF>>emptyList());
            this.xAnimation = xAnimation;
            this.yAnimation = yAnimation;
        }

        @Override
        public void setProgress(float progress) {
            xAnimation.setProgress(progress);
            yAnimation.setProgress(progress);
            // The components are moved first, so the point already holds the new x and y when the
            // base's own progress is set.
            point.set(xAnimation.getValue(), yAnimation.getValue());
            super.setProgress(progress);
        }

        @Override
        public PointF getValue() {
            return point;
        }

        /**
         * Ignores the keyframe arguments and returns the shared point.
         */
        @Override
        public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
            return point;
        }
    }
}
