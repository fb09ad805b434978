/*
 * Float-valued animatable property: built from one static value (the no-argument form uses 0) or a
 * keyframe list, it creates a FloatKeyframeAnimation over its keyframes.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeValue extends BaseKeyframeAnimation2<Float, Float> {
   public FloatKeyframeValue() {
      super(0.0F);
   }

   public FloatKeyframeValue(List<Keyframe<Float>> keyframes) {
      super(keyframes);
   }

   @Override
   public BaseValueAnimation<Float, Float> createAnimation() {
      return new FloatKeyframeAnimation(this.keyframes);
   }
}
