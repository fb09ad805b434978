/*
 * Computes the integer value of a keyframe at a given progress. A registered LottieValueCallback
 * may supply the value; otherwise the keyframe's cached int endpoints are passed to
 * MathUtils.lerp. The untyped getValue override simply forwards to getIntValue.
 */
package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class IntKeyframeEvaluator extends BaseValueAnimation {

    public IntKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both boxed endpoints are needed, because the unboxing below would otherwise fail with a
        // NullPointerException; this check raises a clearer error instead.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A callback result takes priority over interpolation. If the callback returns null, the
        // method falls through to the default computation.
        LottieValueCallback keyframeEvaluator = valueCallback;
        if (keyframeEvaluator != null) {
            Integer value = (Integer) keyframeEvaluator.getValueInternal(
                    keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearProgress(), progress);
            if (value != null) {
                return value;
            }
        }

        // 784923401 marks an int value that has not been cached yet
        if (keyframe.startValueInt == 784923401) {
            // The first call unboxes each endpoint once and stores it in the keyframe, so later
            // frames read the primitive directly.
            keyframe.startValueInt = keyframe.startValue;
        }
        int startValue = keyframe.startValueInt;

        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue;
        }
        int endValue = keyframe.endValueInt;

        return MathUtils.lerp(startValue, endValue, keyframeProgress);
    }
}
