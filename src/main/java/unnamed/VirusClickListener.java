/*
 * Home-page tap handler that starts AntiVirusScanActivity from the host's context, ignoring taps
 * that AppUtils2 reports as repeated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

/**
 * Opens the virus scan.
 */
public class VirusClickListener implements View.OnClickListener {
    public final Context context;

    public VirusClickListener(MainFragment host) {
        // Read once here, so the host's context must already be set when this listener is built.
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        context.startActivity(new Intent(context, AntiVirusScanActivity.class));
    }
}
