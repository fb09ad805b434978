/*
 * When the slide animator ends, this starts a 600 ms horizontal sweep of host.highlightView and
 * adds that sweep to host.animators alongside the host's other animators.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Once the storage entry has slid in, a highlight sweeps once across it.
 */
public class SlideAnimationListener extends AnimatorListenerAdapter {
    public final MainFragment host;

    public SlideAnimationListener(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The translation runs from -35 dp to +35 dp, converted to pixels by AppUtils2.dpToPx.
        ObjectAnimator sweep = ObjectAnimator.ofFloat(host.highlightView, "TranslationX",
                -AppUtils2.dpToPx(35), AppUtils2.dpToPx(35));
        sweep.setDuration(600);
        sweep.start();
        host.animators.add(sweep);
    }
}
