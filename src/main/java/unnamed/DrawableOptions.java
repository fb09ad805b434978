package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableOptions
    extends BaseTransitionOptions<DrawableOptions, Drawable> {

  /**
   * Replaces the transition with a cross-fade factory and returns this for chaining.
   */
  public DrawableOptions crossFade() {
    CrossFadeFactory factory = new CrossFadeFactory(300, false);
    AppUtils.checkNotNull(factory, "Argument must not be null");
    transitionFactory = factory;
    return this;
  }
}
