/*
 * Acts only at the end of the button animator; start, cancel and repeat do nothing. Android also
 * calls onAnimationEnd after a cancel, so a cancelled slide leaves the button visible too.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the uninstall button visible once it has slid out of view, so the first selection can
 * slide it back up.
 */
public class UninstallButtonAnimatorListener implements Animator.AnimatorListener {

    public final AppUninstallFragment fragment;

    public UninstallButtonAnimatorListener(AppUninstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // fragment.uninstallButton must already be bound when the animator finishes.
        fragment.uninstallButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
