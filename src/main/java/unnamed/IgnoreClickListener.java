/*
 * Starts the antivirus ignore-list screen for a result, tagged with request code 8388.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusIgnoreListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;

/**
 * Opens the ignore list; the list reloads when it comes back (request 8388).
 */
public class IgnoreClickListener implements View.OnClickListener {

    public final AntiVirusListActivity activity;

    public IgnoreClickListener(AntiVirusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whatever compares the result's request code in the list activity has to change together
        // with 8388.
        activity.startActivityForResult(new Intent(activity, AntiVirusIgnoreListActivity.class), 8388);
    }
}
