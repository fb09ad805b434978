/*
 * Listens to one item's add animation for a RecyclerAdapter. Start and end report to the adapter's
 * dispatch methods, and end also removes the holder from addAnimations. When the adapter is no
 * longer running, end signals that all animations are done. Cancel puts the item back to full
 * alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAnimationListener extends AnimatorListenerAdapter {

    public final RecyclerAdapter owner;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;

    public RecyclerAnimationListener(RecyclerAdapter owner, RecyclerView.ViewHolder holder, View itemView) {
        this.owner = owner;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dispatchAddFinished(holder);
        // The holder leaves addAnimations before isRunning is queried on the adapter.
        owner.addAnimations.remove(holder);
        if (!owner.isRunning()) {
            owner.dispatchAnimationsFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

        // The Animator framework calls onAnimationEnd after a cancel, so only the alpha reset is
        // needed here; it stops a stopped fade from leaving the item partly transparent.
        itemView.setAlpha(1.0f);
    }
}
