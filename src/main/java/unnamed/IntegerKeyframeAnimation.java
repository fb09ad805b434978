/*
 * Integer-valued keyframe animation whose createAnimation builds an IntegerKeyframeInterpolator
 * over the inherited keyframe list.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation2<Integer, Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeInterpolator(keyframes);
    }
}
