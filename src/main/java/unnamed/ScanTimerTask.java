/*
 * Timer task that moves to the UI thread on each tick and shrinks the junk list one row at a time,
 * counting removals in the shared one-element array.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import java.util.TimerTask;

/**
 * Cleaning animation: each run takes the first row off the list; once the list is empty the
 * timer stops and the activity is told (message 8210) to open the result.
 */
public class ScanTimerTask extends TimerTask {
    public final JunkScanSDKActivity activity;
    public final int[] cleanIndex;

    public ScanTimerTask(JunkScanSDKActivity activity, int[] cleanIndex) {
        this.activity = activity;
        this.cleanIndex = cleanIndex;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RangeSlider adapter = activity.junkAdapter;
                // For example, with three rows, three ticks remove them and the fourth requests
                // the result.
                if (adapter.dataSet.size() > 0) {
                    cleanIndex[0]++;
                    // Always the top row, so the rows leave in order.
                    adapter.dataSet.remove(0);
                    adapter.notifyItemRemoved(0);
                } else if (cleanIndex[0] >= 0) {
                    // -1 marks the result as requested, so a run already queued asks only once.
                    cleanIndex[0] = -1;
                    cancel();
                    activity.uiHandler.sendEmptyMessage(8210);
                }
            }
        });
    }
}
