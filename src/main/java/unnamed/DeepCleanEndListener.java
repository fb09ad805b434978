/*
 * Chained step of DeepCleanView's per-app animation: when the step before it ends, it moves
 * owner.arrow 40dp up in 300 ms and hands the rest of the sequence to ScaleOutListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * When an app's icon has popped in, sweeps the arrow up past it; ScaleOutListener then shrinks
 * the icon away.
 */
public class DeepCleanEndListener extends AnimatorListenerAdapter {

    public final DeepCleanView owner;

    public DeepCleanEndListener(DeepCleanView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from 0 each time makes the arrow snap back to rest before each sweep.
        ObjectAnimator sweep = ObjectAnimator.ofFloat(owner.arrow, "TranslationY", 0, -AppUtils2.dpToPx(40));
        sweep.setDuration(300);
        sweep.addListener(new ScaleOutListener(owner));
        sweep.start();
    }
}
