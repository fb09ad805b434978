/*
 * Clears host.storageAnimStarted when the animator ends. Android also calls onAnimationEnd after a
 * cancel, so a cancelled fade clears the flag too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the end of the home page's colour fade.
 */
public class StorageAnimEndListener extends AnimatorListenerAdapter {
    public final MainFragment host;

    public StorageAnimEndListener(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.storageAnimStarted = false;
    }
}
