/*
 * Relays one add animation's lifecycle to an ItemFadeAnimator. Start and end are reported through
 * the animator's dispatch methods, the holder is dropped from its addAnimations on end, and the
 * all-finished callback fires once the animator reports nothing running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimatorListener extends AnimatorListenerAdapter {

    public final ItemFadeAnimator adapter;
    public final RecyclerView.ViewHolder holder;
    public final View view;

    public ItemAnimatorListener(ItemFadeAnimator animator,
                                RecyclerView.ViewHolder viewHolder, View view) {
        this.adapter = animator;
        this.holder = viewHolder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.adapter.dispatchAddStarting(this.holder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.adapter.dispatchAddFinished(this.holder);
        this.adapter.addAnimations.remove(this.holder);

        // Only the animation that ends last triggers dispatchAnimationsFinished.
        if (!this.adapter.isRunning()) {
            this.adapter.dispatchAnimationsFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled fade restores full opacity so the row is not left partly transparent; under
        // Android's Animator contract onAnimationEnd still follows a cancel.
        this.view.setAlpha(1);
    }

}
