/*
 * Animates RecyclerView rows in two phases: animateAdd and animateRemove only queue holders, and
 * runPendingAnimations then starts a 300 ms slide-and-fade for each queued one. Added rows slide
 * in from the left while fading in; removed rows slide right and fade out, started in ascending
 * key order. A row's position passes between the phases as its view tag, written when an add runs
 * and read back as the removal key. The two queues back isRunning, and an optional listener is
 * told when the last queued removal finishes.
 */
package unnamed;

import androidx.recyclerview.widget.SimpleItemAnimator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Item animator that slides added items in from the left and removed items out to the right,
 * delaying each animation according to the item's position.
 */
public class FadeSlideItemAnimator extends SimpleItemAnimator {
    /**
     * Holders queued by animateAdd; each stays here until its add animation ends, which keeps
     * isRunning true meanwhile.
     */
    public List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    /**
     * Removal queue keyed by position tag; keys stay unique because animateRemove bumps
     * collisions, and runPendingAnimations sorts them to order and delay the removals.
     */
    public HashMap<Integer,RecyclerView.ViewHolder> pendingRemovals = new HashMap<>();
    /**
     * Optional callback, left null by the no-argument constructor; it fires only when the removal
     * queue empties, never after adds.
     */
    public AnimationsListener listener;

    public interface AnimationsListener{
        void onAnimationsFinished();
    }

    public FadeSlideItemAnimator(AnimationsListener listener) {
        this.listener = listener;
    }

    public FadeSlideItemAnimator() {
    }

    /**
     * Judges activity from queue contents alone, so this stays true until every queued add and
     * removal has reached onAnimationEnd.
     */
    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemovals.isEmpty();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Hides the row at once so it does not show in place before its delayed fade-in; the add
        // animation fades from this alpha.
        holder.itemView.setAlpha(0f);
        // List.add returns true, which asks RecyclerView to call runPendingAnimations.
        return pendingAdds.add(holder);
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final String DEBUG_TAG = "" + ((Integer) holder.itemView.getTag()).intValue();
        int key = -1;
        try {
            // The view's tag holds the position stored when its animation was set up;
            // colliding positions move on to the next free key.
            key = (int) holder.itemView.getTag();
            while (pendingRemovals.containsKey(key)) {
                key++;
            }
            pendingRemovals.put(key, holder);
        } catch (Exception e) {
        }
        // Returns true in every case so RecyclerView schedules runPendingAnimations.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        if (!pendingAdds.isEmpty()) {
            for (final RecyclerView.ViewHolder holder : pendingAdds) {
                final View view = holder.itemView;
                view.setPivotX(view.getMeasuredWidth() / 2);
                view.setPivotY(view.getMeasuredHeight() / 2);
                // Stores the layout position on the view; animateRemove later reads this tag as its removal
                // key.
                view.setTag(holder.getLayoutPosition());


                AnimatorSet animatorSet = new AnimatorSet();
                // Moves the row from one full width left of its place back to its place while
                // fading from its current alpha, 0 after animateAdd, up to 1.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "translationX", -view.getMeasuredWidth(), 0
                        ),
                        ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1f)
                );
                animatorSet.setTarget(view);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // Staggers items by 30 ms per step of the layout position; e.g. 4 * 300 / 10 = 120 ms.
                animatorSet.setStartDelay(holder.getLayoutPosition() * 300 / 10);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dropping the holder here is what lets isRunning turn false;
                        // dispatchAddFinished tells RecyclerView the add is done.
                        pendingAdds.remove(holder);
                        dispatchAddFinished(holder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }
        }

        //REMOVAL
        if (!pendingRemovals.isEmpty()) {
            Set<Integer> keys = pendingRemovals.keySet();
            List<Integer> sortedKeys = new ArrayList<Integer>(keys);
            // Ascending keys make the removals start in position order, matching their growing
            // start delays.
            Collections.sort(sortedKeys);

            for (int i = 0; i < sortedKeys.size(); i++) {
                final int key = sortedKeys.get(i);
                final RecyclerView.ViewHolder holder = pendingRemovals.get(key);
                if (holder == null) {
                    pendingRemovals.remove(i);
                    String DEBUG_TAG = "" + pendingRemovals.size() + "????";
                    if (pendingRemovals.size() == 0) {
                        if (listener != null) {
                            listener.onAnimationsFinished();
                        }
                    }
                    continue;
                }
                final View view = holder.itemView;
                view.setPivotX(view.getMeasuredWidth() / 2);
                view.setPivotY(view.getMeasuredHeight() / 2);
                // Rewrites the tag with the current layout position; the delay still comes from
                // the key read above.
                view.setTag(holder.getLayoutPosition());

                AnimatorSet animatorSet = new AnimatorSet();
                // Moves the row one full width to the right while fading from opaque to
                // transparent.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "translationX", 0, view.getMeasuredWidth())
                        , ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                );
                animatorSet.setTarget(view);
                animatorSet.setDuration(300);
                String DEBUG_TAG = "" + key;

                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // Delay grows by 30 ms per key step; key 5 starts after 5 * 300 / 10 = 150 ms.
                animatorSet.setStartDelay(key * 300 / 10);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hands the view back, so the list detaches and recycles it; it is put
                        // back in place first, as the row that reuses it is drawn without an
                        // animation.
                        holder.itemView.setAlpha(1f);
                        holder.itemView.setTranslationX(0f);
                        // Drops this entry; when it was the last one, the listener below is told
                        // all removals have finished.
                        pendingRemovals.remove(key);
                        dispatchRemoveFinished(holder);
                        final String DEBUG_TAG = "" + pendingRemovals.size() + "{{{{";

                        if (pendingRemovals.size() == 0) {
                            if (listener != null) {
                                listener.onAnimationsFinished();
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();

            }
        }


    }

    /**
     * Returns false, so no runPendingAnimations call is requested for moves and this class never
     * animates them.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int x, int y, int z, int w) {
        return false;
    }
    /**
     * Likewise declines change animations by returning false.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder holder1, int x, int y, int z, int w) {
        return false;
    }
}
