/*
 * Animator listener that copies each animated value into the activity's progressStart field while
 * the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

public class SocialTabAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SocialActivity activity;

    public SocialTabAnimListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Integer values, as ValueAnimator.ofInt does; a
        // float animator would throw ClassCastException here.
        activity.progressStart = (Integer) animation.getAnimatedValue();
    }
}
