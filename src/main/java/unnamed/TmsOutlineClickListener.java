/*
 * Keeps only the MainFragment's context, read once at construction. On a click, it starts
 * AntiVirusScanActivity unless AppUtils2.isRepeatedClick flags the view's id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

/**
 * The status icon opens the virus scan, which also resolves the problems it counts.
 */
public class TmsOutlineClickListener implements View.OnClickListener {
    public final Context context;

    public TmsOutlineClickListener(MainFragment host) {
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        // A click flagged for this view id is dropped before any screen is started.
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        context.startActivity(new Intent(context, AntiVirusScanActivity.class));
    }
}
