/*
 * Callback pair for an ad load: a view to add when it succeeds, a message when it fails.
 */
package unnamed;

import android.view.View;

/**
 * Told when an ad view is ready to be shown, or why none could be loaded.
 */
public interface AdViewListener {

    void onAdViewReady(View view);

    void onAdFailed(String message);
}
