/*
 * Resets the stored junk-saved counter and animates the shown figure from its current size down to
 * zero over 600 ms, with JunkCountUpdateListener drawing each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Clears the saved-junk record and counts its text down to zero.
 */
public class CleanDataClickListener implements View.OnClickListener {
    public final MineFragment host;

    public CleanDataClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        CommonUtils.logFirebaseEvent("me_to_clean_data");
        // Formatted before the reset, so si still holds the old amount and its unit for the
        // countdown.
        SizeInfo si = AppUtils2.formatMemorySize(host.context, host.junkSize);
        // commit writes synchronously, so the zero is stored before the animation begins.
        AppSettings.getInstance().editor.putLong("junk_save", 0).commit();
        host.junkSize = 0;
        // Cancels the host's running animations before cleanAnimator is replaced.
        host.cancelAnimations();
        host.cleanAnimator = ValueAnimator.ofFloat(si.size, 0);
        host.cleanAnimator.addUpdateListener(new JunkCountUpdateListener(host, si, String.valueOf(host.daysSinceFirstUse)));
        host.cleanAnimator.setDuration(600);
        host.cleanAnimator.start();
    }
}
