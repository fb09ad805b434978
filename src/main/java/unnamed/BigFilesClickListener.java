/*
 * Restarts the big-file scan on click. It switches the screen into scanning mode by showing the
 * preview layout and magnifier animation, recoloring the refresh text, disabling the right icon,
 * and hiding the header and lock button, then calls prepareScan last.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;
import com.lorlebex.antivirus.free.R;

public class BigFilesClickListener implements View.OnClickListener {
    public final BigFilesSDKActivity activity;

    public BigFilesClickListener(BigFilesSDKActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.previewLayout.setVisibility(View.VISIBLE);
        activity.startMagnifierAnimation();
        activity.freshText.setTextColor(activity.getResources().getColor(R.color.main_220));
        activity.rightIcon.setEnabled(false);
        activity.headLayout.setVisibility(View.GONE);
        activity.lockButton.clearAnimation();
        activity.lockButton.setVisibility(View.GONE);
        // scanFinished is static, so clearing it affects every BigFilesSDKActivity instance, and
        // it is cleared before prepareScan runs.
        BigFilesSDKActivity.scanFinished = false;

        activity.prepareScan();
    }
}
