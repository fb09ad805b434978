/*
 * Attached to the scan's closing animator. Only onAnimationEnd acts: it hides the placeholder
 * layout and shows the junk list and the next text. The other three callbacks are empty.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

/**
 * At the end of the scan's closing animation, the placeholder rows give way to the found list.
 */
public class AnimationEndListener2 implements Animator.AnimatorListener {
    public final JunkScanSDKActivity activity;

    public AnimationEndListener2(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancelled animator also calls onAnimationEnd, so the list is shown in that case too.
        activity.fakeListLayout.setVisibility(View.GONE);
        activity.junkRecycler.setVisibility(View.VISIBLE);
        activity.nextText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
