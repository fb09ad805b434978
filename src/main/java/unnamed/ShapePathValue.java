/*
 * Keyframed ShapeData whose createAnimation returns a PathKeyframeAnimation over the same
 * keyframes, yielding an android Path per frame.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

/**
 * Keyframes of a shape outline.
 */
public class ShapePathValue extends BaseKeyframeAnimation2<ShapeData, Path> {
    public ShapePathValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
