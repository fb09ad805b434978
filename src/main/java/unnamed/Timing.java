/*
 * Value object whose equals and hashCode use delay, duration, the repeat settings and the
 * interpolator's class. Two interpolators of the same class therefore count as equal whatever
 * their own settings. repeatCount starts at 0, and instanceof lets subclasses compare equal too.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Delay, duration, interpolator and repetition of one animated property in
 * {@link AnimationTimings}.
 */
public class Timing {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode = 1;

    public Timing(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Timing)) {
            return false;
        }
        Timing that = (Timing) o;
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass() == that.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xoring its two halves, as Long.hashCode does. It then
        // combines the fields with factor 31, keeping hashCode consistent with the fields equals
        // compares.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        return "Timing{delay=" + delay + ", duration=" + duration + ", interpolator="
                + interpolator.getClass() + ", repeatCount=" + repeatCount + ", repeatMode=" + repeatMode + "}";
    }
}
