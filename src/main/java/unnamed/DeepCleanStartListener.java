/*
 * Links the end of DeepCleanView's opening animation to the view's optional animEndListener
 * callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the side lines of the cleaning view are in place, tells the host to start on the first
 * app.
 */
public class DeepCleanStartListener extends AnimatorListenerAdapter {

    public final DeepCleanView owner;

    public DeepCleanStartListener(DeepCleanView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When no listener is set, the animation simply ends and nobody is told.
        if (owner.animEndListener != null) {
            owner.animEndListener.onAnimEnd();
        }
    }
}
