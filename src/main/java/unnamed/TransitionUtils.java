/*
 * Starts transitions on scene roots just before they draw. A TransitionStarter listens for
 * pre-draw and detach, and its scene root must still be in pendingSceneRoots for the transition to
 * play. A per-thread, weakly held map from each scene root to its running transitions lets a new
 * transition resume the ones already running before it plays. An end listener removes each
 * transition from that map. On detach, the root leaves the pending list, its running transitions
 * are resumed and the starter's transition clears its values.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionUtils {

    public static CleanupTask defaultTransition = new DefaultCleanupTask();

    /**
     * The weak reference lets the map be collected when nothing else holds it;
     * getRunningTransitions then creates and stores a new one.
     */
    public static ThreadLocal<WeakReference<ResultCallback<ViewGroup, ArrayList<CleanupTask>>>>
            runningTransitions = new ThreadLocal<>();

    /**
     * Membership here is what allows a starter's transition to play. Removing a root cancels its
     * pending start.
     */
    public static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();

    /**
     * Returns this thread's map from scene roots to their pending or running transitions,
     * creating it if needed. A transition is removed from its list once it has ended.
     */
    public static ResultCallback<ViewGroup, ArrayList<CleanupTask>> getRunningTransitions() {
        WeakReference<ResultCallback<ViewGroup, ArrayList<CleanupTask>>> runningTransitions =
                TransitionUtils.runningTransitions.get();
        if (runningTransitions != null) {
            ResultCallback<ViewGroup, ArrayList<CleanupTask>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ResultCallback<ViewGroup, ArrayList<CleanupTask>> transitions =
                new ResultCallback<>();
        runningTransitions = new WeakReference<>(transitions);
        TransitionUtils.runningTransitions.set(runningTransitions);
        return transitions;
    }

    public static class TransitionStarter implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        public CleanupTask transition;
        public ViewGroup sceneRoot;

        public TransitionStarter(CleanupTask transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        public boolean onPreDraw() {
            final ViewGroup sceneRoot = this.sceneRoot;
            // Both listeners are removed first, so each registration fires at most once.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // Don't start the transition if it has been removed from the pending transitions
            // list
            if (!pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }

            final ResultCallback<ViewGroup, ArrayList<CleanupTask>>
                    runningTransitions = getRunningTransitions();
            ArrayList<CleanupTask> currentTransitions =
                    runningTransitions.get(sceneRoot);
            ArrayList<CleanupTask> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<CleanupTask>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The copy is taken before the new transition is added, so only earlier
                // transitions are resumed below.
                previousRunningTransitions = new ArrayList<CleanupTask>(currentTransitions);
            }
            currentTransitions.add(transition);

            final ArrayList<CleanupTask> finalPrevRunningTransitions =
                    previousRunningTransitions;
            transition.addListener(new CleanupTaskListener() {
                @Override
                public void onTaskEnd(CleanupTask fadeTransition) {
                    ArrayList<CleanupTask> currentTransitions =
                            runningTransitions.get(TransitionStarter.this.sceneRoot);
                    // The list is looked up again at end time through the same map, so the ended
                    // transition leaves whatever list the root currently holds.
                    currentTransitions.remove(fadeTransition);
                }
            });
            // Values are captured before earlier transitions are resumed and before the new one
            // plays.
            transition.captureValues(sceneRoot, false);
            if (finalPrevRunningTransitions != null) {
                for (CleanupTask fadeTransition : finalPrevRunningTransitions) {
                    fadeTransition.resume(sceneRoot);
                }
            }
            transition.play(sceneRoot);

            return true;
        }

        public void onViewDetachedFromWindow(View v) {
            final ViewGroup sceneRoot = this.sceneRoot;
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // Dropping the root from the pending list makes any later pre-draw for it return
            // without playing.
            pendingSceneRoots.remove(sceneRoot);

            ArrayList<CleanupTask> runningTransitions =
                    getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (CleanupTask transition : runningTransitions) {
                    transition.resume(sceneRoot);
                }
            }
            // The starter's own transition clears its values whether or not it ever played.
            transition.clearValues(true);
        }

        public void onViewAttachedToWindow(View v) {}
    }
}
