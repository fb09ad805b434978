/*
 * Lottie content that can draw itself to a canvas with a matrix and alpha, and report its
 * transformed bounds, optionally including parents.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface LayerDrawer extends Content {
  void drawLayer(Canvas canvas, Matrix matrix, int alpha);
  
  void transformBounds(RectF bounds, Matrix matrix, boolean applyParents);
}
