/*
 * Starts AppWallActivity after logging an analytics event, and ignores repeated clicks on the same
 * view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AppWallActivity;

/**
 * Opens the app wall.
 */
public class AdWallClickListener implements View.OnClickListener {
    public final Context context;

    public AdWallClickListener(ToolsFragment host) {
        // Only the fragment's context is kept, read once when the listener is built.
        this.context = host.context;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_ad_wall");
            context.startActivity(new Intent(context, AppWallActivity.class));
        }
    }
}
