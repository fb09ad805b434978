/*
 * Extends Animatable with a nested Callback whose onFinished hook does nothing unless overridden.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface Animatable2Holder extends Animatable {
   public abstract class Callback {
      public void onFinished() {
      }
   }
}
