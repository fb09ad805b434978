/*
 * Click handler for the junk entry on the main screen or on a result view. Both constructors only
 * capture a Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

/**
 * Opens the junk scan, or its result page after a recent clean.
 */
public class JunkClickListener implements View.OnClickListener {
    public final Context context;

    public JunkClickListener(MainFragment host) {
        this.context = host.context;
    }

    public JunkClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeated click on the same view id, as judged by AppUtils2.
        if (AppUtils2.isRepeatedClick(v.getId())) {
            return;
        }
        // The cast needs the captured context to be an Activity; any other context throws
        // ClassCastException.
        JunkScanSDKActivity.launchResultOrScan((Activity) context);
    }
}
