/*
 * Exposes a value's keyframes, a static flag and a factory for its animation.
 */
package unnamed;

import java.util.List;

public interface KeyframedValue<K, V> {
  boolean isStatic();

  BaseValueAnimation<K, V> createAnimation();

  List<Keyframe<K>> getKeyframes();
}
