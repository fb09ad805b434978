package unnamed;

import android.animation.Animator;

/**
 * Ends the given animator when notified. The ContextHolder argument is not kept.
 */
public class AnimatorEndListener implements AnimatorCompat.OnEndListener{

    public final Animator animator;

    public AnimatorEndListener(ContextHolder base, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void onEnd() {
        animator.end();
    }
}
