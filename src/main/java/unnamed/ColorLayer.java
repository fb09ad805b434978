/*
 * Stroke content whose paint color comes from an animated integer value, with an optional color
 * filter. The constructor passes the cache item's stroke settings to StrokeContentBase, creates
 * the color animation, subscribes itself to it and registers it on the layer. draw sets the paint
 * color, and the filter when there is one, before handing off to the base draw. addValueCallback
 * lets callers replace the value source for the COLOR and COLOR_FILTER properties.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ColorLayer extends StrokeContentBase {

    public final AnimationLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseValueAnimation<Integer, Integer> colorAnimation;
    public BaseValueAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ColorLayer(EffectContext drawable, AnimationLayer layer, CacheItem cacheItem) {
        super(drawable, layer, cacheItem.lineCap.toPaintCap(), cacheItem.lineJoin.toPaintJoin(), cacheItem.miterLimit, cacheItem.opacity, cacheItem.width, cacheItem.dashPattern, cacheItem.dashOffset);
        this.layer = layer;
        this.name = cacheItem.name;
        this.hidden = cacheItem.hidden;
        this.colorAnimation = cacheItem.color.createAnimation();
        // Adds itself as a listener so that changes in the color animation are reported to this
        // object.
        this.colorAnimation.listeners.add(this);
        layer.addAnimation((BaseValueAnimation<?, ?>) this.colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        if (!this.hidden) {
            Paint paint = this.paint;
            // The cast needs createAnimation to have returned an IntegerKeyframeInterpolator, or
            // it throws ClassCastException. The color is computed from the current keyframe and
            // progress on every draw.
            IntegerKeyframeInterpolator interpolator = (IntegerKeyframeInterpolator) this.colorAnimation;
            paint.setColor(interpolator.getIntValue(interpolator.getCurrentKeyframe(), interpolator.getCurrentProgress()));
            BaseValueAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
            if (filterAnimation != null) {
                this.paint.setColorFilter(filterAnimation.getValue());
            }
            // Hidden content skips the base draw entirely, so nothing is painted.
            super.draw(canvas, matrix, i);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public <T> void addValueCallback(T t, KeyframeEvaluator<T> keyframeEvaluator) {
        super.addValueCallback(t, keyframeEvaluator);
        // A COLOR callback replaces the evaluator on the existing animation. Any key other than
        // COLOR or COLOR_FILTER returns here, after only the base class has handled it.
        if (t == PropertyKeys.COLOR) {
            this.colorAnimation.setValueCallback((KeyframeEvaluator<Integer>) keyframeEvaluator);
        } else if (t != PropertyKeys.COLOR_FILTER) {
            return;
        }
        if (t == PropertyKeys.COLOR_FILTER) {
            BaseValueAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
            if (filterAnimation != null) {
                // The previous filter animation is taken off the layer's list before it is
                // replaced, so it is not kept alongside the new one.
                this.layer.animations.remove(filterAnimation);
            }
            // A null evaluator clears the override, so draw stops setting a color filter.
            if (keyframeEvaluator == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // The evaluator is wrapped in a StaticKeyframeAnimation with a null initial value, so
            // the evaluator decides the filter.
            this.colorFilterAnimation = new StaticKeyframeAnimation<>((KeyframeEvaluator<ColorFilter>) keyframeEvaluator, null);
            this.colorFilterAnimation.listeners.add(this);
            this.layer.addAnimation((BaseValueAnimation<?, ?>) this.colorAnimation);
        }
    }
}
