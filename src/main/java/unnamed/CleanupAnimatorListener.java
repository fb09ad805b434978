/*
 * Runs the task's cleanup when an animator ends, then detaches itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CleanupAnimatorListener extends AnimatorListenerAdapter {
    public final CleanupTask task;

    public CleanupAnimatorListener(CleanupTask cleanupTask) {
        this.task = cleanupTask;
    }

    public void onAnimationEnd(Animator animator) {
        this.task.runCleanup();
        // Removing itself means a restarted animator will not run the cleanup again.
        animator.removeListener(this);
    }
}
