/*
 * Listener for a RecyclerView item's remove animation that keeps the adapter's bookkeeping in
 * step. It reports the removal start, and at the end it drops the holder from pendingRemovals,
 * restores the view, reports the finish, and signals completion once nothing is running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final View itemView;
    public final RecyclerAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public RemoveAnimatorListener(RecyclerAdapter recyclerAdapter, RecyclerView.ViewHolder viewHolder, View view) {
        this.adapter = recyclerAdapter;
        this.viewHolder = viewHolder;
        this.itemView = view;
    }

    public void onAnimationStart(Animator animator) {
        this.adapter.dispatchRemoveStarting(this.viewHolder);
    }

    public void onAnimationEnd(Animator animator) {
        // The holder must leave pendingRemovals before isRunning is checked below, or the adapter
        // would still count it as running.
        this.adapter.pendingRemovals.remove(this.viewHolder);
        // Restores full alpha so the view, once reused by the RecyclerView, is not left at the
        // value the animation ended on.
        this.itemView.setAlpha(1.0f);
        this.adapter.dispatchRemoveFinished(this.viewHolder);
        // Completion is signaled only when no other animation is running, so the last ending
        // removal sends it.
        if (!this.adapter.isRunning()) {
            this.adapter.dispatchFinishedWhenDone();
        }
    }
}
