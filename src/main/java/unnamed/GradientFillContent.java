/*
 * Fills a stroke with an animated linear or radial gradient. The constructor subscribes to the
 * color, start point and end point animations and registers them on the layer. Each draw looks up
 * a cached shader for the current rounded progress, or builds and stores one, then gives it to the
 * paint before the base stroke drawing. An optional color callback set through addValueCallback
 * replaces the animated colors whenever a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientFillContent extends StrokeDrawingContent {
    public final String name;
    /**
     * Linear shaders keyed by computeCacheKey, starting at capacity 10; entries are only added
     * here, never removed.
     */
    public final LongSparseMap<LinearGradient> linearGradientCache = new LongSparseMap<>(10);
    public final LongSparseMap<RadialGradient> radialGradientCache = new LongSparseMap<>(10);
    public final RectF boundsRect = new RectF();
    public final GradientKind gradientType;
    public final int cacheSteps;
    public final boolean hidden;
    public final BaseValueAnimation<ColorStops, ColorStops> colorAnimation;
    public final BaseValueAnimation<PointF, PointF> startPointAnimation;
    public final BaseValueAnimation<PointF, PointF> endPointAnimation;

    public CallbackValueAnimation colorCallback;

    public GradientFillContent(EffectContext lottieDrawable, DrawingLayer baseLayer,
                               GradientStrokeModel fill) {
        super(lottieDrawable, baseLayer, fill.capType.toPaintCap(), fill.joinType.toPaintJoin(), fill.miterLimit,
                fill.opacity, fill.width, fill.lineDashPattern, fill.dashOffset);
        name = fill.name;
        gradientType = fill.gradientType;
        hidden = fill.hidden;
        // Number of progress steps used in cache keys: a duration of 3200 gives 100 steps. A
        // duration under 32 gives 0, so every key is 17 and a single shader is reused.
        cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32f);

        colorAnimation = fill.gradientColor.createAnimation();
        colorAnimation.listeners.add(this);
        baseLayer.addAnimation(colorAnimation);
        startPointAnimation = fill.startPoint.createAnimation();
        startPointAnimation.listeners.add(this);
        baseLayer.addAnimation(startPointAnimation);
        endPointAnimation = fill.endPoint.createAnimation();
        endPointAnimation.listeners.add(this);
        baseLayer.addAnimation(endPointAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        getBounds(boundsRect, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientKind.LINEAR) {
            shader = linearGradientCache.get(computeCacheKey());
            if (shader == null) {
                PointF startPoint = startPointAnimation.getValue();
                PointF endPoint = endPointAnimation.getValue();
                ColorStops colorStops = colorAnimation.getValue();
                int[] colors = resolveColors(colorStops.colors);
                float[] positions = colorStops.positions;
                //noinspection SuspiciousNameCombination
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
                        Shader.TileMode.CLAMP);
                linearGradientCache.put(computeCacheKey(), (LinearGradient) shader);
            }
        } else {
            shader = radialGradientCache.get(computeCacheKey());
            if (shader == null) {
                PointF startPoint = startPointAnimation.getValue();
                PointF endPoint = endPointAnimation.getValue();
                ColorStops colorStops = colorAnimation.getValue();
                int[] colors = resolveColors(colorStops.colors);
                float[] positions = colorStops.positions;
                float x0 = startPoint.x;
                float y0 = startPoint.y;
                float x1 = endPoint.x;
                float y1 = endPoint.y;
                // The radius is the distance from the start point to the end point; the gradient
                // stays centered on the start point.
                float r = (float) Math.hypot(x1 - x0, y1 - y0);
                // RadialGradient rejects a radius of zero or less, so coincident points get a tiny
                // positive radius instead.
                if (r <= 0) {
                    r = 0.001f;
                }
                //noinspection SuspiciousNameCombination
                shader = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
                radialGradientCache.put(computeCacheKey(), (RadialGradient) shader);
            }
        }
        // Using parentMatrix as the local matrix makes the gradient coordinates follow the layer's
        // transform.
        shader.setLocalMatrix(parentMatrix);

        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    // Builds the shader cache key from the rounded progress of the three animations.
    public final int computeCacheKey() {
        // Each progress is scaled to cacheSteps and rounded, so with 100 steps a progress of 0.504
        // gives 50. Zero factors are skipped so the key never collapses to 0: start 50, end 0 and
        // color 10 give 17*31*50*31*10 = 8168500.
        int startPointProgress = Math.round(startPointAnimation.progress * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.progress * cacheSteps);
        int colorProgress = Math.round(colorAnimation.progress * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    @Override public String getName() {
        return name;
    }

    public final int[] resolveColors(int[] initialColors) {
        if (colorCallback != null) {
            // When a callback is set, its values override the animated colors. With equal lengths,
            // the array passed in is overwritten in place; otherwise a new array of the callback's
            // length is returned.
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            // Need to copy the colors for the case where the callback colors and initial
            // colors differ in length.
            if (initialColors.length == callbackColors.length) {
                for (int i = 0; i < initialColors.length; i++) {
                    initialColors[i] = callbackColors[i];
                }
            } else {
                initialColors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    initialColors[i] = callbackColors[i];
                }
            }
        }
        return initialColors;
    }

    @Override
    public <T> void addValueCallback(final T property,
                                     final KeyframeEvaluator<T> callback) {
        super.addValueCallback(property, callback);
        if (property == PropertyKeys.GRADIENT_COLOR) {
            // The previous callback animation is removed from the layer before it is replaced, and
            // a null callback only clears it so the animated colors apply again.
            if (colorCallback != null) {
                layer.animations.remove(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new CallbackValueAnimation<>(callback, null);
                colorCallback.listeners.add(this);
                layer.addAnimation(colorCallback);
            }
        }
    }
}
