/*
 * Keeps the result view's context from when it is built and starts AntiVirusScanActivity from it
 * on a click that is not a repeat.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

/**
 * Opens the virus scan from the result page.
 */
public class AntivirusClickListener implements View.OnClickListener {
    public final Context context;

    public AntivirusClickListener(ResultView3 view) {
        this.context = view.getContext();
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            // No NEW_TASK flag is added, so the view's context has to be an activity context.
            context.startActivity(new Intent(context, AntiVirusScanActivity.class));
        }
    }
}
