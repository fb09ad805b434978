/*
 * Draws a solidWidth by solidHeight rectangle in the layer's solid colour, scaled by the layer
 * opacity and the parent alpha. The corners are mapped through the parent matrix into a path, so
 * any rotation or skew in the matrix is kept. A colour filter set through a value callback is
 * applied to the shared paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

/**
 * Layer that fills its bounds with a single solid colour.
 */
public class RectLayer extends ContentModel {
  public final RectF rect = new RectF();
  public final Paint paint = new XfermodePaint();
  public final float[] points = new float[8];
  public final Path path = new Path();

  public final Layer layerModel;

  @Nullable public BaseValueAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public RectLayer(EffectContext lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    this.layerModel = layerModel;

    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerModel.solidColor);
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    // The result is the solid's size mapped by the inherited boundsMatrix, and it overwrites
    // whatever the superclass call put in outBounds.
    rect.set(0, 0, (float) layerModel.solidWidth, (float) layerModel.solidHeight);
    boundsMatrix.mapRect(rect);
    outBounds.set(rect);
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Color.alpha(layerModel.solidColor);
    // A fully transparent solid colour skips drawing and leaves the paint untouched.
    if (alpha == 0) {
      return;
    }
    BaseValueAnimation<Integer, Integer> opacityAnimation = transform.opacity;
    int opacity = opacityAnimation == null ? 100 : opacityAnimation.getValue();
    // For example, colour alpha 255, opacity 50 and parent alpha 255 give 0.5 × 255 = 127.5, which
    // truncates to 127. Without an opacity animation, opacity counts as 100.
    alpha = (int) (alpha / 255f * opacity / 100f * (parentAlpha / 255f) * 255);
    paint.setAlpha(alpha);

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    // The colour filter is set before this check, so it changes even when the computed alpha
    // truncates to zero.
    if (alpha <= 0) {
      return;
    }

    points[0] = 0;
    points[1] = 0;
    points[2] = layerModel.solidWidth;
    points[3] = 0;
    points[4] = layerModel.solidWidth;
    points[5] = layerModel.solidHeight;
    points[6] = 0;
    points[7] = layerModel.solidHeight;
    parentMatrix.mapPoints(points);
    path.reset();
    path.moveTo(points[0], points[1]);
    path.lineTo(points[2], points[3]);
    path.lineTo(points[4], points[5]);
    path.lineTo(points[6], points[7]);
    path.lineTo(points[0], points[1]);
    path.close();
    canvas.drawPath(path, paint);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable KeyframeEvaluator<T> callback) {
    transform.applyValueCallback(property, callback);
    if (property == LayerProperties.COLOR_FILTER) {
      // A null callback clears the colour filter animation. Otherwise the callback is wrapped as a
      // static animation.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new StaticKeyframeAnimation<>(callback, null);
      }
    }
  }
}
