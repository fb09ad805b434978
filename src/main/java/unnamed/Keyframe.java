/*
 * Holds one span of a keyframed value and maps it onto the composition's 0..1 progress range.
 * Start and end progress come from the frames, taken relative to the composition's start frame and
 * duration, and containsProgress tells which keyframe owns a given progress. A keyframe built from
 * a single value has no composition and no interpolator, so it covers all progress and counts as
 * static.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * One keyframe of an animation: start and end values over a frame range, with the float and int
 * forms of the values cached once read.
 */
public class Keyframe<T> {
    public final AnimationComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    public PointF pathCp1;
    public PointF pathCp2;
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    public Keyframe(AnimationComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A static keyframe holding one value for the whole animation.
     */
    public Keyframe(T value) {
        this(null, value, value, null, Float.MIN_VALUE, Float.MAX_VALUE);
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Example: with a composition that starts at frame 0 and lasts 60 frames, a startFrame of
        // 30 gives 0.5.
        return (startFrame - composition.startFrame) / composition.getDurationFrames();
    }

    public float getEndProgress() {
        if (composition == null || endFrame == null) {
            return 1f;
        }
        // endFrame stays null until the list's end frames are filled in, and while it is null the
        // keyframe runs to 1. With an end of 45 the example gives 0.5 + 15/60 = 0.75.
        return getStartProgress() + (endFrame - startFrame) / composition.getDurationFrames();
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    public boolean containsProgress(float progress) {
        // The end is exclusive, so a progress of exactly 0.75 belongs to the following keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }
}
