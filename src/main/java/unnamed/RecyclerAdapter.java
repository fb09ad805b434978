/*
 * Extends DefaultItemAnimator with three holder lists and public wrappers over its protected
 * dispatch methods, so outside helpers such as animation listeners can report starts and ends for
 * a holder.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator of the big files list: items fade in and out as they are added and removed.
 */
public class RecyclerAdapter extends DefaultItemAnimator {

    /**
     * Holders whose add, remove or other animation is under way; their listeners take them out.
     */
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> runningAnimations = new ArrayList<>();

    /**
     * The holder one running animation belongs to.
     */
    public static class AnimationInfo {
        public RecyclerView.ViewHolder holder;
    }

    public void dispatchStarting(RecyclerView.ViewHolder holder) {
        // Start and finish reports must pair up for each holder, or RecyclerView keeps treating
        // its view as animating.
        dispatchAnimationStarted(holder);
    }

    public void dispatchFinished(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    /**
     * Reports that all animations finished once none is running.
     */
    public void dispatchFinishedWhenDone() {
        // isRunning comes from DefaultItemAnimator, so the all-done event fires only once its own
        // queues are empty and not while other animations still run.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
