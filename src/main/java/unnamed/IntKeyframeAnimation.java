/*
 * Keyframe animation over Integer values. Its createAnimation passes the stored keyframes to an
 * IntKeyframeEvaluator, which computes the value for each frame.
 */
package unnamed;

import java.util.List;

public class IntKeyframeAnimation extends BaseKeyframeAnimation2<Integer, Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseValueAnimation<Integer, Integer> createAnimation() {
        return new IntKeyframeEvaluator(keyframes);
    }
}
