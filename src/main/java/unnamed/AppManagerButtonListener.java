/*
 * Click handler for a tools screen. Unless the same view was just clicked, it records an event and
 * opens the app manager screen using the hosting fragment's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorlebex.antivirus.appmanager.AppManagerActivity;

public class AppManagerButtonListener implements View.OnClickListener {
    public final ToolsFragment host;

    public AppManagerButtonListener(ToolsFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        // AppUtils2.isRepeatedClick is keyed on the view id. When it reports a repeat, the click
        // is ignored: no event is logged and no activity is started.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("tool_to_appmanager");
            Intent appmanager
                    = new Intent(host.context, AppManagerActivity.class);
            host.startActivity(appmanager);
        }
    }
}
