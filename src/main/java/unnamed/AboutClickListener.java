/*
 * On a click that is not a repeat, logs an analytics event, reads the app's version name from the
 * package manager and shows it in an about dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lorlebex.antivirus.free.R;

/**
 * Shows the about text with the app's version.
 */
public class AboutClickListener implements View.OnClickListener {
    public final MineFragment host;

    public AboutClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The repeat check is keyed by the clicked view's id.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("me_to_about");
            // If the lookup fails the version stays empty and the dialog is still shown.
            String version = "";
            try {
                version = host.context.getPackageManager().getPackageInfo(host.context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                Logger2.logException(e);
            }
            new AlertDialog.Builder(host.context)
                    .setTitle(R.string.main_about)
                    .setMessage(host.getString(R.string.main_about_text, version))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
