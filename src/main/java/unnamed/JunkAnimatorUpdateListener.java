/*
 * Shows each animation frame's value as the count text; the animator must produce Integer values,
 * since any other type makes the cast throw ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

public class JunkAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JunkResultActivity activity;

    public JunkAnimatorUpdateListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator curVal) {
        int val = (Integer) curVal.getAnimatedValue();
        activity.countText.setText("" + val);
    }
}
