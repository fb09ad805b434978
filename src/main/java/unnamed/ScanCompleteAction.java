/*
 * Completion action of the social media scan: it records that the lists are done, then lets the
 * activity check whether every scan has finished.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

import io.reactivex.functions.Action;

/**
 * Every social app's pictures and videos are listed; the screen finishes once the junk scan is
 * done too.
 */
public class ScanCompleteAction implements Action {
    public final SocialActivity activity;

    public ScanCompleteAction(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is set before the check so that onAllScansDone sees it.
        activity.listDone = true;
        SocialActivity.onAllScansDone(activity);
    }
}
