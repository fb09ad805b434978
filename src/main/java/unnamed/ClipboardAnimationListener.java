/*
 * End listener for the clipboard scan animation. It switches the screen to the browser-history
 * stage and, when that stage's ring animation ends, opens AntiVirusListActivity and closes the
 * scan screen. clipboardCount decides between a clean mark and a count, and the static scanResults
 * sets the noNet extra.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;
import com.lorlebex.antivirus.free.R;

/**
 * After the clipboard (shield) step: marks it done, runs the browser-history (rocket) step from 80
 * to 100%, then opens the list. A scan that ended without results opens it with "noNet".
 */
public class ClipboardAnimationListener extends AnimatorListenerAdapter {

    public final AntiVirusScanActivity activity;

    public ClipboardAnimationListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the activity has started finishing, and then updating views
        // or starting screens is skipped.
        if (activity.isFinishing()) {
            return;
        }
        activity.shieldRing.setVisibility(View.GONE);
        activity.shieldImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.antivirus_scan_virus));
        // A count of zero shows the clean mark; any other count is shown as text instead.
        if (activity.clipboardCount == 0) {
            activity.shieldCleanImage.setVisibility(View.VISIBLE);
        } else {
            // Concatenating with an empty string turns the int into text, because setText with an
            // int would be taken as a resource id.
            activity.shieldNumText.setText("" + activity.clipboardCount);
            activity.shieldNumText.setVisibility(View.VISIBLE);
        }
        activity.rocketImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_oval_antivirus_grey));
        // The hand-off is attached to the rocket ring's animator, so it follows that animator's
        // end and not the 2400 ms percent animation.
        ObjectAnimator rocketAnim = activity.spinRing(activity.rocketRing, 5);
        activity.animatePercent(80, 100, 2400);
        activity.statusText.setText(activity.getResources().getString(R.string.virus_scanning_browser_histories));
        rocketAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.rocketRing.setVisibility(View.GONE);
                activity.rocketCleanImage.setVisibility(View.VISIBLE);
                Intent intent = new Intent(activity, AntiVirusListActivity.class);
                // noNet is true only when scanResults is empty at this moment.
                intent.putExtra("noNet", AntiVirusScanActivity.scanResults.isEmpty());
                activity.startActivity(intent);
                // Finishing keeps the scan screen out of the back stack.
                activity.finish();
            }
        });
    }
}
