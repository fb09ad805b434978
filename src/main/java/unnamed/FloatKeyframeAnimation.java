/*
 * Produces float values for a keyframed animation. An installed value callback may supply the
 * value; otherwise the value is a linear interpolation between the keyframe's start and end. Each
 * keyframe caches its unboxed start and end floats after first use.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseValueAnimation {
   public FloatKeyframeAnimation(List keyframes) {
      super(keyframes);
   }

   @Override
   public Object getValue(Keyframe keyframe, float keyframeProgress) {
      return getFloatValue(keyframe, keyframeProgress);
   }

   public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
      Float startValue = keyframe.startValue;
      if (startValue != null && keyframe.endValue != null) {
         Float endValue;
         // The callback receives the frames, both values, the eased and linear progress and the
         // overall progress; a null result falls back to interpolation.
         if (this.valueCallback != null) {
            endValue = keyframe.endValue;
            Float value = (Float) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
               keyframeProgress, this.getLinearProgress(), this.progress);
            if (value != null) {
               return value.floatValue();
            }
         }

         // -3.9876458E06F marks a value that has not been cached yet
         if (keyframe.startValueFloat == -3.9876458E06F) {
            keyframe.startValueFloat = keyframe.startValue.floatValue();
         }

         // Reading the cached field means each boxed value is unboxed only once per keyframe.
         float startValueFloat = keyframe.startValueFloat;
         if (keyframe.endValueFloat == -3.9876458E06F) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
         }

         // Example: start 2, end 6, progress 0.25 gives 2 + (6 - 2) * 0.25 = 3.
         return MathUtils.lerp(startValueFloat, keyframe.endValueFloat, keyframeProgress);
      } else {
         // Any keyframe lacking a start or end value cannot be interpolated and throws here.
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }

   /**
    * Evaluates the current keyframe at the current progress within that keyframe.
    */
   public float getCurrentValue() {
      return this.getFloatValue(this.getCurrentKeyframe(), this.getCurrentProgress());
   }
}
