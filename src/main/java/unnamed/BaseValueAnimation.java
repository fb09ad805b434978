/*
 * Holds a progress value and keyframes and works out the current value from them. setProgress
 * stores the progress and notifies listeners, getCurrentKeyframe picks the keyframe for it, the
 * two progress methods give the position within that keyframe, and getValue hands the keyframe and
 * interpolated progress to the subclass.
 */
package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of keyframes into a value for the current progress (0..1 over the composition).
 * Listeners hear of every progress change.
 */
public abstract class BaseValueAnimation<K, A> {
    /**
     * Sized for one listener, the usual case.
     */
    public final List<Listener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    public LottieValueCallback<A> valueCallback;

    public interface Listener {
        void onValuesChanged();
    }

    public BaseValueAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        // An unchanged progress does not notify listeners.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValuesChanged();
        }
    }

    /**
     * Needs at least one keyframe. It searches from the last keyframe down to index 1, so when two
     * keyframes contain the progress the later one wins; if none does, the first keyframe is used.
     */
    public Keyframe<K> getCurrentKeyframe() {
        if (keyframes.isEmpty()) {
            throw new IllegalStateException("There are no keyframes");
        }
        for (int i = keyframes.size() - 1; i > 0; i--) {
            Keyframe<K> keyframe = keyframes.get(i);
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        return keyframes.get(0);
    }

    /**
     * Progress through the current keyframe, before its interpolator.
     */
    public float getLinearProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        // A keyframe of zero length gives 0 instead of dividing by zero.
        if (end == start) {
            return 0f;
        }
        // Clamped to 0..1: with start 0.2, end 0.6 and progress 0.4 this is 0.5; progress 0.8
        // gives 1.
        return Math.max(0f, Math.min(1f, (progress - start) / (end - start)));
    }

    /**
     * Progress through the current keyframe, after its interpolator.
     */
    public float getCurrentProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // A keyframe that is not static must have an interpolator here.
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    /**
     * Finds the keyframe once for the value and again inside getCurrentProgress; both use the same
     * stored progress.
     */
    public A getValue() {
        return getValue(getCurrentKeyframe(), getCurrentProgress());
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
