/*
 * Turns an integer keyframe and a progress fraction into an int, which getValue boxes for the base
 * animation. A set value callback may supply the result. Otherwise the fraction is clamped to 0..1
 * and the start and end values are blended by GammaEvaluator.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class IntegerKeyframeInterpolator extends BaseValueAnimation {
    public IntegerKeyframeInterpolator(List _keyframes) {
        super(_keyframes);
    }

    @Override
    public Object getValue(Keyframe keyframe, float fraction) {
        return Integer.valueOf(this.interpolateInt(keyframe, fraction));
    }

    public int interpolateInt(Keyframe<Integer> keyframe, float fraction) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            int start = (Integer) keyframe.startValue;
            int end = ((Integer) keyframe.endValue).intValue();
            LottieValueCallback evaluator = this.valueCallback;
            if (evaluator != null) {
                // The callback receives the keyframe's frame range, both end values, the eased
                // fraction, the linear progress and the overall progress; a null return falls
                // through to normal interpolation.
                Integer value = (Integer) evaluator.getValueInternal(keyframe.startFrame, keyframe.endFrame, start, end, fraction, this.getLinearProgress(), this.progress);
                if (value != null) {
                    return value.intValue();
                }
            }

            // Keeps the fraction handed to GammaEvaluator within 0..1, so an overshooting 1.2 is
            // passed as 1.0.
            float clamped = MathUtils.clamp(fraction, 0.0F, 1.0F);
            return GammaEvaluator.evaluate(clamped, start, end);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
