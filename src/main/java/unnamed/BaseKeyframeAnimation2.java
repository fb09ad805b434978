/*
 * Holds the keyframe list of one property and tells whether it ever changes over time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keyframes parsed for one animatable property; createAnimation turns them into a live
 * animation.
 */
public abstract class BaseKeyframeAnimation2<V, O> implements KeyframedValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimation2(V value) {
        // A fixed value becomes a single keyframe in a list that can still grow.
        this(new ArrayList<>(Collections.singletonList(new Keyframe<>(value))));
    }

    public BaseKeyframeAnimation2(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static when there are no keyframes, or only one that is itself static.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }
}
