/*
 * Turns a ContentModel into Content for a LottieDrawable.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

public interface LayerFactory {

  Content createLayer(LottieDrawable ctx, ContentModel data);
}
