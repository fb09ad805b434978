/*
 * Runnable that hands JunkResultActivity's junkSize to JunkResultOkActivity as the "saveTotalSize"
 * extra, then finishes the current screen.
 */
package unnamed;

import android.content.Intent;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;
import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;

/**
 * Opens the OK screen with the freed size and closes the result screen.
 */
public class ShowResultRunnable implements Runnable {
    public final JunkResultActivity activity;

    public ShowResultRunnable(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, JunkResultOkActivity.class);
        intent.putExtra("saveTotalSize", activity.junkSize);
        activity.startActivity(intent);
        // Transitions 0 and 0 turn off the enter and exit animation so the swap looks instant;
        // this call must follow startActivity.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
