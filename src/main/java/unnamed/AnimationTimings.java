package unnamed;

import androidx.collection.ArrayMap;
import com.google.android.material.animation.AnimationUtils;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for timing data, keyed by the name of the animated property.
 */
public class AnimationTimings {
    /**
     * Keyed by property name. A later animator for the same property replaces the earlier timing.
     */
    public final ArrayMap<String, Timing> timings = new ArrayMap<>();

    /**
     * @param item The name of an animated property.
     * @return A {@link Timing} that should be used when animating the given property.
     * @throws IllegalArgumentException if no timing exists for the given property.
     */
    public Timing getTiming(String item) {
        if (timings.getOrDefault(item, null) == null) {
            throw new IllegalArgumentException();
        }
        return timings.getOrDefault(item,null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An exact class match is required, so a subclass instance never equals this one.
        if (obj == null || AnimationTimings.class != obj.getClass()) {
            return false;
        }

        final AnimationTimings timings1 = (AnimationTimings) obj;
        // Equality depends on Timing.equals for each value.
        return this.timings.equals(timings1.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("\n")
                .append(AnimationTimings.class.getName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append(" timings: ")
                .append(timings)
                .append('}')
                .append('\n').toString();
    }

    /**
     * Loads animation timings from an animator resource. A supported animator resource
     * is one that contains either a single <code>objectAnimator</code> or a
     * <code>set</code> of <code>objectAnimator</code>s. A missing or accelerate-decelerate
     * interpolator is replaced by the default one.
     *
     * @param context    {@link Context} to use to load the animation resource.
     * @param animResId  An animator resource ID to load the timings from.
     * @return The loaded {@link AnimationTimings}, or null if the resource could not be loaded.
     */
    public static AnimationTimings loadFromResource(Context context, int animResId) {
        final AnimationTimings widgetAnimTimings = null;

        try {
            final Animator objectAnimator = AnimatorInflater.loadAnimator(context, animResId);

            // A set nested inside the set is not an ObjectAnimator. fromAnimators then throws, and
            // the catch below turns that into null.
            if (objectAnimator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) objectAnimator).getChildAnimations());
            } else if (objectAnimator != null) {
                final List<Animator> objectAnimators = new ArrayList<Animator>();
                objectAnimators.add(objectAnimator);
                return fromAnimators(objectAnimators);
            }
        } catch (Exception e) {
            StringUtils.newBuilder("Can't load animation resource ID #0x")
                    .append(Integer.toHexString(animResId))
                    .toString();
        }

        return widgetAnimTimings;
    }

    /**
     * Converts a list of child animators into an {@link AnimationTimings} object.
     * {@link ObjectAnimator}s are the only supported {@link Animator} for now.
     *
     * @param objectAlphaAnims the list of {@link ObjectAnimator}s.
     * @return the resultant {@link AnimationTimings} object.
     * @throws IllegalArgumentException if an animator is not an {@link ObjectAnimator}.
     */
    public static AnimationTimings fromAnimators(List<Animator> objectAlphaAnims) {
        final AnimationTimings animTimings = new AnimationTimings();

        TimeInterpolator fastOutSlowIn = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        TimeInterpolator fastOutLinearIn = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
        TimeInterpolator linearOutSlowIn = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;

        // An empty list gives empty timings.
        for (int i = 0, n = objectAlphaAnims.size(); i < n; i++) {
            final Animator objectAlphaAnim = objectAlphaAnims.get(i);
            if (!(objectAlphaAnim instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: "
                        + objectAlphaAnim);
            }

            final ObjectAnimator objectAnimator = (ObjectAnimator) objectAlphaAnim;
            final String propName = objectAnimator.getPropertyName();
            final long startOffset = objectAnimator.getStartDelay();
            final long duration = objectAnimator.getDuration();

            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // instanceof also matches subclasses of these interpolators. Interpolators of other
            // kinds are kept as they are.
            if (interpolator == null || interpolator instanceof AccelerateDecelerateInterpolator) {
                interpolator = fastOutSlowIn;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = fastOutLinearIn;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator =  linearOutSlowIn;
            }

            final Timing objectAlphaTiming = new Timing(startOffset, duration, interpolator);
            // Repeat count and mode are copied so a Timing can replay the animator's repetition.
            objectAlphaTiming.repeatCount = objectAnimator.getRepeatCount();
            objectAlphaTiming.repeatMode = objectAnimator.getRepeatMode();
            animTimings.timings.put(propName, objectAlphaTiming);
        }

        return animTimings;
    }

}
