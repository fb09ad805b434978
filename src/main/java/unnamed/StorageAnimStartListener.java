/*
 * Sets host.storageAnimStarted when the fade animator starts. StorageAnimEndListener clears it
 * again, so the host can read whether the fade is under way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the start of the home page's colour fade.
 */
public class StorageAnimStartListener extends AnimatorListenerAdapter {
    public final MainFragment host;

    public StorageAnimStartListener(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.storageAnimStarted = true;
    }
}
