/*
 * Both forms of getValue come down to one callback call, so any keyframe or keyframe progress
 * passed in is ignored.
 */
package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

/**
 * Takes every value from a value callback instead of keyframes; valueCallbackValue is handed to
 * the callback as both start and end value.
 */
public class StaticKeyframeAnimation<K, A> extends BaseValueAnimation<K, A> {
    public final A valueCallbackValue;

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback, A valueCallbackValue) {
        super(Collections.<Keyframe<K>>emptyList());
        // getValue calls valueCallback directly, so the callback given here must not be null.
        setValueCallback(valueCallback);
        this.valueCallbackValue = valueCallbackValue;
    }

    @Override
    public A getValue() {
        // Frame arguments are 0, and the current progress is passed as the linear, interpolated
        // and overall progress alike.
        return valueCallback.getValueInternal(0f, 0f, valueCallbackValue, valueCallbackValue, progress, progress, progress);
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
