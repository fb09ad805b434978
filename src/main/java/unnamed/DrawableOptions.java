/*
 * Glide drawable transition options whose crossFade applies a 300 millisecond cross-fade between
 * drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class DrawableOptions
    extends TransitionOptions<DrawableOptions, Drawable> {

  public DrawableOptions crossFade() {
    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).build();
    return transition(factory);
  }
}
