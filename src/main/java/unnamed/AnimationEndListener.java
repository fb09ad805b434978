/*
 * Relays one animator's start and end to the owning RecyclerAdapter for a single tracked holder,
 * and triggers the adapter's all-finished notice once the adapter reports nothing still running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

    public final RecyclerAdapter host;
    public final RecyclerAdapter.AnimationInfo info;

    public AnimationEndListener(RecyclerAdapter recyclerAdapter, RecyclerAdapter.AnimationInfo animationInfo) {
        this.host = recyclerAdapter;
        this.info = animationInfo;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.host.dispatchStarting(this.info.holder);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.host.dispatchFinished(this.info.holder);
        // The holder leaves runningAnimations before isRunning is asked below, so that check no
        // longer counts this holder's animation.
        this.host.runningAnimations.remove(this.info.holder);
        if (!this.host.isRunning()) {
            this.host.dispatchAnimationsFinished();
        }
    }
}
